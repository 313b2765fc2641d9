/*
 * A click forwards to the panel's callback and does nothing when that callback is null; the
 * clicked view is ignored.
 */
package playback

import android.view.View
import app.clicklisteners.ControlPanelController

/**
 * The speed label of the player's controls: opens the speed panel through the panel's callback.
 */
class SpeedClickListener(val panel: ControlPanelController, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        panel.callback?.onOpenSpeedPanel()
    }
}
