package app.history

import android.util.Log
import ads.loader.AppConfig
import hb.b_2

object PlayDataErrorLogger : b_2 {
    /**
     * The throwable is ignored; only debug builds log that the update failed.
     */
    override fun accept(throwable: Any?) {
        if (AppConfig.isDebug) {
            Log.i("network_disk", "play data update error")
        }
    }
}
