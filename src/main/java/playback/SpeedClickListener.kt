package playback

import android.view.View
import app.clicklisteners.DownloadButtonController

/**
 * The speed label of the player's controls: opens the speed panel through the panel's callback.
 */
class SpeedClickListener(val panel: DownloadButtonController, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        panel.callback?.onDismiss()
    }
}
