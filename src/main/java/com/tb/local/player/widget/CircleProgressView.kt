/*
 * Draws a round progress indicator: a faint full-circle track under an accent arc, in one of two
 * modes. In loading mode (1, the default) a fixed quarter arc is drawn and the whole view spins
 * through its rotation property. In progress mode (0) the arc sweeps clockwise from the top in
 * proportion to a 0–100 value and the view stays still. The spin starts in the constructor, stops
 * on detach and resumes on attach only while still loading; setProgress and setMode switch between
 * the modes.
 */
package com.tb.local.player.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import app.util3.dpToPx

class CircleProgressView : View{

    private val arcColor = Color.parseColor("#FB804F")
    private val trackColor = Color.parseColor("#33FB804F")
    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 2.dpToPx().toFloat()
    }
    private val arcRect = RectF()

    /**
     * 0: progress
     * 1: loading
     */
    private var mode = 1
    private var progress: Int = 0
    private var animator: ObjectAnimator? = null

     constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
         startAnimation()
     }

    fun stopAnimation(){
        animator?.cancel()
        animator = null
        // Sets the view upright so a progress arc, which starts at -90°, begins at the top rather
        // than wherever the spin stopped.
        rotation = 0f
    }

    fun startAnimation(){
        stopAnimation()
        animator = ObjectAnimator.ofFloat(this, "rotation", 0f, 359f).apply {
            duration =  1000
            interpolator = LinearInterpolator()
            // -1 is ObjectAnimator.INFINITE, so the spin runs until stopAnimation cancels it.
            repeatCount = -1
            start()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Turns again when a view still loading comes back after a detach.
        if (mode == 1 && animator == null) startAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = 2.dpToPx().toFloat()
        val cX = width / 2f
        val cY = height / 2f
        // Inset by the stroke width so the stroke is not clipped at the view edges; the track
        // radius comes from the width alone.
        arcRect.set(w, w, width - w, height - w)

        paint.color = trackColor
        canvas.drawCircle(cX, cY, cX - w, paint)
        paint.color = arcColor

        if (mode == 1){
            canvas.drawArc(arcRect, -90f, 90f, false, paint)
        } else  {
            // Sweep in degrees: progress 25 gives 25 * 360 / 100f = 90°, a quarter circle from the
            // top.
            canvas.drawArc(arcRect, -90f, progress * 360 / 100f, false, paint)
        }
    }

    fun setMode(m: Int){
        mode = m
        postInvalidate()
        if (mode == 1){
            startAnimation()
        } else {
            stopAnimation()
        }
    }

    fun setProgress(p: Int) {
        mode = 0
        progress = p
        if (progress < 0){
            progress = 0
        } else if (progress > 100){
            progress = 100
        }
        postInvalidate()
        // stop loading
        stopAnimation()
    }
}
