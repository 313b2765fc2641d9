/*
 * Observes lifecycle events and acts only on ON_START. It posts a device-info analytics event with
 * one fixed extra field. Then, when the tracked current activity exists, is not destroyed and is
 * not the splash screen, it requests an open ad and asks AdManager to show one on that activity.
 */
package com.tb.ad.helper

import ads.loader.AdInfo
import ads.loader.AdManager
import ads.loader.AppConfig
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.events2.EventPayloads
import app.ui.ActivityLifecycleTracker
import com.tb.local.player.act.SplashActivity

class LifecycleManager :  LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                val t = ActivityLifecycleTracker.currentActivity?.get()
                if (AppConfig.debug) Log.i("network_disk", "tickSession --------------------------")
                val payload = EventPayloads.buildDeviceInfo().apply {
                    put("derision","sorority")
                }
                EventPayloads.postEvent(payload)
                // The event above is posted even when this check fails and no ad is shown.
                if (t !=null &&!t.isDestroyed && t !is SplashActivity) {
                    if (AppConfig.debug)Log.e("network_disk", "onMoveToForeground -----------")
                    AdManager.requestOpenAd("", null)
                    AdManager.showAd(t, "Open", AdInfo("open"), null)
                }
            }
            else -> {}
        }
    }
}
