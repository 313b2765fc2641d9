/*
 * Set as a touch listener so that a view which isn't focusable becomes focusable and takes focus
 * when touched.
 */
package app.privacy.vault

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Gives the touched field focus on touch down; the touch itself is left to the field.
 */
class FocusTouchListener : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            v.isFocusable = true
            // requestFocus in touch mode fails unless the view is focusable in touch mode.
            v.isFocusableInTouchMode = true
            v.requestFocus()
        }
        return false
    }
}
