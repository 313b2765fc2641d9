/*
 * A no-argument callback for a video's quality row that drops the video from DownloadManager and
 * then refreshes the row and the controller's buttons.
 */
package app.sniffer

import app.video.VideoInfo
import download.DownloadManager

class RemoveDownloadAction(
    val item: VideoInfo,
    val itemView: QualityItemHolder,
    val controller: DownloadListController
) : () -> Unit {

    override fun invoke() {
        // The item is removed by its computed id first, then the view is rebound and the buttons
        // refreshed to show the new state.
        DownloadManager.removeItem(item.computeId())
        itemView.bind(item)
        controller.updateButtons()
    }
}
