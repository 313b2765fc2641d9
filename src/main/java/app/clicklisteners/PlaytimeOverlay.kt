/*
 * Holds the play-time overlay's binding, a main-looper handler and hideTask. Callers post hideTask
 * through handler to hide the overlay.
 */
package app.clicklisteners

import android.os.Handler
import android.os.Looper
import app.binding.PlaytimeBinding
import com.tb.iplayer.VideoPlayActivity

/** The play-time overlay shown while seeking; hideTask hides it again. */
class PlaytimeOverlay(context: VideoPlayActivity, val binding: PlaytimeBinding) {

    /**
     * This handler uses the main looper, so anything posted through it runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    val hideTask = HidePlaytimeTask(this)

}
