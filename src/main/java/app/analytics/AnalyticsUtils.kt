/*
 * Builds JSON analytics events and queues them for upload. reportAdvProfit fills an ad revenue
 * record, and addDeviceInfo appends device, locale and identity fields to that same object.
 * enqueue then adds the serialized string to the shared AppEventStore.events list and starts an
 * upload thread. toRequestBody wraps such strings as JSON request bodies.
 */
package app.analytics

import ads.loader.AdInfo
import ads.loader.AppEventStore
import ads.revenue.AppPaidValue
import android.os.Build
import android.provider.Settings
import app.net.ApiFactory
import app.util3.TextHolder
import app.util3.getNetworkOperator
import app.util3.getNetworkType
import com.tb.local.player.TheApplication
import common.UserSession
import display.Dimens
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import prefs.PrefKeys
import tasks.UploadTask

object AnalyticsUtils {

    @JvmField
    val analyticsLazy = UserSession.createLazy {
        ApiFactory.createApi()
    }

    @JvmStatic
    fun addDeviceInfo(data: JSONObject) {
        // With no application instance nothing is added, so the caller's object goes on without
        // any device fields.
        val app = TheApplication.instance ?: return
        val isNru: Int
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val tar = format.format(UserSession.installTime)
        // The new-user flag compares calendar days in the default time zone, so an install at
        // 23:50 reported at 00:10 the next day gives 0.
        isNru = if (tar == format.format(System.currentTimeMillis())) 1 else 0
        data.put("is_nru", isNru)
        data.put("network_type", app.getNetworkType())
        data.put("bundle_id", "app.bundle.example")
        data.put(
            "idfa",
            ""
        )
        data.put("screen_dpi", Dimens.dpi.toString())
        var android_id = ""
        try {
            // If the lookup fails, the error is logged and android_id keeps its initial value.
            android_id = Settings.System.getString(
                app.getContentResolver(),
                Settings.Secure.ANDROID_ID
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        data.put("android_id", android_id)
        data.put("operator", app.getNetworkOperator())
        data.put("screen_res", Dimens.screenWidth.toString() + "x" + Dimens.screenHeight)
        data.put("brand", Build.BRAND)
        data.put(
            "app_version",
            "1.7.3"
        )
        data.put("os_version", Build.VERSION.RELEASE)
        data.put("os_country", Locale.getDefault().country)
        var distinct_id: String = PrefKeys.cloakDistinctId
        // The id is created once and persisted, so every later event from this install carries the
        // same value.
        if (distinct_id.isEmpty()) {
            distinct_id = UUID.randomUUID().toString()
            PrefKeys.cloakDistinctId = distinct_id
        }
        data.put("distinct_id", distinct_id)
        data.put("device_model", Build.MODEL)
        data.put("os", "android")
        // The offset is in whole hours, truncated toward zero and including daylight saving at the
        // current instant: +5:30 gives 5, and -3:30 gives -3.
        data.put(
            "zone_offset",
            TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000
        )
        data.put("client_ts", System.currentTimeMillis())
        data.put("manufacturer", Build.MANUFACTURER)
        data.put("system_language", Locale.getDefault().toString())
        data.put("sdk_ver", Build.VERSION.SDK_INT.toString())
        data.put("gaid",
            TextHolder.text
        )
    }

    // The pending queue is capped; events past the limit are dropped.
    @JvmStatic
    fun enqueue(msg: String) {
        val events = AppEventStore.events
        // The size check runs before adding, so the list can reach 100001 entries, and each
        // accepted event starts its own UploadTask(2) thread.
        if (events.size <= 100000) {
            events.add(msg)
            Thread(UploadTask(2)).start()
        }
    }

    /**
     * Gives a fresh random UUID on every read, so each event gets a distinct log_id.
     */
    @JvmStatic
    val newRequestId: String
        get() = UUID.randomUUID().toString()

    /**
     * Wraps the string as a request body whose media type is JSON with UTF-8.
     */
    @JvmStatic
    fun String.toRequestBody(): RequestBody =
        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), this)

    @JvmStatic
    fun reportAdvProfit(value: AppPaidValue, info: AdInfo) {
        val data = JSONObject()
        // An empty adType falls back to UserSession.defaultUid for the uid field.
        val id = info.adType.ifEmpty {
            UserSession.defaultUid
        }
        val nid = info.adLevel
        // An empty adLevel makes the event app_adv_profit and any other value makes it adv_profit;
        // the same adLevel is sent as link_id.
        val event = if (nid.isEmpty()) "app_adv_profit" else "adv_profit"
        data.put("event_type", event)
        data.put("uid", id)
        data.put("channel_id", info.adPlacement)
        data.put("link_id", nid)
        data.put("file_id", info.adSource)
        data.put("log_id", newRequestId)
        data.put("cur", value.currencyCode)
        data.put("val", value.value.toString())
        data.put("version", "")
        // Device fields are appended before serialization, so they are part of the queued string.
        addDeviceInfo(data)
        enqueue(data.toString())
    }

}
