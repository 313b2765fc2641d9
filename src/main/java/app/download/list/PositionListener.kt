package app.download.list

/**
 * This callback carries one list position.
 */
interface PositionListener {
    fun onPosition(position: Int)
}
