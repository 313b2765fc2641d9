/*
 * Each call refreshes playback progress for the activity. It may show a play ad, stores the
 * duration in the stats, saves the position, and moves the seek bar and the time labels. It does
 * nothing unless a player exists, is not idle and is playing. Any exception is printed and
 * swallowed.
 */
package app.clicklisteners

import ads.loader.AdConfigHolder
import com.tb.iplayer.VideoPlayActivity
import kotlin.math.min

class PlaybackProgressTask(val activity: VideoPlayActivity) : () -> Unit {
    
    override fun invoke() {
        try {
            val player = activity.player

            if (player == null || player.idle || !player.isPlaying()) return

            val duration = VideoPlayActivity.totalDuration(activity)
            var position = player.currentPosition()

            val currentSecond = position / 1_000L
            if (currentSecond > 0) {
                val interval = AdConfigHolder.config?.playInterval() ?: 600
                // With the default interval of 600, an ad is requested at second 600, 1200 and so
                // on. An interval of 0 or less turns this off.
                if (interval > 0 && currentSecond.toInt() % interval == 0) {
                    activity.showPlayAd("play_10", false)
                }
            }

            activity.playStats.durationSeconds = (duration / 1000).toInt()

            activity.cursor().saveProgress(position, duration)

            // saveProgress above gets the position before clamping. Clamping to the duration
            // happens only when the duration is over 2000 ms.
            if (duration > 2_000) {
                position = min(position, duration)
            }

            activity.updatePlayState()

            if (duration > 0) {
                // For example, 30000 ms of 120000 ms gives 25.
                val percent = position * 100 / duration
                val seekBar = activity.controlPanel().binding.seekBar
                seekBar.progress = percent.toInt()
                activity.controlPanel().updateTimeLabels(position, duration)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
