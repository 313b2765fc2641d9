/*
 * Forwards events from providers, a database task, listener sets, a task chain, native ad loading
 * and the media player to objects carried in target and extra. invoke chooses by kind: 1 passes an
 * exception to a_2.T, 3 and 4 call listener methods, and any other kind passes extra as s4.o_2
 * before calling G0. onNativeAdLoaded fills a NativeAdWrapper with the ad and a session record
 * before notifying its callback.
 */
package com.applovin.exoplayer2.a

import ads.model.AdInfo
import ads.model.AdSession
import ads.reward.NativeAdWrapper
import android.content.Context
import android.content.Intent
import androidx.constraintlayout.core.state.g_2
import com.applovin.exoplayer2.an
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import h2.h_2
import tv.danmaku.ijk.media.player.IMediaPlayer
import app.player.PlayerBackend

/** Shared callback object; [kind] selects which handler an event is routed to. */
class y_2(
    val kind: Int,
    val target: Any?,
    val extra: Any?
):
    com.applovin.exoplayer2.l.p_2.b_2<Any?>, com.applovin.exoplayer2.l.p_2.a_2, j2.b_2.a_2<Any?>,
    r4.q_2.a_2<Any?>,
    j7.a_2.a_3<Any?>,
    Continuation<Any?, Any?>,
    NativeAd.OnNativeAdLoadedListener,
    IMediaPlayer.OnErrorListener,
    IMediaPlayer.OnInfoListener
{
    // The provider goes to target first and then to extra, so if target's a throws, extra is never
    // reached.
    @Suppress("UNCHECKED_CAST")
    override fun a(provider: j7.b_2<Any?>) {
        (target as j7.a_2.a_3<Any?>).a(provider)
        (extra as j7.a_2.a_3<Any?>).a(provider)
    }

    // extra is passed as an iterable to c.e on target, and null is always returned.
    @Suppress("UNCHECKED_CAST")
    override fun execute(): Any? {
        (target as h_2).c.e(extra as Iterable<Nothing>)
        return null
    }

    override fun invoke(listener: Any?) {
        when (kind)
        {
            1 -> a_2.T(target as com.applovin.exoplayer2.a.b_2.a_2, extra as Exception, listener as com.applovin.exoplayer2.a.b_2)
            3 -> (listener as n2.b_2).U()
            // c0 runs before E on the same listener.
            4 -> (listener as n2.b_2).run {
                c0()
                E()
            }
            else -> (listener as n2.b_2).apply {
                // H0 receives extra before G0 runs.
                H0(extra as s4.o_2)
                G0()
            }
        }
    }

    // target, extra, the listener and the flags are all forwarded to a_2.M, which supplies the
    // result.
    override fun invoke(listener: Any?, flags: com.applovin.exoplayer2.l.m_2) = a_2.M(target as a_2, extra as an, listener as com.applovin.exoplayer2.a.b_2, flags)

    override fun onError(player: IMediaPlayer, what: Int, errorExtra: Int): Boolean =
        with (target as PlayerBackend.ErrorCallback?)
        {
            // The error is reported as handled only when a callback is set; with none, false is
            // returned.
            if (this != null) {
                onError(what)
                true
            } else false
        }

    override fun onNativeAdLoaded(ad: NativeAd) {
        with (target as NativeAdWrapper) {
            (extra as AdInfo).let { adUnit ->
                nativeAd = ad
                val responseInfo = ad.responseInfo
                val sdkInfo = factory
                // The session takes the factory's name and the ad unit's placement id, and
                // description holds the factory's version.
                adInfo = AdSession(sdkInfo.getName(), adUnit.placementId).apply {
                    // headline keeps its default when the response info or the loaded adapter
                    // info is null.
                    responseInfo?.loadedAdapterResponseInfo?.let { realSourceInfo ->
                        headline = realSourceInfo.adSourceName
                    }
                    description = sdkInfo.getVersion()
                    label = "Native"
                }
                // Paid events on this ad are routed to a NativePaidListener built from this
                // wrapper and 11.
                ad.setOnPaidEventListener(androidx.core.view.NativePaidListener(this, 11))
                // By this point nativeAd, adInfo and the paid listener are all set, so the
                // callback sees the loaded ad; a null adCallback skips notification.
                adCallback?.onAdLoaded(this, adUnit)
            }
        }
    }

    override fun onInfo(player: IMediaPlayer, what: Int, infoExtra: Int): Boolean {
        val listener = target as PlayerBackend.InfoCallback?
        val videoPlayer = extra as PlayerBackend
        return listener?.onInfo(videoPlayer, what, infoExtra) ?: false
    }

    override fun then(task: Task<Any?>): Any? {
        val context = target as Context
        val intent = extra as Intent
        // A new task is started from context and intent only on Android O or later when the task's
        // result is 402; otherwise the incoming task is returned unchanged.
        return if (PlatformVersion.isAtLeastO() && (task.result as Int) == 402)
        {
            q7.j_2.a(context, intent).continueWith(q7.h_2(), g_2(18))
        } else task
    }
}
