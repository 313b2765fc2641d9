/*
 * After a successful upload, removes exactly the sent events from the shared store, keeping any
 * added in the meantime, then starts another UploadTask(2) thread. The count and result are logged
 * only in debug mode.
 */
package app.analytics

import ads.loader.AppConfig
import ads.loader.AppEventStore
import android.util.Log
import tasks.UploadTask

class AppEventsCleaner<T>(
    @JvmField val events: Set<String>
) : io.reactivex.rxjava3.functions.Consumer<String> {

    override fun accept(result: String) {
        val msg = "appevents count ${events.size} - $result"
        if (AppConfig.debug) {
            Log.i("network_disk", msg)
        }
        AppEventStore.events.removeAll(events)
        Thread(UploadTask(2)).start()
    }

}
