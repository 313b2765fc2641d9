/*
 * Menu dialog anchored at the bottom for one DownloadRecord. The binding is built at construction.
 * onCreate places the dialog at the bottom, shows the record's cover and name, and attaches
 * listener objects to the close, delete and lock rows. Each listener receives the dialog and a
 * fixed integer, and those listener classes decide what each one does.
 */
package app.dialogs

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.binding.DialogDownloadVideoMoreBinding
import app.clicklisteners.OnClickActionDispatcher
import app.storage.db.DownloadRecord
import app.util3.loadImage
import com.facebook.internal.CodedClickListener
import com.facebook.login.KeyedClickListener
import iplayer.video.mdisk.terabox.com.R
import ui.base.CommonDialog

class DownloadMoreDialog(context: Activity, val info: DownloadRecord) : CommonDialog(context) {
    /**
     * Built eagerly in init rather than lazily, so a missing child view throws while the dialog is
     * being constructed, before show() is ever called.
     */
    val binding: DialogDownloadVideoMoreBinding
    var onLockClick: Function0<Unit>? = null
    var onDeleteClick: Function0<Unit>? = null
    init {
        // Inflated with no parent, so the root's own layout_ attributes are dropped at inflation.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_download_video_more, null, false)
        // Each lookup below throws a NullPointerException naming the missing id's resource, so the
        // binding never holds a null child.
        val ivClose = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_close)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_close))
        val ivCover = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_cover)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_cover))
        val layoutDelete = ViewBindings.findChildViewById<FrameLayout>(view, R.id.layout_delete)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layout_delete))
        val layoutLock = ViewBindings.findChildViewById<FrameLayout>(view, R.id.layout_lock)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layout_lock))
        val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_title))
        val viewLine = ViewBindings.findChildViewById<View>(view, R.id.view_line)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.view_line))
        // Positional arguments in DialogDownloadVideoMoreBinding constructor order. The root must be a
        // LinearLayout for the cast.
        binding = DialogDownloadVideoMoreBinding(
            view as LinearLayout,
            ivClose, ivCover,
            layoutDelete, layoutLock,
            tvTitle, viewLine
        )
    }

    companion object {
        const val DEFAULT_ID = 0
    }

    /**
     * Sets the content and lets both back presses and outside touches cancel the dialog. It then
     * hands the gravity to applyGravity. onCreate passes Gravity.BOTTOM.
     */
    override fun setupContent(i: Int, group: ViewGroup) {
        setContentView(group)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        applyGravity(i)
    }

    /**
     * Fills the views from info: iconUrl goes to the cover through loadImage, and name goes to the
     * title.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupContent(Gravity.BOTTOM, binding.rootLayout)
        // Each listener object gets this dialog plus an integer code, and the code values are
        // interpreted inside the listener classes.
        binding.ivClose.setOnClickListener(OnClickActionDispatcher(this, 4))
        binding.ivCover.loadImage(info.iconUrl, true, 3f)
        binding.tvTitle.text = info.name
        binding.layoutDelete.setOnClickListener(KeyedClickListener(this, 7))
        binding.layoutLock.setOnClickListener(CodedClickListener(this, 5))
    }
}
