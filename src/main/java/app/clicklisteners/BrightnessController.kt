/*
 * Keeps the brightness bar's binding together with the means to hide it. Callers post hideRunnable
 * through handler, and they can remove it from the handler before it runs so the bar stays shown.
 */
package app.clicklisteners

import android.os.Handler
import android.os.Looper
import android.view.View
import app.binding.BrightnessBinding
import com.tb.iplayer.VideoPlayActivity

/**
 * The brightness bar of the player; hideRunnable hides it, posted on the main looper.
 */
class BrightnessController(val activity: VideoPlayActivity, val binding: BrightnessBinding) {
    val handler = Handler(Looper.getMainLooper())

    val hideRunnable = Runnable { binding.root.visibility = View.GONE }
}
