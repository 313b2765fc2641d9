/*
 * Handles a failed upload by logging its message, in debug mode only; nothing is removed from the
 * event store.
 */
package app.analytics

import ads.loader.AppConfig
import android.util.Log

object ErrorLogger : io.reactivex.rxjava3.functions.Consumer<Throwable> {

    override fun accept(result: Throwable) {
        val msg = " appevents error ${result.message}"
        if (AppConfig.debug) {
            Log.i("network_disk", msg)
        }
    }

}
