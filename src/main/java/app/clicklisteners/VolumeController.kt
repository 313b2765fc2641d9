/*
 * Shows a volume bar overlay on the playback screen and hides it one second after the latest
 * update, using a main-thread handler.
 */
package app.clicklisteners

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.view.View
import app.binding.VolumeBinding
import com.tb.iplayer.VideoPlayActivity

class VolumeController(
    val context: VideoPlayActivity,
    val binding: VolumeBinding,
) {
    val handler = Handler(Looper.getMainLooper())

    val audioManager: AudioManager
        get() = audioManagerHolder.value

    val audioManagerHolder = lazy {
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }
    val maxVolumeHolder = lazy {
        audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    }

    val maxVolume: Int
        get() = maxVolumeHolder.value

    /**
     * Lazy values read the stream once on first access and keep that value, so later volume
     * changes do not update currentVolume.
     */
    val currentVolumeHolder = lazy {
        audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
    }
    val currentVolume: Int
        get() = currentVolumeHolder.value

    val hideRunnable = Runnable {
        binding.root.visibility = View.GONE
    }

    /** Shows the volume bar and hides it again after one second. */
    fun showVolume(volume: Int) {
        binding.root.visibility = View.VISIBLE
        binding.volumeProgress.progress = volume
        // Removing the pending hide first means repeated calls keep the bar visible until one
        // second after the last call.
        handler.removeCallbacks(hideRunnable)
        handler.postDelayed(hideRunnable, 1000)
    }
}
