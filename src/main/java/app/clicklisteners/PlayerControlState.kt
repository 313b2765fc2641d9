package app.clicklisteners

import ads.model.AdError2
import w7.LazyUtils

class PlayerControlState {

    var isLocked: Boolean = false

    var isSeeking: Boolean = false

    var isVisible: Boolean = false

    var visibilityListener: ControlsVisibilityListener? = null

    val eventListener: LazyUtils = EventListener()

    /**
     * Inner class so it writes the outer isSeeking. Both callbacks set it to true, and nothing
     * here clears it.
     */
    inner class EventListener : LazyUtils() {

        override fun onError(error: AdError2?) {
            isSeeking = true
        }

        override fun onReset() {
            isSeeking = true
        }
    }
}
