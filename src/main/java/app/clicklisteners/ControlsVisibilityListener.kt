package app.clicklisteners

/**
 * Held by PlayerControlState.visibilityListener, which may be null.
 */
interface ControlsVisibilityListener {

    fun setControlsVisible(visible: Boolean, toggle: Boolean)
}
