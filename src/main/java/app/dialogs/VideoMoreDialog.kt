/*
 * Bottom menu for one VideoInfo, with close, rename, info, delete, like and lock rows. init builds
 * the binding at construction, so a missing id throws before the dialog is shown. onCreate anchors
 * the dialog at the bottom, loads the cover from the video's path, sets the title and attaches a
 * listener object to each row. The like row's icon and label come from isStored, which asks the
 * database for records matching the video path. listener is a public ActionListener slot that
 * callers may set.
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
import app.binding.DialogVideoMoreBinding
import app.clicklisteners.BrowserNavClickAction
import app.clicklisteners.OnClickActionDispatcher
import app.clicklisteners.OnClickDispatcher
import app.clicklisteners.PrivacyClickListener
import app.clicklisteners.TermsClickListener
import app.util3.VideoInfo
import app.util3.loadImage
import com.facebook.login.KeyedClickListener
import com.tb.local.player.TheApplication
import iplayer.video.mdisk.terabox.com.R
import ui.base.CommonDialog

class VideoMoreDialog(context: Activity, val info: VideoInfo) : CommonDialog(context) {
    /**
     * Nullable, and set by callers after construction, so any code that reads it must allow for
     * null.
     */
    var listener: ActionListener? = null
    val binding: DialogVideoMoreBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_video_more, null, false)
        // Each lookup throws a NullPointerException naming the missing id's resource, so
        // construction fails early rather than leaving a null field in the binding.
        val ivClose = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_close)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_close))
        val ivCover = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_cover)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_cover))
        val ivLike = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_like)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_like))
        val layoutDelete = ViewBindings.findChildViewById<FrameLayout>(view, R.id.layout_delete)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layout_delete))
        val layoutInfo = ViewBindings.findChildViewById<FrameLayout>(view, R.id.layout_info)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layout_info))
        val layoutLike = ViewBindings.findChildViewById<FrameLayout>(view, R.id.layout_like)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layout_like))
        val layoutLock = ViewBindings.findChildViewById<FrameLayout>(view, R.id.layout_lock)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layout_lock))
        val layoutRename = ViewBindings.findChildViewById<FrameLayout>(view, R.id.layout_rename)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layout_rename))
        val tvLike = ViewBindings.findChildViewById<TextView>(view, R.id.tv_like)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_like))
        val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_title))
        val viewLine = ViewBindings.findChildViewById<View>(view, R.id.view_line)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.view_line))
        // The arguments are positional and must follow the DialogVideoMoreBinding constructor order.
        // The cast requires the layout root to be a LinearLayout.
        binding = DialogVideoMoreBinding(
            view as LinearLayout,
            ivClose,
            ivCover, ivLike,
            layoutDelete, layoutInfo,
            layoutLike, layoutLock,
            layoutRename, tvLike,
            tvTitle, viewLine
        )
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Content goes in before applyGravity, and both back presses and outside touches may cancel
     * the dialog.
     */
    override fun setupContent(i: Int, group: ViewGroup) {
        setContentView(group)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        applyGravity(i)
    }

    // Whether the database already holds a record for this video's path (shown as liked)
    fun isStored(): Boolean {
        // Requires TheApplication.database to be set, or the !! throws a NullPointerException.
        // findByPath matches on info.path, and any() gives true when at least one row comes back
        // and false for an empty result.
        return TheApplication.database!!.quinaryDao().findByPath(info.path).any()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupContent(Gravity.BOTTOM, binding.rootLayout)
        // Each row listener gets this dialog and its own integer code, and the listener classes
        // decide what each code does.
        binding.ivClose.setOnClickListener(TermsClickListener(this, 4))
        // The cover image is loaded from the video's file path, not from a separate thumbnail
        // field.
        binding.ivCover.loadImage(info.path, true, 3f)
        binding.tvTitle.text = info.name
        binding.layoutRename.setOnClickListener(PrivacyClickListener(this, 8))
        binding.layoutInfo.setOnClickListener(BrowserNavClickAction(this, 6))
        binding.layoutDelete.setOnClickListener(OnClickDispatcher(this, 9))
        binding.layoutLike.setOnClickListener(OnClickActionDispatcher(this, 7))
        binding.layoutLock.setOnClickListener(KeyedClickListener(this, 10))
        // Both branches set the icon and the text, so the row never keeps the layout default. For
        // example, one matching row gives ic_sr_more_like_s with t_liked, and zero rows give
        // ic_sr_more_like_n with t_like.
        val stored = isStored()
        if (stored) {
            binding.ivLike.setImageResource(R.mipmap.ic_sr_more_like_s)
            binding.tvLike.setText(R.string.t_liked)
        } else {
            binding.ivLike.setImageResource(R.mipmap.ic_sr_more_like_n)
            binding.tvLike.setText(R.string.t_like)
        }
    }
}
