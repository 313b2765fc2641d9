/*
 * Invoking it clears the browser's data through the controller; it holds no state of its own.
 */
package app.browser

/**
 * Confirm action of the clear-browser-data dialog.
 */
class ClearDataAction(val controller: BrowserController) : () -> Unit {
    override fun invoke() {
        controller.clearData()
    }
}
