/*
 * Routes one stored object to many callback interfaces. Each override casts target to the type its
 * interface needs and forwards the event, so an instance works only through the method that
 * matches what it was built with, and a mismatch throws ClassCastException. The paths cover player
 * listener dispatch, rescheduling stored queries, turning ad revenue into AppPaidValue and
 * cancelling a scheduled future when a task completes. One path is a Remote Config continuation
 * that resets the activated cache and replaces the A/B experiments.
 */
package com.applovin.exoplayer2.a

import abt.AbtException
import ads.max.MaxNativeAdapter
import ads.reward.InterstitialAdWrapper
import ads.revenue.AppPaidValue
import android.util.Log
import android.view.Display
import com.applovin.exoplayer2.c.i_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.inmobi.media.ab_2
import com.inmobi.media.da
import dispatch.Dispatcher
import java.util.concurrent.ScheduledFuture
import media.PlaybackInfo
import media.Player
import media.PlayerImpl
import media.analytics.AnalyticsListener
import media.metadata.Metadata
import media.util.FlagSet
import media.util.ListenerSet
import org.json.JSONException
import remoteconfig.RemoteConfigClient
import remoteconfig.cache.ConfigContainer
import scheduler.RescheduleTask
import sync.SyncGuard

/**
 * Only target and kind are stored. target must be the type that the called interface method casts
 * it to, and kind matters only to invoke.
 */
class e0_2(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : com.applovin.exoplayer2.l.p_2.a_2, i_2.a_2, com.applovin.exoplayer2.m.m_2.b_2.a_2,
    SyncGuard.Block, ListenerSet.IterationFinishedEvent, ListenerSet.Event, OnCompleteListener<Any>, Continuation<Any?, Any?>,
    ab_2, OnPaidEventListener, MaxAdRevenueListener, Dispatcher.Callback {

    /**
     * Wraps the accumulated flags in Player.Events and reports them against impl.wrapper rather
     * than against impl itself.
     */
    override fun onIterationFinished(listener: Any?, flags: FlagSet) {
        val impl = target as PlayerImpl
        val playerListener = listener as Player.Listener
        playerListener.onEvents(impl.wrapper, Player.Events(flags))
    }

    /**
     * Runs each query from task.source through the scheduler with the same second argument, 1. The
     * block has only side effects, so it returns null.
     */
    override fun execute(): Any? {
        val task = target as RescheduleTask
        for (query in task.source.queries()) {
            task.scheduler.schedule(query, 1)
        }
        return null
    }

    override fun finish() {
        da.a(target as da)
    }

    /**
     * Kinds 0, 6 and 7 have their own branches, and every other kind calls onDrmKeysLoaded, so an
     * unexpected kind reports a DRM event instead of failing. Kinds 6 and 7 read only target.
     */
    override fun invoke(listener: Any?) = when (kind) {
        0 -> a_2.m(target as b_2.a_2, listener as b_2)
        6 -> {
            val info = target as PlaybackInfo
            (listener as Player.Listener).onPlaybackStateChanged(info.playbackState)
        }
        7 -> {
            val metadata = target as Metadata
            (listener as Player.Listener).onMetadata(metadata)
        }
        else -> {
            (listener as AnalyticsListener).onDrmKeysLoaded()
        }
    }

    /**
     * ad must not be null because the !! throws on null; when the adapter has no callback, the
     * revenue is dropped.
     */
    override fun onAdRevenuePaid(ad: MaxAd?) {
        val adapter = target as MaxNativeAdapter
        // Converts revenue in currency units to whole micros and truncates the result:
        // 0.0123456789 becomes 12345.6789, then 12345. The currency is always "USD", whatever the
        // ad reports.
        val micros = (ad!!.revenue * 1000000).toLong()
        val value = AppPaidValue(micros, "USD", 0)
        adapter.callback?.onPaidEvent(value)
    }

    /**
     * Cancels the scheduled future once the task completes, whether it succeeded or failed;
     * passing false lets the future finish if it is already running.
     */
    override fun onComplete(task: Task<Any>) {
        (target as ScheduledFuture<*>).cancel(false)
    }

    override fun onDefaultDisplayChanged(display: Display) {
        com.applovin.exoplayer2.m.m_2.a(target as com.applovin.exoplayer2.m.m_2, display)
    }

    /**
     * Copies the three AdValue fields unchanged into AppPaidValue; when the wrapper has no options
     * listener, the event is dropped.
     */
    override fun onPaidEvent(value: AdValue) {
        val listener = (target as InterstitialAdWrapper).options
        if (listener != null) {
            val valueMicros = value.valueMicros
            val currencyCode = value.currencyCode
            val precisionType = value.precisionType
            listener.onPaidEvent(AppPaidValue(valueMicros, currencyCode, precisionType))
        }
    }

    override fun releaseOutputBuffer(buffer: i_2) {
        (target as com.applovin.exoplayer2.i.d_2).a(buffer as com.applovin.exoplayer2.i.k_2)
    }

    /**
     * Yields true only when task succeeded; a failed task leaves the activated cache untouched and
     * yields false.
     */
    override fun then(task: Task<Any?>): Any? {
        val remoteConfig = target as RemoteConfigClient
        var activated = false
        if (task.isSuccessful) {
            val cache = remoteConfig.activatedCache
            // Locking on cache makes the swap of cachedTask to an already completed null task
            // atomic for other code that synchronizes on the same cache object.
            synchronized(cache) {
                cache.cachedTask = Tasks.forResult(null)
            }
            cache.storage.clear()
            // A successful task with a null result still counts as activated; the only effect is
            // the logged error.
            if (task.result != null) {
                val experiments = (task.result as ConfigContainer).experiments
                val abTesting = remoteConfig.abTesting
                if (abTesting != null) {
                    // JSON and ABT failures are logged and swallowed, so they never change the
                    // returned flag.
                    try {
                        abTesting.replaceExperiments(RemoteConfigClient.toExperimentList(experiments))
                    } catch (e: JSONException) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e)
                    } catch (e: AbtException) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e)
                    }
                }
            } else {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
            }
            activated = true
        }
        return activated
    }
}
