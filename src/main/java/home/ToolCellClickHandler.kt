/*
 * A click action for the header's tool cell at index. It reads the tab from HomeController.tabs
 * when clicked, not when built, and starts the screen for that tab's kind.
 */
package home

import app.util3.AnalyticsLogger
import app.util3.startActivity
import com.tb.local.player.act.like.SupportResLikeActivity
import com.tb.local.player.act.privacy.PrivacySpaceSetPwdActivity

internal class ToolCellClickHandler(
    private val controller: HomeController,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        // index must be within tabs, otherwise IndexOutOfBoundsException.
        val tab = controller.tabs[index]
        val context = controller.activity
        // Kinds other than 1 and 2 do nothing.
        when (tab.kind) {
            1 -> {
                context.startActivity(SupportResLikeActivity::class.java)
            }
            2 -> {
                // Kind 2 logs an analytics event after starting its screen.
                PrivacySpaceSetPwdActivity.Launcher.start(context)
                AnalyticsLogger.logEvent("Personalvault_click_and", null)
            }
        }
    }
}
