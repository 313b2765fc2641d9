/*
 * Builds a download-list panel whose view lazily inflates a binding, attaches a recycler list and
 * button listeners on first access, and starts video playback from a tapped row. The adapter's
 * click handlers exist only after the view getter has been read once, because they are attached
 * there. playVideo copies the adapter's items, keeps only the video entries and converts them,
 * then opens the player at the tapped item's index within that filtered list.
 */
package app.download.list

import android.app.Activity
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ViewDownloadEdBinding
import app.clicklisteners.VideoItem
import app.clicklisteners.SettingsClickListener
import app.util3.toFileItem
import com.facebook.internal.CodedClickListener
import com.tb.iplayer.VideoPlayActivity

class VideoListPanel(
    val activity: Activity,
    val provider: FragmentPanelGetter
) : PlayerContainer {

    @get:JvmName("lazyBinding")
    private val binding by lazy {
        EdPanelInflater(this).invoke()
    }
    private val itemAdapter by lazy {
        VideoItemAdapter(DownloadType.VIDEO)
    }

    /**
     * Set on the first view access so the layout manager, adapter and listeners are attached
     * exactly once.
     */
    private var bound = false

    fun getBinding() = binding
    var listener: PositionListener? = null

    override fun release() {
    }

    fun getAdapter(): VideoItemAdapter {
        return itemAdapter
    }

    fun playVideo(position: Int) {
        try {
            var adjustedPosition = position
            val items = getAdapter().getItemsCopy() ?: return
            val fileInfos = ArrayList<VideoItem>()
            // The item is read before filtering, so an out-of-range position throws, the exception
            // is caught below, and nothing opens.
            val clickedItem = items[adjustedPosition]

            items.forEach { item ->
                if (item.mimeType.trim().startsWith("video/", ignoreCase = true)) {
                    fileInfos.add(item.toFileItem())
                    item.linkId.length
                    if (clickedItem == item) {
                        // Maps the position into the video-only list: for items audio, video,
                        // video, position 2 becomes 1. If several items are equal to the tapped
                        // one, the last match wins.
                        adjustedPosition = fileInfos.size - 1
                    }
                }
            }

            if (fileInfos.isEmpty()) return

            VideoPlayActivity.start(activity, fileInfos, adjustedPosition)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override val view: FrameLayout
        get() {
            if (!bound) {
                bound = true
                binding.recyclerView.layoutManager = LinearLayoutManager(activity)
                binding.recyclerView.adapter = getAdapter()

                binding.actionButton.setOnClickListener(CodedClickListener(this@VideoListPanel, 9))
                binding.settingsButton.setOnClickListener(SettingsClickListener(this@VideoListPanel, 9))
                getAdapter().onItemClick = ShowMoreDialogAction(this@VideoListPanel)
                getAdapter().itemSetter = ItemClickHandler(this@VideoListPanel)
            }

            return binding.root
        }
}
