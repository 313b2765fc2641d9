package app.browser

import android.view.KeyEvent
import android.widget.TextView
import app.binding.BrowserContentBinding

/**
 * The search IME action (3) of the page's address bar loads what was typed.
 */
class SearchActionListener(
    private val controller: BrowserController,
    private val binding: BrowserContentBinding
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != 3) return false
        val text = binding.etContent.text.toString().trim()
        if (text.isNotEmpty()) {
            controller.hideKeyboard()
            controller.search(text)
        }
        return true
    }
}
