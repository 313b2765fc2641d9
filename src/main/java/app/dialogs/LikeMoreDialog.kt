/*
 * Bottom menu dialog for one VideoMgrRecord, opened from SupportResLikeActivity. init builds the
 * binding from the inflated layout. onCreate anchors the dialog at the bottom, loads the record's
 * thumbnail and name, and shows the liked state. It also wires the close, like and lock rows to
 * listener objects that receive this dialog and an integer code. The liked flag is fixed at
 * construction and is read only in onCreate, so the row reflects the state at creation time.
 */
package app.dialogs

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
import app.binding.DialogLikeMoreBinding
import app.clicklisteners.PrivacyClickListener
import app.clicklisteners.SettingsClickListener
import app.clicklisteners.TermsClickListener
import app.storage.db.VideoMgrRecord
import app.util3.loadImage
import com.tb.local.player.act.like.SupportResLikeActivity
import iplayer.video.mdisk.terabox.com.R
import ui.base.CommonDialog

/**
 * The constructor requires a SupportResLikeActivity rather than any Activity, so only that screen
 * can create this dialog.
 */
class LikeMoreDialog(context: SupportResLikeActivity, val info: VideoMgrRecord, val liked: Boolean) : CommonDialog(context) {
    val binding: DialogLikeMoreBinding
    var onLikeClick: Function0<Unit>? = null
    var onLockClick: Function0<Unit>? = null

    /**
     * Runs at construction, so any missing child id throws from the constructor with the resource
     * name in the message.
     */
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_like_more, null, false)
        val ivClose = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_close)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_close))
        val ivCover = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_cover)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_cover))
        val ivLike = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_like)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_like))
        val layoutLike = ViewBindings.findChildViewById<FrameLayout>(view, R.id.layout_like)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layout_like))
        val layoutLock = ViewBindings.findChildViewById<FrameLayout>(view, R.id.layout_lock)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layout_lock))
        val tvLike = ViewBindings.findChildViewById<TextView>(view, R.id.tv_like)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_like))
        val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_title))
        val viewLine = ViewBindings.findChildViewById<View>(view, R.id.view_line)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.view_line))
        // Arguments follow DialogLikeMoreBinding constructor order, not the view ids. The root must
        // be a LinearLayout.
        binding = DialogLikeMoreBinding(
            view as LinearLayout,
            ivClose, ivCover,
            ivLike, layoutLike,
            layoutLock, tvLike,
            tvTitle, viewLine
        )
    }

    companion object {
        const val DEFAULT_LIKE = 0
    }

    /**
     * Puts the content in first, then lets back presses and outside touches cancel the dialog,
     * then applies the gravity. onCreate passes Gravity.BOTTOM.
     */
    override fun setupContent(i: Int, group: ViewGroup) {
        setContentView(group)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        applyGravity(i)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupContent(Gravity.BOTTOM, binding.rootLayout)
        binding.ivClose.setOnClickListener(SettingsClickListener(this, 5))
        binding.ivCover.loadImage(info.thumbnail, true, 3f)
        binding.tvTitle.text = info.name
        // Only the liked case is set in code. When liked is false, the icon and text stay as the
        // layout defines them.
        if (liked) {
            binding.ivLike.setImageResource(R.mipmap.ic_sr_more_like_s)
            binding.tvLike.setText(R.string.t_liked)
        }
        binding.layoutLike.setOnClickListener(TermsClickListener(this, 2))
        binding.layoutLock.setOnClickListener(PrivacyClickListener(this, 6))
    }
}
