package app.clicklisteners

import ads.model.AppAdError
import app.listeners.FullScreenAdCallback

class PlayerControlState {

    var playAfterLoad: Boolean = false

    var adResultPending: Boolean = false

    var resumePlayback: Boolean = false

    var adFinishedListener: AdFinishedListener? = null

    val eventListener: FullScreenAdCallback = EventListener()

    /**
     * Inner class so it writes the outer adResultPending. Both callbacks set it to true, and
     * nothing here clears it.
     */
    inner class EventListener : FullScreenAdCallback() {

        override fun onAdLoadFailed(error: AppAdError?) {
            adResultPending = true
        }

        override fun onClose() {
            adResultPending = true
        }
    }
}
