/*
 * Receives the result of a pending dynamic-link lookup. On success it turns the link into a
 * string, reads its link_id query parameter, checks whether the link's extensions mark a first
 * open, and passes both to SplashActivity.DeepLinkRouter.reportLinkOpen. Failures are only logged
 * in debug builds.
 */
package com.tb.local.player.act

import android.net.Uri
import android.os.Bundle
import android.util.Log
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import ads.loader.AppConfig
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import app.util3.FileUtils

class DynamicLinkListener : OnSuccessListener<PendingDynamicLinkData?>,
    OnFailureListener {
    override fun onSuccess(pendingDynamicLinkData: PendingDynamicLinkData?) {
        var linkUri: Uri?
        val deeplink: String
        // A null result or a null link both leave deeplink empty, and an empty deeplink skips the
        // report below.
        if (pendingDynamicLinkData != null) {
            linkUri = pendingDynamicLinkData.link
            deeplink = linkUri?.toString() ?: ""
        } else {
            deeplink = ""
        }
        if (AppConfig.debug) {
            Log.e(
                "network_disk",
                "deeplink -> $deeplink"
            )
        }
        if (deeplink.isNotEmpty()) {
            val linkId = FileUtils.getQueryParam(deeplink, "link_id")
            var firstOpen = false
            // Falls back to an empty Bundle, so the lookup below finds no scionData and firstOpen
            // stays false.
            val data = pendingDynamicLinkData?.getExtensions() ?: Bundle()
            // An exception here is only printed, so the open is still reported with firstOpen as
            // it stood.
            try {
                data.getBundle("scionData")?.let {
                    firstOpen = it.containsKey("dynamic_link_first_open")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            SplashActivity.DeepLinkRouter.reportLinkOpen(linkId, firstOpen)
        }
    }

    override fun onFailure(error: Exception) {
        if (AppConfig.debug) {
            Log.e("network_disk", "firebase link error ${error.message}")
        }
    }
}
