package app.clicklisteners

interface PlayerEventListener {
    fun onPlayPause()
    fun onDownload(firstStart: Boolean)
    fun onNext()
    fun onRotate()
    /**
     * Receives the drag phase (0 start, 1 drag, 2 stop) and the seek bar's progress.
     */
    fun onSeekDrag(phase: Int, progress: Int)
    fun onOpenSpeedPanel()
}
