/*
 * Runs one of two jobs picked by its constructor. The two-argument form sends an install event
 * once per key and stores the ping time so later runs skip it. The three-argument form fetches a
 * settings JSON through m_2, stores a non-empty one under key and hands it to m_2.d, then always
 * calls m_2.e() and resets m_2.b.
 */
package app.attribution

import android.content.Context
import com.facebook.internal.m_2
import org.json.JSONObject

class AttributionTask : Runnable {
    // 0: install ping, otherwise: gatekeeper refresh
    private val taskType: Int
    private val key: String
    private val prefsName: String
    private val context: Context

    constructor(prefStoreName: String, context: Context, key: String) {
        taskType = 1
        prefsName = prefStoreName
        this.context = context
        this.key = key
    }

    constructor(context: Context, key: String) {
        taskType = 0
        prefsName = "com.facebook.sdk.attributionTracking"
        this.context = context
        this.key = key
    }


    override fun run() {
        when (taskType) {
            0 -> {
                val preferences = context.getSharedPreferences(
                    prefsName,
                    Context.MODE_PRIVATE
                )
                val pingKey = "pingForOnDevice$key"
                val lastPing = preferences.getLong(pingKey, 0L)
                // A stored 0 means no ping yet; the time is written only after sendEvents returns,
                // so a throw there leaves the next run to retry.
                if (lastPing == 0L) {
                    CoverLoadListener.sendEvents(
                        CoverLoadListener.EventType.MOBILE_APP_INSTALL, key,
                        emptyList()
                    )
                    val editor = preferences.edit()
                    editor.putLong(pingKey, System.currentTimeMillis())
                    editor.apply()
                }
            }

            else -> {
                val settingsResponse: JSONObject = m_2.a()
                // An empty response stores nothing and leaves m_2.e unchanged, but the two calls
                // below still run.
                if (settingsResponse.length() != 0) {
                    m_2.d(prefsName, settingsResponse)
                    val editor = context.getSharedPreferences(
                        "com.facebook.internal.preferences.APP_GATEKEEPERS",
                        Context.MODE_PRIVATE
                    ).edit()
                    editor
                        .putString(key, settingsResponse.toString())
                        .apply()
                    m_2.e=System.currentTimeMillis()
                }
                m_2.e()
                // Reset on every run of this branch, whether or not a response was stored.
                m_2.b.set(false)
            }
        }
    }
}
