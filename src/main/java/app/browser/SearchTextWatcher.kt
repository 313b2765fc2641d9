/*
 * Refreshes the navigator's clear icon after every edit of the search text; the two earlier
 * callbacks are left empty.
 */
package app.browser

import android.text.Editable
import android.text.TextWatcher

class SearchTextWatcher(private val navPresenter: SearchNavigator) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        navPresenter.updateClearIcon()
    }
}
