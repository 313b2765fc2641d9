/*
 * Shows a string resource as a TextToast through ToastManager, but only when the top activity
 * allows it.
 */
package app.util3

import androidx.annotation.StringRes
import app.ui.ActivityLifecycleTracker
import com.tb.iplayer.VideoPlayActivity

object ToastHelper {
    var lastShowTime: Long = 0

    fun showToast(@StringRes resId: Int, forceStart: Boolean) {
        val activity = ToastManager.topActivity
        activity?.let {
            // Requires a live top activity and at least one started activity. It also needs
            // forceStart, or a top activity that is not VideoPlayActivity (compared by canonical
            // class name). Otherwise nothing is shown.
            if (!it.isDestroyed && ActivityLifecycleTracker.startedCount > 0
                && (forceStart // 强制显示
                        || it.javaClass.canonicalName != VideoPlayActivity::class.java.canonicalName)
            ) {
                ToastManager.topActivity?.resources?.getString(resId)?.let { content ->
                    ToastManager.showCustomToast(TextToast(content))
                }
            }
        }
    }
}
