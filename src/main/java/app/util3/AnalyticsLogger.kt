/*
 * Sends each named event to two sinks: Firebase Analytics, when the application instance exists,
 * and a JSON payload built from device info and posted through EventPayloads. The same map feeds
 * both, as string bundle entries for Firebase and as a nested JSON object keyed by the event name.
 */
package app.util3

import android.os.Bundle
import android.util.Log
import app.events2.EventPayloads
import ads.loader.AppConfig
import com.google.firebase.analytics.FirebaseAnalytics
import com.tb.local.player.TheApplication
import org.json.JSONObject

object AnalyticsLogger {
    fun logEvent(eventName: String, map: Map<*, *>?) {
        TheApplication.instance?.let {
            if (AppConfig.debug) {
                Log.i("network_disk", "event -> $eventName")
            }
            FirebaseAnalytics.getInstance(it).logEvent(
                eventName,
                if (map.isNullOrEmpty()) null else Bundle().apply {
                    map.entries.forEach { bundle ->
                        putString(bundle.key as String?, bundle.value as String?)
                    }
                })
        }
        if (AppConfig.debug) {
            Log.i("network_disk", "tickAppEvent --------------------------")
        }
        // This runs even when the application instance is null.
        val event = EventPayloads.buildDeviceInfo()
        // The event name goes under "derision" and also keys its parameters, e.g. logEvent("x",
        // {"a":"1"}) adds "derision":"x" and "x":{"a":"1"}.
        event.put("derision", eventName)
        val params = JSONObject()
        map?.entries?.forEach { entry ->
            params.put(entry.key as String?, entry.value)
        }
        event.put(eventName, params)
        EventPayloads.postEvent(event)
    }

    fun logPlaySource(value: String) {
        val param = hashMapOf(Pair("value", value))
        logEvent("play_source_and", param)
    }

}
