/*
 * Runnable that, when run, passes its TaskEvent and Unit to the handler's b method.
 */
package app.mainthread

import lc.g_2
import lc.h_2

internal class DeferredRunnable(
    handler: h_2,
    val action: TaskEvent
) : Runnable {
    val handler: g_2 = handler

    override fun run() {
        handler.b(action, Unit)
    }
}
