/*
 * Presents a screen-wide, full-height, bottom-gravity dialog for renaming the file described by
 * VideoInfo. The binding is built eagerly while the dialog is constructed, so a missing child
 * fails at construction rather than when the dialog is shown. onCreate sets the content, splits
 * the current name into base and extension, and prefills the input with the base. It then hooks up
 * close, done and clear, plus a watcher that enables Done only while the input is non-empty.
 */
package app.dialogs

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.binding.DialogRenameBinding
import app.clicklisteners.SettingsClickListener
import app.clicklisteners.TermsClickListener
import app.util3.VideoInfo
import com.facebook.internal.CodedClickListener
import com.tb.local.player.widget.LexendTextView
import iplayer.video.mdisk.terabox.com.R
import display.Dimens
import ui.base.CommonDialog

class RenameDialog(
    context: Context, 
    val info: VideoInfo,
) : CommonDialog(context) {

    companion object {
        const val NO_FLAGS = 0b0
    }
    /**
     * Listener for the rename outcome; it stays null until a caller sets it.
     */
    var callback: ActionListener? = null
    val binding: DialogRenameBinding = run {
        val view = LayoutInflater.from(hostContext).inflate(R.layout.dialog_rename, null, false)
        // Each required child is looked up in turn; the first missing id is reported
        var missingId = R.id.et_content
        val nameInput = ViewBindings.findChildViewById<EditText>(view, R.id.et_content)
        if (nameInput != null) {
            missingId = R.id.iv_clear
            val clearIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_clear)
            if (clearIcon != null) {
                missingId = R.id.iv_close
                val closeIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_close)
                if (closeIcon != null) {
                    missingId = R.id.layout_etcontent
                    val inputFrame = ViewBindings.findChildViewById<FrameLayout>(view, R.id.layout_etcontent)
                    if (inputFrame != null) {
                        missingId = R.id.tv_done
                        val doneText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_done)
                        if (doneText != null) {
                            missingId = R.id.tv_title
                            // tv_title is only checked for presence and is not passed into
                            // DialogRenameBinding.
                            if (ViewBindings.findChildViewById<LexendTextView>(view, R.id.tv_title) != null) {
                                return@run DialogRenameBinding(
                                    view as FrameLayout,
                                    nameInput,
                                    closeIcon,
                                    clearIcon,
                                    inputFrame,
                                    doneText
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Width is the full screen width and height is MATCH_PARENT. ALWAYS_VISIBLE requests the
     * keyboard, and ADJUST_RESIZE shrinks the window so the input stays above the keyboard.
     */
    override fun applyGravity(gravity: Int) {
        window!!.attributes = window!!.attributes.apply {
            width = Dimens.screenWidth
            this.gravity = gravity
            softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * Holds the base name and the extension once onCreate has run; before that, both are empty
     * strings.
     */
    var nameParts: Array<String> = arrayOf("", "")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootFrame)
        applyGravity(Gravity.BOTTOM)
        // Split the file name at its last dot into base name and extension
        val fileName = info.name
        val parts = arrayOf("", "")
        // "clip.mp4" has its dot at index 4, giving ["clip", "mp4"]. "a.b.mkv" splits at the last
        // dot into ["a.b", "mkv"]. ".hidden" (dot at 0) and "noext" (-1) both stay whole with an
        // empty extension. "name." gives ["name", ""].
        val dotIndex = fileName.lastIndexOf(".")
        if (dotIndex <= 0) {
            parts[0] = fileName
        } else {
            parts[0] = fileName.substring(0, dotIndex)
            parts[1] = fileName.substring(dotIndex + 1)
        }
        nameParts = parts
        val renameEdit = binding.etContent
        val newFileName = nameParts[0]
        
        renameEdit.setText(newFileName)
        renameEdit.requestFocus()
        binding.ivClose.setOnClickListener(CodedClickListener(this, 6))
        binding.tvDone.setOnClickListener(SettingsClickListener(this, 6))
        binding.ivClear.setOnClickListener(TermsClickListener(binding, 3))
        // The watcher is added after setText, so the prefill does not fire it, and Done keeps its
        // layout-defined enabled state until the first edit.
        renameEdit.addTextChangedListener( RenameTextWatcher(binding))
    }

}
