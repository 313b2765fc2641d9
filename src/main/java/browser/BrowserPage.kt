/*
 * Keeps a page's address field and a mutable url record, with tracking off until it is set.
 */
package browser

import android.widget.EditText

/** A browser page: its address field, tracked page info and state refresh. */
class BrowserPage(val binding: Binding) {
    class Binding(val urlInput: EditText)
    class PageInfo { var url = "" }

    var tracking = false
    val pageInfo = PageInfo()

    fun updateState() {}
}
