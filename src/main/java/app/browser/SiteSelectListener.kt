/*
 * Callback that takes a URL string to open.
 */
package app.browser

interface SiteSelectListener {

    fun openUrl(url: String)
}
