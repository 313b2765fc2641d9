/*
 * Stateless Rx error consumer that ignores the error's content and logs one fixed line only when
 * AppConfig.debug is set.
 */
package app.history

import android.util.Log
import ads.loader.AppConfig
import io.reactivex.rxjava3.functions.Consumer

object PlayDataErrorLogger : Consumer<Any> {
    override fun accept(throwable: Any) {
        if (AppConfig.debug) {
            Log.i("network_disk", "play data update error")
        }
    }
}
