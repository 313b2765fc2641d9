/*
 * Returns null when no activity is on top.
 */
package toast

import android.view.View
import app.util3.ToastManager

/** Finds the content root of the top activity, where the in-app toast view is added. */
object AppToast {
    fun currentRootView(): View? = ToastManager.topActivity?.findViewById(android.R.id.content)
}
