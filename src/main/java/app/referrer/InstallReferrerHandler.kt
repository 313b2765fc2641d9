/*
 * Handles the result of connecting to the Play install referrer service. On OK it reads the
 * referrer details, marks the install as ad-attributed and starts the player when the referrer
 * string qualifies, and sends a one-time install event built from the same details.
 * FEATURE_NOT_SUPPORTED and SERVICE_UNAVAILABLE are only logged in debug builds; other codes and
 * disconnection are ignored.
 */
package app.referrer

import ads.loader.AppConfig
import android.util.Log
import app.events2.EventPayloads
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.tb.local.player.PlayerStartup
import prefs.PrefKeys

/**
 * Install referrer state listener.
 */
class InstallReferrerHandler(val referrerClient: InstallReferrerClient) :
    InstallReferrerStateListener {

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK -> {
                try {
                    // Reading installReferrer can throw, for example when the connection has
                    // dropped; the catch below absorbs that, and then neither the campaign flag
                    // nor the install event is set.
                    val response: ReferrerDetails = referrerClient.installReferrer
                    val referrerUrl: String = response.getInstallReferrer() ?: ""

                    val msg = "referrerUrl " + referrerUrl
                    if (AppConfig.debug) {
                        Log.i("network_disk", msg)
                    }

                    // install attributed to an ad campaign
                    if (InstallReferrerUtils.isAdCampaign(referrerUrl)) {
                        PrefKeys.isReferrerPass = true
                        PlayerStartup.initialize()
                    }

                    // report the install only once
                    if (!PrefKeys.isReportTbaInstallEvent) {
                        // The flag is set before the event is sent, so if buildInstallInfo or
                        // sendBuildEvent throws, the event is not retried on a later connection.
                        PrefKeys.isReportTbaInstallEvent = true
                        EventPayloads.sendBuildEvent(InstallReferrerUtils.buildInstallInfo(response))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                if (AppConfig.debug) Log.e("network_disk", "install referrer FEATURE_NOT_SUPPORTED")
            }
            InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                if (AppConfig.debug) Log.e("network_disk", "install referrer SERVICE_UNAVAILABLE")
            }
        }
    }

    override fun onInstallReferrerServiceDisconnected() {}
}
