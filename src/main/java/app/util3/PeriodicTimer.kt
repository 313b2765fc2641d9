package app.util3

import java.util.concurrent.TimeUnit

class PeriodicTimer {
    var stopped = false

    var paused = false

    var intervalMillis = 0L

    var lastUpdateTime = 0L

    var disposable: fb.b_2? = null

    var onTick: (() -> Unit)? = null

    /**
     * Drops any earlier subscription before subscribing again.
     */
    fun restart() {
        disposable?.let {
            if (!it.b()) {
                it.dispose()
            }
            disposable = null
        }
        val ticks = eb.d_2.a(0L, 1L, TimeUnit.SECONDS)
        val dueTicks = nb.b_2(ticks, hb.d_2<Long> {
            // Passes only when not stopped and intervalMillis has elapsed since the last tick. 0
            // lets every tick through.
            if (stopped) {
                false
            } else if (System.currentTimeMillis() - lastUpdateTime >= intervalMillis) {
                true
            } else {
                false
            }
        })
        disposable = nb.b_2(dueTicks, hb.d_2<Long> {
            // Pausing only skips ticks and leaves lastUpdateTime unchanged.
            if (paused) {
                false
            } else {
                true
            }
        })
            .g(sb.a_2.b)
            .c(db.b_2.a())
            .d(hb.b_2<Long> {
                // Stamped before onTick, so the interval counts from the tick's start.
                lastUpdateTime = System.currentTimeMillis()
                onTick?.invoke()
            })
    }
}
