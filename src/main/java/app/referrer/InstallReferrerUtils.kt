/*
 * Builds an InstallInfo record from install referrer details and decides whether a referrer query
 * string comes from an ad campaign. getQueryParam splits the string on '&' and matches keys
 * without regard to case, and isAdCampaign applies its rules on top of it.
 */
package app.referrer

import android.content.Context
import android.content.pm.PackageInfo
import app.events2.InstallInfo
import com.android.installreferrer.api.ReferrerDetails
import com.tb.local.player.TheApplication

object InstallReferrerUtils {

    fun buildInstallInfo(details: ReferrerDetails): InstallInfo {
        val referrerUrl = details.getInstallReferrer() ?: ""
        val referrerVersion = details.getInstallVersion() ?: ""
        val referrerClickTime = details.getReferrerClickTimestampSeconds()
        val installBeginTime = details.getInstallBeginTimestampSeconds()
        val referrerClickTimeServer = details.getReferrerClickTimestampServerSeconds()
        val installBeginTimeServer = details.getInstallBeginTimestampServerSeconds()

        // This throws if appContext is not set yet; when called from InstallReferrerHandler, that
        // handler's catch absorbs the exception.
        val context: Context = TheApplication.appContext!!
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Milliseconds, as PackageInfo gives them.
        val nowMillis = System.currentTimeMillis()
        // If the package lookup failed, both times fall back to the current time rather than zero.
        val installTime = packageInfo?.firstInstallTime ?: nowMillis
        val updateTime = packageInfo?.lastUpdateTime ?: nowMillis

        return InstallInfo(
            referrerUrl, referrerVersion,
            referrerClickTime, installBeginTime,
            referrerClickTimeServer, installBeginTimeServer,
            installTime, updateTime
        )
    }

    fun getQueryParam(url: String, key: String): String {
        try {
            val splitter = Regex("&")
            for (param in splitter.split(url)) {
                // The key is matched without regard to case, so 'GCLID=x' matches, and no URL
                // decoding is done, so 'a%20b' comes back as is. Only the first match counts.
                if (param.startsWith(key + "=", true)) {
                    return param.substring((key + "=").length)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    fun isAdCampaign(referrerUrl: String): Boolean {
        // Any non-empty gclid wins outright. 'utm_source=Facebook&utm_medium=organic' returns
        // false before the facebook rule is reached, while 'utm_source=google&utm_campaign=x'
        // returns true because both values are non-empty.
        if (getQueryParam(referrerUrl, "gclid").length > 0) return true
        if (getQueryParam(referrerUrl, "utm_medium") == "organic") return false
        val source = getQueryParam(referrerUrl, "utm_source")
        val campaign = getQueryParam(referrerUrl, "utm_campaign")
        if (source.contains("facebook", true)) return true
        return source.length > 0 && campaign.length > 0
    }
}
