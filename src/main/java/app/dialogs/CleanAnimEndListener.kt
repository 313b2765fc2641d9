/*
 * Cancels its CleanAnimDialog and then runs the dialog's onFinish callback, if set, whenever the
 * watched animator ends or is cancelled. Start and repeat events are ignored.
 */
package app.dialogs

import android.animation.Animator

class CleanAnimEndListener(private val dialog: CleanAnimDialog) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        dialog.cancel()
        dialog.onFinish?.invoke()
    }

    override fun onAnimationCancel(animation: Animator) {
        dialog.cancel()
        dialog.onFinish?.invoke()
    }

    override fun onAnimationRepeat(animation: Animator) {}
}
