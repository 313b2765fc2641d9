/*
 * A host view forwards its size, drawing and touches here, and each finished pattern comes back
 * through the listener set with setResultListener.
 */
package app.gesture

import android.graphics.Canvas
import android.view.MotionEvent

/** The logic behind GestureUnLockView: a 3x3 pattern of dots, reported as the list of dot indices. */
interface GestureController {
    fun setSize(width: Int, height: Int)

    fun draw(canvas: Canvas)

    fun onTouchEvent(event: MotionEvent): Boolean

    fun setResultListener(listener: (List<Int>) -> Unit)

    /** Shows the drawn pattern as wrong until the next touch or reset. */
    fun showError()

    /** Clears the drawn pattern. */
    fun reset()
}
