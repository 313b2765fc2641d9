/*
 * Calls onTick on the main thread at most once per intervalMillis, checking once a second. restart
 * replaces any running subscription, and stopped or paused suppress ticks without ending it.
 */
package app.util3

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class PeriodicTimer {
    var stopped = false

    var paused = false

    var intervalMillis = 0L

    var lastUpdateTime = 0L

    var disposable: Disposable? = null

    var onTick: (() -> Unit)? = null

    fun restart() {
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
            disposable = null
        }
        // The first check runs at once, then every second; while lastUpdateTime is still 0, the
        // first check passes.
        val ticks = Observable.interval(0L, 1L, TimeUnit.SECONDS)
        val dueTicks = ticks.filter(Predicate<Long> {
            if (stopped) {
                false
            } else if (System.currentTimeMillis() - lastUpdateTime >= intervalMillis) {
                true
            } else {
                false
            }
        })
        disposable = dueTicks.filter(Predicate<Long> {
            if (paused) {
                false
            } else {
                true
            }
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<Long> {
                // Stamped on the main thread, so the next interval is measured from delivery
                // rather than from the tick.
                lastUpdateTime = System.currentTimeMillis()
                onTick?.invoke()
            })
    }
}
