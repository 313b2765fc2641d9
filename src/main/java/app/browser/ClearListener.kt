/*
 * Called at the end of BrowserController.clearData, after cookies, storage and sniffer state are
 * gone.
 */
package app.browser

/**
 * Told once the browser data has been cleared.
 */
interface ClearListener {
    fun onClear()
}
