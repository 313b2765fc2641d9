/*
 * Copies a splash animator's integer value onto the progress bar and opens the main screen when
 * that value reaches 100.
 */
package app.ui2

import android.animation.ValueAnimator
import com.tb.local.player.act.SplashActivity

class ProgressAnimatorListener(val activity: SplashActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val progressValue = animation.animatedValue as Int
        activity.binding.progress.setProgress(progressValue)
        // Only an exact 100 navigates, so the animator must produce Int values that end on 100.
        if (progressValue == 100) {
            activity.navigateToMain()
        }
    }
}
