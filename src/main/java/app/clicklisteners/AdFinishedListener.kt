/*
 * A single-method callback fired when an ad finishes, passing two playback flags.
 */
package app.clicklisteners

/**
 * Held by PlayerControlState.adFinishedListener, which may be null.
 */
interface AdFinishedListener {

    fun onAdFinished(playAfterLoad: Boolean, resume: Boolean)
}
