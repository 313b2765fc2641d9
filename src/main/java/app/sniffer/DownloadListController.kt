/*
 * Drives a download panel for a VideoGroup: a thumbnail, a title, a download button and up to six
 * quality options laid out in a three-column grid. setData sorts the group's videos by size, grows
 * or shrinks a reused pool of QualityItemHolder views to match, binds each holder and reloads the
 * thumbnail. updateButtons and selectItem share selectedIndex and opsItems to decide which option
 * is highlighted, whether the download button is enabled (only for a video whose DownloadManager
 * state is 0) and what the title shows. The binding is created lazily, but init forces it straight
 * away to wire the download button.
 */
package app.sniffer

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.binding.ViewSnifferDownloadItemBinding
import app.dialogs.ActionClickListener
import app.ui2.ItemActionListener
import app.util3.dpToPx
import app.video.VideoGroup
import app.video.VideoInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import download.DownloadManager
import iplayer.video.mdisk.terabox.com.R
import kotlin.math.min
import display.Dimens

class DownloadListController(
    val context: Context,
    val onItemSelected: () -> Unit
) {

    /**
     * Binds the four child views by hand; missingId advances before each lookup, so the exception
     * names the first view that was not found.
     */
    val binding: ViewSnifferDownloadItemBinding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.view_sniffer_download_item, null, false)
        // Tracks the first required view that could not be found
        var missingId = R.id.download_ops_container
        val opsContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.download_ops_container)
        if (opsContainer != null) {
            missingId = R.id.fl_download
            val downloadFrame = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_download)
            if (downloadFrame != null) {
                missingId = R.id.iv_content
                val contentImage = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_content)
                if (contentImage != null) {
                    missingId = R.id.tv_name
                    val nameText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_name)
                    if (nameText != null) {
                        // The root of the layout must be a LinearLayout, or this cast throws.
                        return@lazy ViewSnifferDownloadItemBinding(view as LinearLayout, opsContainer, downloadFrame, contentImage, nameText)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Holders are kept between setData calls and reused; their count equals the number of options
     * shown, at most six.
     */
    val opsItems = ArrayList<QualityItemHolder>()

    var currentData: VideoGroup? = null
    /**
     * -1 means no option is selected; getOrNull then yields null and the button stays disabled.
     */
    var selectedIndex = -1

    init {
        binding.apply {
            // Action code 1 marks the download button; the holders use code 2.
            flDownload.setOnClickListener(ActionClickListener(1, this@DownloadListController, this))
        }
    }

    fun binding(): ViewSnifferDownloadItemBinding {
        return binding
    }

    /**
     * Selects the first option whose video has state 0 and stops there; if none qualifies, the
     * button follows the current selection and the title falls back to the group name.
     */
    fun updateButtons() {
        for (i in opsItems.indices) {
            val item = opsItems[i]
            item.video?.let { v ->
                if (DownloadManager.getVideoState(v) == 0) {
                    selectItem(i)
                    return
                }
            }
        }
        val selected = opsItems.getOrNull(selectedIndex)
        binding.flDownload.isEnabled = selected?.video != null && DownloadManager.getVideoState(selected.video!!) == 0
        updateTitle(null)
    }

    fun setData(data: VideoGroup) {
        currentData = data
        val videos = data.videos
        // Largest first, so when there are more than six videos the six largest are shown.
        val list = videos.sortedWith(ReverseSizeComparator<VideoInfo>())
        val max = min(6, list.size)
        // Positive diff means holders must be added, negative means surplus holders are removed
        // from the end.
        val diff = max - opsItems.size
        if (diff > 0) {
            for (i in 0 until diff) {
                val item = QualityItemHolder(context)
                opsItems += item
                val view = item.binding.root
                binding.downloadOpsContainer.apply {
                    val params = FrameLayout.LayoutParams(dpToPx(100), dpToPx(42))
                    // Items are laid out in a grid of three columns by their position in the list
                    val position = opsItems.size - 1
                    val row = position / 3
                    val col = position % 3
                    when(col) {
                        0 -> Unit
                        1 -> params.gravity = Gravity.CENTER_HORIZONTAL
                        2 -> params.gravity = Gravity.END
                    }
                    params.topMargin = row * dpToPx(58)
                    addView(view, params)
                }
            }
        } else if (diff < 0) {
            // Removing from the end keeps the remaining holders in their grid cells.
            for (i in 0 until -diff) {
                val item = opsItems.removeLast()
                binding.downloadOpsContainer.removeView(item.binding.root)
            }
        }
        for (i in 0 until max) {
            val holder = opsItems[i]
            holder.bind(list[i])
            // The listener receives index i, so each click refers to that holder's place in the
            // sorted list.
            holder.binding.root.setOnClickListener(ItemActionListener(i, holder, this, 2))
            // A finished download action re-runs updateButtons so selection and button state
            // follow the new video states.
            holder.onDownload = {
                updateButtons()
            }
        }
        updateButtons()
        binding.apply {
            // The corner radius is 4dp rounded to pixels: at density 2.75 it is 11.5, truncated to
            // 11.
            val options = RequestOptions().transform(CenterCrop(), RoundedCorners((Dimens.density * 4f + 0.5f).toInt()))
            val requests = Glide.with(ivContent)
            requests.asBitmap().load(data.thumbUrl).dontAnimate().apply(options).into(ivContent)
        }
    }

    /**
     * Highlights only the holder at index, enables the button when its video has state 0, and
     * shows that video in the title.
     */
    fun selectItem(index: Int) {
        opsItems.forEachIndexed { i, item ->
            item.binding.root.isSelected = i == index
        }
        selectedIndex = index
        val item = opsItems.getOrNull(index)
        binding.flDownload.isEnabled = item?.video != null
            && DownloadManager.getVideoState(item.video!!) == 0
        // index must name an existing holder, because this lookup is direct.
        updateTitle(opsItems[index])
    }

    /**
     * With a video the title is its name and size, such as clip_1280x720; otherwise the group
     * name.
     */
    @SuppressLint("SetTextI18n")
    fun updateTitle(holder: QualityItemHolder?) {
        val video = holder?.video
        binding.apply {
            if (video == null) {
                // With no group bound, the title is empty.
                val title = currentData?.name?: ""
                tvName.setText(title)
            } else {
                tvName.setText("${video.name}_${video.width}x${video.height}")
            }
        }
    }
}
