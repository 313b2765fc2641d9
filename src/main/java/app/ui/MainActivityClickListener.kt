/*
 * On click, switches MainActivity to a fixed tab and logs a browser-click analytics event, but
 * only when that tab's index is 1.
 */
package app.ui

import android.view.View
import app.util3.AnalyticsLogger
import com.tb.local.player.MainActivity

class MainActivityClickListener(val activity: MainActivity, val tabIndex: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        activity.selectTab(tabIndex)

        if (tabIndex == 1) {
            val params: Map<*, *>? = null
            AnalyticsLogger.logEvent("browser_click_and", params)
        }
    }
}
