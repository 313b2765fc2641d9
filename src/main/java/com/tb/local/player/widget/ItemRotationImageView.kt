/*
 * Image view that can spin itself continuously at one linear turn per second, with no attach or
 * detach handling of its own. startAnimation restarts from zero, stopAnimation cancels the spin
 * and sets the view upright, and ensureAnimating starts a spin only when none is running.
 */
package com.tb.local.player.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView

class ItemRotationImageView : AppCompatImageView {

    private var animator: ObjectAnimator? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    fun stopAnimation(){
        animator?.cancel()
        animator = null
        rotation = 0f
    }

    fun startAnimation(){
        stopAnimation()
        animator = ObjectAnimator.ofFloat(this, "rotation", 0f, 359f).apply {
            duration =  1000
            interpolator = LinearInterpolator()
            repeatCount = -1
            start()
        }
    }

    fun ensureAnimating(){
        if (animator != null && animator!!.isRunning){
            return
        }
        startAnimation()
    }
}
