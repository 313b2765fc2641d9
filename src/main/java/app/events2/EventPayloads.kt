/*
 * Builds analytics event payloads and queues them in EventStore.pendingEvents, from where
 * EventHelpers.accept later sends them. buildDeviceInfo assembles a device and session JSON
 * object, sendBuildEvent nests install details into it, and postEvent serializes the result and
 * adds it to the shared set on a new thread. providerHolder supplies the HTTP client used for
 * sending.
 */
package app.events2

import ads.loader.AppConfig
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.webkit.WebSettings
import app.net.ApiFactory
import app.util3.FileUtils
import app.util3.TextHolder
import app.util3.getNetworkOperator
import com.tb.local.player.TheApplication
import common.UserSession
import org.json.JSONObject
import prefs.PrefKeys
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object EventPayloads {

    @JvmField
    val providerHolder = UserSession.createLazy {
        ApiFactory.createClient()
    }

    @JvmStatic
    fun buildDeviceInfo(): JSONObject {
        // Throws a NullPointerException if the application instance is not set yet.
        val application = TheApplication.instance!!
        val info = JSONObject().apply {
            var twinge = ""
            // A failed read of the setting is printed and leaves the value empty.
            try {
                TheApplication.instance?.let { twinge = Settings.System.getString(it.contentResolver, "android_id") }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            put("twinge", twinge)
            put("lariat", Locale.getDefault().country)
            put("charisma", TheApplication.instance.getNetworkOperator())
            put("vasquez", Build.MODEL)
            put("n", TextHolder.text)
            put("goddard", Build.MANUFACTURER)
            put("brandish", FileUtils.deviceValue(application))
            // Offset in whole hours, truncated by integer division: an offset of +5:30 is 19800000
            // ms, which gives 5.
            put("jacques", TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000)
            put("tapis", System.currentTimeMillis())
            put("plenary", "err")
            put("clogging", "1.7.3")
            put("railroad", Locale.getDefault().toString())
            // The distinct id is created once when the stored value is empty, saved to PrefKeys
            // and reused on later calls.
            var distinctId: String = PrefKeys.cloakDistinctId
            if (distinctId?.isEmpty()!!) {
                distinctId = java.util.UUID.randomUUID().toString()
                PrefKeys.cloakDistinctId = distinctId
            }
            put("stadia", distinctId)
            put("wiry", Build.BRAND)
            put("trollop", Build.VERSION.RELEASE)
            put("golly", "media.app.example")

            // A fresh UUID on each call, together with the timestamp, keeps otherwise identical
            // events distinct in the set.
            val uuid = java.util.UUID.randomUUID().toString()
            put("coplanar", uuid)
        }
        info.put("belgrade", JSONObject().apply {
            put("iplayer_uid", UserSession.uid)
            put("iplayer_email", UserSession.email)
            // Is "new" when the first launch falls on today's date as formatted in the default
            // time zone, and "old" otherwise.
            put("iplayer_user",
                if (SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(UserSession.firstLaunchTime) == SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(System.currentTimeMillis())) "new" else "old"
            )
            put("iplayer_linkid", UserSession.linkId)
            put("iplayer_resource", UserSession.resource)
        })
        return info
    }

    @JvmStatic
    fun postEvent(params: JSONObject) {
        val event = params.toString()
        // Beyond 1,000,000 pending events, new ones are dropped with only a debug log.
        if (EventStore.pendingEvents.size > 1000000) {
            dt("network_disk","event max 100w个了不能再添加了")
            return
        }
        // The add runs on a new thread, so the event may not yet be in the set when postEvent
        // returns.
        Thread {
            EventStore.pendingEvents.add(event)
        }.start()
    }

    @JvmStatic
    fun sendBuildEvent(installInfo: InstallInfo) {
        // Install details go under their own key beside the device fields; the event is only
        // queued here, not sent.
        val jsonObject = buildDeviceInfo()
        val ob = JSONObject()
        ob.put("ransack", "build/" + Build.ID)
        ob.put("endicott", installInfo.referrerUrl)
        ob.put("yttrium", installInfo.installVersion)
        val userAgent: String = WebSettings.getDefaultUserAgent(TheApplication.instance)
        ob.put("valiant", userAgent)
        ob.put("math", "sangaree")
        ob.put("holly", installInfo.referrerClickTime)
        ob.put("frau", installInfo.installBeginTime)
        ob.put("scorn", installInfo.referrerClickServerTime)
        ob.put("yaounde", installInfo.installBeginServerTime)
        ob.put("cutlass", installInfo.firstInstallTime)
        ob.put("fowl", installInfo.lastUpdateTime)
        jsonObject.put("belgian", ob)
        postEvent(jsonObject)
    }


    private fun dt(tag:String,msg:String){
        if(AppConfig.debug){
            Log.i(tag,msg,)
        }
    }


}
