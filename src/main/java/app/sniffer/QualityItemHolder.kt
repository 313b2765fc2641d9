/*
 * Builds and fills one quality row of the sniffer download list for a VideoInfo. The binding is
 * made on first access by inflating the item layout and looking up five child views; if any is
 * missing, it throws an error naming that view's resource. bind stores the video and asks
 * DownloadManager for its state. It then shows one of three status icons and sets the background
 * and text colors to match. Last, it writes a resolution label from the shorter side and a
 * formatted size. One holder can be bound again and again, since states 0, 1 and 2 each set every
 * icon's visibility and the animation.
 */
package app.sniffer

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.binding.ItemSnifferDownloadOpsBinding
import app.util3.formatFileSize
import app.video.VideoInfo
import com.tb.local.player.widget.ItemRotationImageView
import download.DownloadManager
import iplayer.video.mdisk.terabox.com.R

class QualityItemHolder(private val context: Context) {
    /**
     * Set on every bind, so it always holds the video the row last showed.
     */
    var video: VideoInfo? = null
    var onDownload: (() -> Unit)? = null
    /**
     * The layout is inflated with no parent, so the caller must attach binding.root to a container
     * itself.
     */
    val binding: ItemSnifferDownloadOpsBinding by lazy {
        val root = LayoutInflater.from(context)
            .inflate(R.layout.item_sniffer_download_ops, null, false)
        // id of the view being looked up, reported when it is missing
        var id = R.id.iv_dt_complete
        val ivComplete = ViewBindings.findChildViewById<ImageView>(root, id)
        if (ivComplete != null) {
            id = R.id.iv_dt_downloading
            val ivDownloading = ViewBindings.findChildViewById<ItemRotationImageView>(root, id)
            if (ivDownloading != null) {
                id = R.id.iv_dt_normal
                val ivNormal = ViewBindings.findChildViewById<ImageView>(root, id)
                if (ivNormal != null) {
                    id = R.id.tv_quality
                    val tvQuality = ViewBindings.findChildViewById<TextView>(root, id)
                    if (tvQuality != null) {
                        id = R.id.tv_size
                        val tvSize = ViewBindings.findChildViewById<TextView>(root, id)
                        if (tvSize != null) {
                            // Reached only when all five lookups succeed; the inflated root must
                            // be a FrameLayout or this cast throws.
                            return@lazy ItemSnifferDownloadOpsBinding(
                                root as FrameLayout,
                                ivComplete, ivDownloading,
                                ivNormal, tvQuality, tvSize
                            )
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(id)))
    }
    /**
     * Parsed once per holder rather than on every bind.
     */
    private val darkColor = Color.parseColor("#262626")
    private val grayColor = Color.parseColor("#8C8C8C")
    private val translucentGray = Color.parseColor("#BF8C8C8C")

    fun bind(video: VideoInfo) {
        this.video = video
        val b = binding
        // Only 0, 1 and 2 are handled; any other value changes no styling, so the views keep
        // whatever the previous bind set.
        val state = DownloadManager.getVideoState(video)
        if (state != 0) {
            if (state != 1) {
                // State 2 shows the complete icon with the fixed shape background and the grayed
                // text colors.
                if (state == 2) {
                    b.root.setBackgroundResource(R.drawable.shape_dl_quality_n_item)
                    b.ivDtNormal.visibility = View.GONE
                    b.ivDtComplete.visibility = View.VISIBLE
                    b.ivDtDownloading.visibility = View.GONE
                    // Stops a rotation that an earlier bind in state 1 may have started on this
                    // reused view.
                    b.ivDtDownloading.stopAnimation()
                    b.tvQuality.setTextColor(grayColor)
                    b.tvSize.setTextColor(translucentGray)
                }
            } else {
                b.root.setBackgroundResource(R.drawable.shape_dl_quality_n_item)
                b.ivDtNormal.visibility = View.GONE
                b.ivDtComplete.visibility = View.GONE
                b.ivDtDownloading.visibility = View.VISIBLE
                // State 1 is the only branch that shows the rotating icon and keeps it animating.
                b.ivDtDownloading.ensureAnimating()
                b.tvQuality.setTextColor(grayColor)
                b.tvSize.setTextColor(translucentGray)
            }
        } else {
            // Only state 0 gets the selector background and the darker text; states 1 and 2 share
            // the fixed shape and the grayed colors.
            b.root.setBackgroundResource(R.drawable.selector_dl_quality_item)
            b.ivDtNormal.visibility = View.VISIBLE
            b.ivDtComplete.visibility = View.GONE
            b.ivDtDownloading.visibility = View.GONE
            b.ivDtDownloading.stopAnimation()
            b.tvQuality.setTextColor(darkColor)
            b.tvSize.setTextColor(grayColor)
        }
        // Labels by the shorter side so orientation doesn't matter: 1920x1080 and 1080x1920 both
        // give "1080P", 2560x1440 gives "2K", 3840x2160 gives "4K".
        val minSide = Math.min(video.width, video.height)
        // 720x1280 gives "720P", 1440 gives "2K", 2160 up to 4096 gives "4K", anything above 4096
        // gives "8K", and zero sizes give "0P".
        b.tvQuality.setText(if (minSide <= 1080) "${minSide}P" else if (minSide < 2160) "2K" else if (minSide <= 4096) "4K" else "8K")
        val size = video.sizeBytes
        // An unknown or zero size clears the text, so a reused row never shows the previous
        // video's size.
        if (size > 0) {
            b.tvSize.setText(size.formatFileSize("#.0"))
        } else {
            b.tvSize.setText("")
        }
    }
}
