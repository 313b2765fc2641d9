/*
 * Handles the address bar's keyboard action. Only the search action is acted on: it hides the
 * keyboard, then loads the typed text.
 */
package app.browser

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.binding.BrowserContentBinding

/**
 * The search IME action of the page's address bar loads what was typed.
 */
class SearchActionListener(
    private val controller: BrowserController,
    private val binding: BrowserContentBinding
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Returning false for other actions leaves them to the TextView's default handling.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false
        val text = binding.etContent.text.toString().trim()
        if (text.isNotEmpty()) {
            controller.hideKeyboard()
            controller.search(text)
        }
        // Returns true even for blank text, so a search press on an empty bar is consumed and does
        // nothing.
        return true
    }
}
