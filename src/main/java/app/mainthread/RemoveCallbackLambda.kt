/*
 * Completion handler that removes its queued DeferredRunnable from the owner's handler, whatever
 * the cause, null included.
 */
package app.mainthread

internal class RemoveCallbackLambda(
    val owner: TaskEvent,
    callback: DeferredRunnable
) : (Throwable?) -> Unit {
    val callback: Runnable = callback

    override fun invoke(cause: Throwable?) {
        owner.handler.removeCallbacks(callback)
    }
}
