/*
 * A fun interface, so a Kotlin lambda taking an Int can implement it.
 */
package app.download.list

fun interface PositionListener {
    fun onPosition(position: Int)
}
