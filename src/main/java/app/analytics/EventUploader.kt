/*
 * Sends one event string as a JSON body through ApiService.upload, subscribing on the io scheduler
 * and observing on the main thread. On success, AppEventsCleaner removes the event set given here;
 * on failure, ErrorLogger handles the error.
 */
package app.analytics

import app.api.ApiService
import app.analytics.AnalyticsUtils.toRequestBody
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class EventUploader(
    @JvmField val api: ApiService,
    events: HashSet<String>
) : (String) -> Unit {

    @JvmField
    val events: Set<String> = events

    override fun invoke(event: String) {
        api.upload(event.toRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                AppEventsCleaner<Any>(events),
                ErrorLogger,
            )
    }

}
