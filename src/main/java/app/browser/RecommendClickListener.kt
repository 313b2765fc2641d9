/*
 * Opens a tapped recommended site through the navigator's listener and logs its title; a null item
 * is ignored, and with no listener only the log is sent.
 */
package app.browser

import app.util3.AnalyticsLogger
import ui.base.ItemSetter

class RecommendClickListener(private val navPresenter: SearchNavigator) : ItemSetter<PageItem> {
    override fun setItem(position: Int, item: PageItem) {
        val item = item as PageItem? ?: return
        navPresenter.listener?.openUrl(item.url)

        AnalyticsLogger.logEvent("browser_recommend_click_and", HashMap<String?, String?>().apply {
            put("value", item.title)
        })
    }
}
