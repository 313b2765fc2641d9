package app.clicklisteners

interface PlayerEventListener {
    fun onPlay()
    fun onVisibilityChanged(visible: Boolean)
    fun onShow()
    fun onHide()
    /**
     * Receives the previous and the new value as ints.
     */
    fun onSpeedChanged(old: Int, neo: Int)
    fun onDismiss()
}
