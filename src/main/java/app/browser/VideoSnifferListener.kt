/*
 * Forwards VideoFinder change events to BrowserController.updateFab so the download button follows
 * what detectors have found.
 */
package app.browser

import app.video.VideoGroup
import app.video.VideoInfo
import app.video.VideoListener

/**
 * Keeps the download button in step with what the page's VideoFinder has found.
 */
class VideoSnifferListener(private val controller: BrowserController) : VideoListener {
    // May come from a detector thread.
    override fun onDataChanged() {
        controller.activity.runOnUiThread { controller.updateFab() }
    }

    override fun onItemAdded(videoInfo: VideoInfo, group: VideoGroup) {
        // Calls updateFab on whatever thread delivers the event, whereas onDataChanged posts to
        // the UI thread.
        controller.updateFab()
    }

    override fun onItemUpdated(videoInfo: VideoInfo, group: VideoGroup) {
    }
}
