package app.clicklisteners

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

class PeriodicTicker : Thread() {

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    var cancelled: Boolean = false
    var task: (() -> Unit)? = null
    var intervalMs: Long = 1000L

    var useMainHandler: Boolean = true

    // loops until cancelled is set to true; each tick posts to the main thread or calls task directly
    override fun run() {
        while (!cancelled) {
            // With useMainHandler, each tick posts TickTask to the UI thread without waiting for
            // it; otherwise task runs on this thread.
            if (useMainHandler) {
                mainHandler.post(TickTask(this))
            } else {
                task?.invoke()
            }

            // Sleeps after each tick, so direct calls repeat every intervalMs plus the task's own
            // run time.
            SystemClock.sleep(intervalMs)
        }
    }

}
