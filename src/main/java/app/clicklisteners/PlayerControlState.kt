package app.clicklisteners

import ads.model.AppAdError
import app.listeners.FullScreenAdCallback

class PlayerControlState {

    var isLocked: Boolean = false

    var isSeeking: Boolean = false

    var isVisible: Boolean = false

    var visibilityListener: ControlsVisibilityListener? = null

    val eventListener: FullScreenAdCallback = EventListener()

    /**
     * Inner class so it writes the outer isSeeking. Both callbacks set it to true, and nothing
     * here clears it.
     */
    inner class EventListener : FullScreenAdCallback() {

        override fun onAdLoadFailed(error: AppAdError?) {
            isSeeking = true
        }

        override fun onClose() {
            isSeeking = true
        }
    }
}
