/*
 * Turns touch gestures from a GestureDetector into seek, volume and brightness values for the
 * player screen. onDown snapshots each range and current value from the three ProgressProvider
 * sources. The first onScroll after that fixes gestureMode from the drag direction and start x,
 * and every scroll then steps the matching value and reports it through listener. The mode stays
 * fixed until the next onDown, and the owning activity reads gestureMode on finger-up to end the
 * gesture. Double taps and confirmed single taps go straight to the listener.
 */
package com.tb.iplayer

import android.view.GestureDetector
import android.view.MotionEvent
import app.clicklisteners.GestureCallbacks
import app.clicklisteners.GestureForwarder
import app.util3.dpToPx
import kotlin.math.abs
import kotlin.math.max

class GestureController(
    context: VideoPlayActivity
) : GestureCallbacks, GestureDetector.OnDoubleTapListener {

    /**
     * Interface for receiving gesture results.
     */
    interface GestureCallback {
        fun onSingleTap()
        fun onDoubleTapSide(isLeft: Boolean)
        fun onGestureStart()
        fun onGestureEnd()
        fun onValueChanged(mode: Int, value: Int)
    }

    /**
     * Interface for providing progress values to the gesture controller.
     */
    interface ProgressProvider {
        fun getMax(): Int
        fun refresh()
        fun getCurrent(): Int
    }

    var listener: GestureCallback? = null
    var volumeSource: ProgressProvider? = null
    var brightnessSource: ProgressProvider? = null
    var seekSource: ProgressProvider? = null
    // 0 = none, 1 = horizontal drag, 2 = vertical drag on the right, 3 = vertical drag on the left
    var gestureMode = 0
    /**
     * True only between onDown and the first onScroll after it, so the mode is chosen once per
     * touch.
     */
    var gestureActive = false
    /**
     * Must be set by the owner; it splits the screen for double taps and for choosing between
     * volume and brightness.
     */
    var viewWidth = 0
    var seekValue = 0
    var volumeValue = 0
    var brightnessValue = 0
    var volumeMax = 0
    var volumeMin = 0
    var brightnessMax = 0
    var brightnessMin = 0
    var seekMax = 0

    /** Underlying [GestureDetector] wrapping this callback. */
    val gestureDetector = GestureDetector(context, GestureForwarder(this))

    override fun onDoubleTap(event: MotionEvent): Boolean {
        // Left means x is below half the width in whole pixels, e.g. a width of 1080 puts x 539 on
        // the left and 540 on the right. Returning false leaves the event unconsumed.
        listener?.onDoubleTapSide(event.x < viewWidth / 2)
        return false
    }
    override fun onDoubleTapEvent(event: MotionEvent): Boolean = false

    override fun onScroll(startEvent: MotionEvent?, currentEvent: MotionEvent?, distX: Float, distY: Float) {
        if (startEvent == null || currentEvent == null) return
        val startX = startEvent.x
        val isHorizontal = abs(distX) >= abs(distY)
        if (gestureActive) {
            // A drag whose absolute distX is at least its absolute distY seeks. A vertical drag
            // that starts in the right two fifths sets volume, and one in the left two fifths sets
            // brightness. With a width of 1080 the bounds are x > 648 and x < 432. A vertical
            // start in between keeps mode 0, so nothing is adjusted, though onGestureStart is
            // still reported.
            if (isHorizontal) {
                gestureMode = 1
            } else if (startX > 3f * viewWidth / 5f) {
                gestureMode = 2
            } else if (startX < 2f * viewWidth / 5f) {
                gestureMode = 3
            }
            listener?.onGestureStart()
        }
        when (gestureMode) {
            1 -> if (isHorizontal) {
                val step = dpToPx(5)
                // GestureDetector gives distX as previous minus current x, so a positive value is
                // a leftward move and steps seek back by 3. Moves smaller than 5 dp change
                // nothing, but the value is still reported.
                if (distX >= step) {
                    seekValue -= 3
                    if (seekValue < 0) seekValue = 0
                } else if (distX <= -step) {
                    seekValue += 3
                    if (seekValue > seekMax) seekValue = seekMax
                }
                listener?.onValueChanged(gestureMode, seekValue)
            }
            2 -> if (!isHorizontal) {
                val step = dpToPx(1)
                // Each vertical step of at least 1 dp moves volume by a twentieth of its max, and
                // by at least 1: a max of 100 gives 5. Positive distY is an upward move, so moving
                // up raises volume.
                val delta = max(1, volumeMax / 20)
                if (distY >= step) {
                    volumeValue += delta
                    if (volumeValue > volumeMax) volumeValue = volumeMax
                } else if (distY <= -step) {
                    volumeValue -= delta
                    if (volumeValue < volumeMin) volumeValue = volumeMin
                }
                listener?.onValueChanged(gestureMode, volumeValue)
            }
            // Unlike modes 1 and 2, brightness reports its value even for a horizontal scroll;
            // only vertical scrolls step it.
            3 -> {
                if (!isHorizontal) {
                    val step = dpToPx(1)
                    if (distY >= step) {
                        brightnessValue += 3
                        if (brightnessValue > brightnessMax) brightnessValue = brightnessMax
                    } else if (distY <= -step) {
                        brightnessValue -= 3
                        if (brightnessValue < brightnessMin) brightnessValue = brightnessMin
                    }
                }
                listener?.onValueChanged(gestureMode, brightnessValue)
            }
        }
        gestureActive = false
    }
    override fun onFling() = Unit

    override fun onLongPress() = Unit
    override fun onDown() {
        // Resets the mode and reads fresh bounds and values on every touch. Missing sources fall
        // back to a max of 100 for volume and brightness and 0 for seek, which pins seek at 0.
        gestureActive = true
        gestureMode = 0
        volumeMax = volumeSource?.getMax()?:100
        volumeSource?.refresh()
        volumeMin = 0
        volumeValue = volumeSource?.getCurrent()?:0
        brightnessMax = brightnessSource?.getMax()?:100
        brightnessSource?.refresh()
        brightnessMin = 0
        brightnessValue = brightnessSource?.getCurrent()?:0
        seekMax = seekSource?.getMax()?:0
        seekValue = seekSource?.getCurrent()?:0
    }

    override fun onShowPress() = Unit
    override fun onSingleTapUp() = Unit

    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
        listener?.onSingleTap()
        return false
    }
}
