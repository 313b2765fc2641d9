/*
 * Creates the SrMoreBinding for VideoSrMoreDialog from dialog_video_sr_more, inflated with the
 * dialog's host context and no parent. It is the lazy initializer of the dialog's binding, so
 * invoke runs on the first read of that property. Ten children are looked up in a fixed order:
 * close, cover, download icon, like icon, the two action layouts, their labels, the title and the
 * divider. Construction stops at the first absent child and throws a NullPointerException that
 * names it.
 */
package app.dialogs

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.binding.SrMoreBinding
import com.tb.local.player.widget.ItemRotationImageView
import iplayer.video.mdisk.terabox.com.R

class SrMoreBinder(
    val dialog: VideoSrMoreDialog
) : Function0<SrMoreBinding> {
    override fun invoke(): SrMoreBinding {
        // With a null parent and attachToRoot false, the call returns the inflated root itself,
        // which later becomes the dialog's content view.
        val dialogView = LayoutInflater.from(dialog.hostContext).inflate(R.layout.dialog_video_sr_more, null, false)
        // Each required child is looked up in turn; the first missing id is reported
        var missingId = R.id.iv_close
        val closeIcon = ViewBindings.findChildViewById<ImageView>(dialogView, R.id.iv_close)
        if (closeIcon != null) {
            missingId = R.id.iv_cover
            val coverImage = ViewBindings.findChildViewById<ImageView>(dialogView, R.id.iv_cover)
            if (coverImage != null) {
                missingId = R.id.iv_download
                // The download icon must be an ItemRotationImageView because the dialog starts or
                // stops its animation according to download status.
                val downloadIcon = ViewBindings.findChildViewById<ItemRotationImageView>(dialogView, R.id.iv_download)
                if (downloadIcon != null) {
                    missingId = R.id.iv_like
                    val likeIcon = ViewBindings.findChildViewById<ImageView>(dialogView, R.id.iv_like)
                    if (likeIcon != null) {
                        missingId = R.id.layout_download
                        val downloadLayout = ViewBindings.findChildViewById<FrameLayout>(dialogView, R.id.layout_download)
                        if (downloadLayout != null) {
                            missingId = R.id.layout_like
                            val likeLayout = ViewBindings.findChildViewById<FrameLayout>(dialogView, R.id.layout_like)
                            if (likeLayout != null) {
                                missingId = R.id.tv_download
                                val downloadText = ViewBindings.findChildViewById<TextView>(dialogView, R.id.tv_download)
                                if (downloadText != null) {
                                    missingId = R.id.tv_like
                                    val likeText = ViewBindings.findChildViewById<TextView>(dialogView, R.id.tv_like)
                                    if (likeText != null) {
                                        missingId = R.id.tv_title
                                        val titleText = ViewBindings.findChildViewById<TextView>(dialogView, R.id.tv_title)
                                        if (titleText != null) {
                                            missingId = R.id.view_line
                                            val lineView = ViewBindings.findChildViewById<View>(dialogView, R.id.view_line)
                                            if (lineView != null) {
                                                // Named arguments tie each view to its field
                                                // regardless of parameter order. The root cast
                                                // requires the layout's top element to be a
                                                // LinearLayout.
                                                return SrMoreBinding(
                                                    rootLayout = dialogView as LinearLayout,
                                                    closeIcon = closeIcon,
                                                    coverImage = coverImage,
                                                    downloadIcon = downloadIcon,
                                                    likeIcon = likeIcon,
                                                    downloadLayout = downloadLayout,
                                                    likeLayout = likeLayout,
                                                    downloadText = downloadText,
                                                    likeText = likeText,
                                                    titleText = titleText,
                                                    lineView = lineView
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only after a null lookup. missingId always holds the id whose
        // lookup failed, because it is updated before each find; for example, it is R.id.tv_like
        // when the like label is absent.
        val resourceName = dialogView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
