/*
 * Updates the owning ControlPanelController's loading indicator and download icon from download
 * events, and ignores events for other files or any event that arrives while no media or task is
 * set.
 */
package app.clicklisteners

import download.ProgressEvent
import download.TaskListener
import iplayer.video.mdisk.terabox.com.R

class DownloadStateListener(
    val owner: ControlPanelController,
) : TaskListener {
    override fun onProgress(event: ProgressEvent) {
        val currentMedia = owner.currentMedia ?: return
        val task = currentMedia.task ?: return
        // Only events for the file currently shown are relevant.
        if (task.fileId != event.fileId) {
            return
        }
        when (event.type) {
            5 -> {
                owner.updateLoadingState(false, true)
                owner.binding.ivDownload.setImageResource(R.mipmap.ic_play_download_complete)
            }
            0 -> {
                // A type 0 event changes the UI only when it carries an empty url; otherwise it is
                // ignored.
                if (event.url.isEmpty()) {
                    owner.updateLoadingState(false, true)
                    owner.binding.ivDownload.setImageResource(R.mipmap.ic_play_download_un)
                }
            }
            2 -> {
                owner.updateLoadingState(true, false)
                if (event.progress > 0f) {
                    // Progress is truncated, so 42.9 shows as 42; zero or negative progress
                    // switches the bar to mode 1 instead.
                    owner.binding.cpLoading.setProgress(event.progress.toInt())
                } else {
                    owner.binding.cpLoading.setMode(1)
                }
            }
        }
    }
}
