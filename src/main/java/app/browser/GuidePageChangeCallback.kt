/*
 * Keeps the guide pager's auto-scroll timer and page indicator in step with the user: dragging
 * pauses the timer, and settling resumes it with a fresh timestamp. Reaching the last suggestion
 * page marks the navigator loaded and logs one exposure.
 */
package app.browser

import androidx.viewpager2.widget.ViewPager2
import app.binding.ViewBroNavHowuseBinding
import app.util3.AnalyticsLogger

class GuidePageChangeCallback(
    private val pagerBinding: ViewBroNavHowuseBinding,
    private val navPresenter: SearchNavigator
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            navPresenter.autoScrollTimer?.apply {
                paused = false
                lastUpdateTime = System.currentTimeMillis()
            }

        } else if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
            navPresenter.autoScrollTimer?.paused = true
        }
    }

    override fun onPageSelected(position: Int) {
        pagerBinding.pageIndicator.setSelectIndex(position)
        if (navPresenter.loaded) return

        val itemCount = navPresenter.suggestionsAdapter.itemCount
        // With 5 items, reaching position 4 or higher triggers this; setting loaded stops it from
        // repeating.
        if (position >= itemCount - 1) {
            navPresenter.loaded = true

            AnalyticsLogger.logEvent(
                "browser_original_guide_expose_and", null
            )
        }
    }
}
