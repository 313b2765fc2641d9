package ads.loader

import android.util.Log
import app.analytics.AnalyticsUtils
import app.analytics.BodyMapper
import app.analytics.EventUploader
import app.analytics.JsonResultConsumer
import app.listeners.LazyUtils

object CacheUploader : hb.b_2<Any?> {
    override fun accept(aLong: Any?) {
        (aLong as Number).toLong()
        if (AppConfig.debug) {
            Log.i("network_disk", "checkCacheUpload ------------ ")
        }
        val temp = PendingCache.pending
        if (temp.isNotEmpty()) {
            val temp = HashSet(temp)
            val analytics = AnalyticsUtils.analyticsLazy.value
            val body = temp.toString()
            val uploader = EventUploader(analytics, temp)
            nb.f_2(
                nb.f_2(
                    nb.f_2(eb.d_2.b(""), NativePlayRenderer.DEFAULT),
                    BodyMapper(body)
                ),
                LazyUtils.DEFAULT
            )
                .g(sb.a_2.b)
                .c(db.b_2.a())
                .d(JsonResultConsumer(uploader))
        }
    }
}
