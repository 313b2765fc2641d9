/*
 * Implemented by whatever reacts to the speed panel's result.
 */
package app.clicklisteners

/**
 * onSpeedSelected carries a SpeedInfo; onCancel carries nothing.
 */
interface SpeedPanelListener {

    fun onCancel()

    fun onSpeedSelected(speedInfo: SpeedInfo)
}
