/*
 * Hosts a gesture-unlock pad and passes its drawing, sizing and touch handling to a
 * GestureControllerImpl built in the constructor. The view reads its type and number colour scheme
 * from XML and gives the controller its size on every layout. It sends touches to the controller
 * only while enabled, and the result list reaches callers through the listener set by
 * setOnResultListener.
 */
package com.tb.local.player.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.gesture.GestureController
import app.gesture.GestureControllerImpl
import iplayer.video.mdisk.terabox.com.R

class GestureUnLockView : View {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.GestureUnLockView)
        type = a.getInt(R.styleable.GestureUnLockView_type, 2)
        val numberColorType = a.getInt(R.styleable.GestureUnLockView_numberColorType, 0)
        a.recycle()

        val controller = GestureControllerImpl(this, numberColorType)
        this.controller = controller

        controller.resultListener = resultListener
        if (laidOut) {
            controller.setSize(width, height)
        }
        postInvalidate()
    }

    private var type = 2
    private var laidOut = false
    var controller: GestureController? = null
    private var resultListener: ((List<Int>) -> Unit)? = null
    fun getType(): Int = type

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        controller?.draw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        laidOut = true
        // The constructor runs before any layout, so this is where the controller first gets its
        // size in pixels, and again on each relayout.
        controller?.setSize(right - left, bottom - top)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!isEnabled) {
            return super.onTouchEvent(event)
        }
        // Returns false when no controller is set, so the touch is not consumed.
        return controller?.onTouchEvent(event!!) ?: false
    }

    fun setOnResultListener(completeListener: (List<Int>) -> Unit) {
        resultListener = completeListener
        controller?.setResultListener(completeListener)
    }
}
