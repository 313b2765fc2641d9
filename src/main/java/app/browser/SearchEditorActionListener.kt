/*
 * Turns the search key into either a deep-link report or a URL load. The text is trimmed and the
 * field cleared first. A nonempty id from DeepLinkUtils goes to SplashActivity's router; otherwise
 * the listener opens the text and the expanded input collapses back to the search bar.
 */
package app.browser

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.View
import android.widget.TextView
import app.binding.BrowserNavBinding
import app.util3.DeepLinkUtils
import com.tb.local.player.act.SplashActivity

/**
 * Handles the search IME action; any other action is left to the default handling.
 */
class SearchEditorActionListener(
    private val navPresenter: SearchNavigator,
    private val navBinding: BrowserNavBinding
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false
        val url = navBinding.etContent.text.toString().trim()
        // Blank input still consumes the action, so the search key does nothing.
        if (url.isEmpty()) return true

        navPresenter.binding.etContent.setText("")
        val linkId = DeepLinkUtils.parseDeepLinkId(url)
        if (linkId.isNotEmpty()) {
            SplashActivity.DeepLinkRouter.reportLinkOpen(linkId, false)
        } else {
            navPresenter.listener?.openUrl(url)
            val navBinding = navPresenter.binding
            if (navBinding.ivDuckduck.visibility != View.VISIBLE) {
                navBinding.layoutInput.visibility = View.GONE
                navBinding.ivDuckduck.visibility = View.VISIBLE
                navBinding.flSearch.visibility = View.VISIBLE
            }
        }
        return true
    }
}
