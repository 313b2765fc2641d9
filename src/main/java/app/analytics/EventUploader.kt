package app.analytics

import api.UploadApi
import app.analytics.AnalyticsUtils.toRequestBody

class EventUploader(
    @JvmField val api: UploadApi,
    events: HashSet<String>
) : (String) -> Unit {

    @JvmField
    val events: Set<String> = events

    override fun invoke(event: String) {
        api.upload(event.toRequestBody())
            .g(sb.a_2.b)
            .c(db.b_2.a())
            .e(
                lb.c(
                    AppEventsCleaner<Any>(events),
                    ErrorLogger,
                )
            )
    }

}
