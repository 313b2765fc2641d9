/*
 * Updates the player's control bar from playback and download state. updatePlayIcon and
 * updateTimeLabels only set views from the values they are given. refreshDownloadButton reads
 * currentMedia's task, asks DownloadManager for the file's state and DownloadQueue for progress,
 * and then shows either the progress ring or one of three download icons. It has to be called
 * again whenever currentMedia or the download changes.
 */
package app.clicklisteners

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.View
import app.binding.VideoCtrlBinding
import app.util3.formatDuration
import com.tb.iplayer.VideoPlayActivity
import download.DownloadManager
import download.DownloadQueue
import iplayer.video.mdisk.terabox.com.R

/** The player's control bar: play icon, time labels and the download button. */
@SuppressLint("SetTextI18n")
class ControlPanelController(
    val activity: VideoPlayActivity,
    val binding: VideoCtrlBinding
) {
    /**
     * Uses the main looper, so tasks posted through it touch views on the UI thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    var currentMedia: VideoItem? = null
    var callback: PlayerEventListener? = null

    val refreshTask = com.applovin.exoplayer2.m.a.j_2(this, 5)

    val downloadListener = DownloadStateListener(this)

    fun updateLoadingState(showLoading: Boolean, showDownloadButton: Boolean) {
        // Sets both views on every call, so each branch of refreshDownloadButton leaves exactly
        // one of the ring and the button showing.
        binding.cpLoading.visibility = if (showLoading) View.VISIBLE else View.GONE
        binding.ivDownload.visibility = if (showDownloadButton) View.VISIBLE else View.GONE
    }

    fun updatePlayIcon(isPlaying: Boolean) {
        val resId = if (isPlaying) R.mipmap.ic_video_play else R.mipmap.ic_video_pause
        binding.ivPlayPause.setImageResource(resId)
    }

    fun updateTimeLabels(currentTimeMs: Long, durationMs: Long) {
        binding.tvTime.text = currentTimeMs.formatDuration(true)
        // The leading " / " makes the two labels read together as "current / total".
        binding.tvTimeTotal.text = " / ${durationMs.formatDuration(true)}"
    }

    fun refreshDownloadButton() {
        // A null currentMedia also gives a null task, so no media means no button.
        val task = currentMedia?.task

        // Media with no task, or with source 1, never shows the download button; every other case
        // makes it visible before picking an icon.
        if (task == null || (currentMedia?.source == 1)) {
            // Hidden before returning, so a button left over from earlier media does not stay on
            // screen.
            binding.ivDownload.visibility = View.GONE
            return
        }

        binding.ivDownload.visibility = View.VISIBLE

        // State 1 shows the progress ring instead of the button, 2 the complete icon, 3 the pause
        // icon, and any other value the not-downloaded icon.
        when (DownloadManager.getFileState(task.fileId)) {
            1 -> {
                // Example: a queued task at 42.7 gives setProgress(42), since toInt drops the
                // fraction.
                val progress = DownloadQueue.findTaskByUrl(task.url)?.progress ?: 0f
                updateLoadingState(true, false)

                // No entry for the url yields 0, which switches the ring to mode 1 rather than
                // drawing 0 progress.
                if (progress > 0) {
                    binding.cpLoading.setProgress(progress.toInt())
                } else {
                    binding.cpLoading.setMode(1)
                }
            }

            2 -> {
                updateLoadingState(false, true)
                binding.ivDownload.setImageResource(R.mipmap.ic_play_download_complete)
            }

            3 -> {
                updateLoadingState(false, true)
                binding.ivDownload.setImageResource(R.mipmap.ic_play_download_pause)
            }

            else -> {
                updateLoadingState(false, true)
                binding.ivDownload.setImageResource(R.mipmap.ic_play_download_un)
            }
        }
    }
}
