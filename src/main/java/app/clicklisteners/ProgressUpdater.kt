/*
 * Seeks the player and updates the control panel's seek bar and time labels to match.
 */
package app.clicklisteners

import com.tb.iplayer.MediaPlayerWrapper

class ProgressUpdater(
    val controller: ControlPanelController
) {

    var seeking = false

    fun updateProgress(position: Long, mediaPlayerWrapper: MediaPlayerWrapper?, duration: Long) {
        val wrapper = mediaPlayerWrapper
        val total = duration
        // A zero total would divide by zero below.
        if (wrapper == null || total == 0L) {
            return
        }

        if (wrapper.prepared) {
            wrapper.player.seekTo(position)
        }

        // Percent of total, e.g. position 45000 of 180000 gives 25.
        val percent = (position * 100 / total).toInt()

        controller.binding.seekBar.progress = percent

        controller.updateTimeLabels(position, total)
    }
}
