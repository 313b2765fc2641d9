/*
 * Adapts one stored object to many callback interfaces: each override casts `target` to the type
 * that callback needs and forwards to it, so an instance only works for the interfaces that match
 * what was stored. `kind` matters only in `invoke`, where it picks the listener call. The
 * remote-config handler decodes Base64 values into preferences and the ad configuration, and loads
 * a default ad config once when no ad value exists. The seek handler starts a queued seek after
 * the current one finishes.
 */
package androidx.constraintlayout.core.state

import android.util.Base64

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import ads.loader.AdConfig
import ads.loader.AdConfigHolder

import analytics.AnalyticsCallback

import com.applovin.exoplayer2.l.p_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson

import drm.DrmDispatcher

import extractor.BinarySeeker
import extractor.StreamMetadata


import player.MediaDetails
import player.PlaybackInfo
import player.PlayerEvents
import player.PlayerImpl

import app.player.IjkPlayer

import prefs.PrefKeys

import share.ShareLinks

import store.StoreJob

import sync.SyncGuard

import tv.danmaku.ijk.media.player.IMediaPlayer

import util.CommonUtil
import util.ListenerList

class a_2(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : Interpolator, p_2.a_2, ActivityResultCallback<Any?>, SyncGuard.Section, ListenerList.Event,
    BinarySeeker.TimestampConverter, DrmDispatcher.Event, Continuation<Any?, Any?>, OnCompleteListener<Any?>,
    IMediaPlayer.OnSeekCompleteListener {

    override fun execute(): Any? =
        (target as StoreJob).perform()

    override fun getInterpolation(input: Float): Float =
        Transition.f(target as String?, input)

    /**
     * Dispatches by `kind`: 1, 5, 6 and 7 have their own branches, and every other value,
     * including 0, reports restored DRM keys to an analytics callback.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            1 -> com.applovin.exoplayer2.a.a_2.p(
                target as com.applovin.exoplayer2.a.b_2.a_2?,
                listener as com.applovin.exoplayer2.a.b_2?
            )
            5 -> (listener as PlayerEvents.Listener).onIsPlayingChanged(PlayerImpl.isPlaying(target as PlaybackInfo?))
            6 -> (listener as PlayerEvents.Listener).onMediaMetadataChanged(target as MediaDetails?)
            7 -> (listener as PlayerEvents.Listener).onAvailableCommandsChanged((target as PlayerImpl).availableCommands)
            else -> (listener as AnalyticsCallback).onDrmKeysRestored()
        }
    }

    override fun onActivityResult(o: Any?) {
        @Suppress("UNCHECKED_CAST")
        val callback = target as (ActivityResult?) -> Unit
        val result = o as ActivityResult?
        callback.invoke(result)
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Any? {
        val source = target as TaskCompletionSource<Any?>
        // Copies the task's outcome onto the completion source; the try-variants leave a source
        // that is already complete untouched instead of throwing.
        if (task.isSuccessful) {
            source.trySetResult(task.result)
        } else {
            // A cancelled task has no exception; the source still fails, so no one waits for ever.
            source.trySetException(task.exception ?: java.util.concurrent.CancellationException())
        }
        return null
    }

    override fun onComplete(task: Task<Any?>) {
        val remoteConfig = target as FirebaseRemoteConfig
        // The task argument is never inspected; activation is requested before either key is read.
        remoteConfig.activate()
        val shareConfig = remoteConfig.getString("link_share_and")
        // An empty share value leaves the stored link unchanged, and a decode failure is printed
        // and also changes nothing.
        if (shareConfig.length > 0) {
            try {
                val bs = Base64.decode(shareConfig, Base64.DEFAULT)
                PrefKeys.shareLink = String(bs, Charsets.UTF_8)
                ShareLinks.refresh()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        val adConfig = remoteConfig.getString("ad_json_and")
        if (adConfig.length > 0) {
            try {
                val bs = Base64.decode(adConfig, Base64.DEFAULT)
                val json = String(bs, Charsets.UTF_8)
                // The raw JSON is stored even when Gson then fails to parse it, and the held
                // config is replaced only by a non-null parse result.
                PrefKeys.mAdRemoteConfig = json
                if (json.length != 0) {
                    try {
                        val parsed = Gson().fromJson(json, AdConfig::class.java) as AdConfig?
                        if (parsed != null) {
                            AdConfigHolder.config = parsed
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } else {
            // With no ad value, the default config loads only while the counter is 0; it becomes 1
            // first, so a second completion skips the load. A value that fails to decode never
            // reaches this branch.
            val count = AdConfigHolder.defaultLoadCount
            if (count == 0) {
                AdConfigHolder.defaultLoadCount = count + 1
                AdConfigHolder.loadDefaultConfig()
            }
        }
    }

    override fun onSeekComplete(player: IMediaPlayer?) {
        val videoPlayer = target as IjkPlayer
        val pending = videoPlayer.pendingSeekPosition
        // A position above 0 means another seek was requested while this one ran, so it is issued
        // now and seekPending stays set; for example, pending 15000 issues seekTo(15000), then
        // pending resets to 0.
        if (pending > 0L) {
            try {
                videoPlayer.playerInstance.seekTo(pending)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } else {
            videoPlayer.seekPending = false
        }
        videoPlayer.pendingSeekPosition = 0L
    }

    /** Maps a time in microseconds to a sample index within the stream. */
    override fun timeUsToTargetTime(timeUs: Long): Long {
        val metadata = target as StreamMetadata
        // Converts using the stream's sample rate, then clamps to the valid sample range:
        // 2,000,000 µs at 44,100 Hz gives 88,200, which is capped at 49,999 for a 50,000-sample
        // stream; negative times become 0.
        return CommonUtil.constrainValue(timeUs * metadata.sampleRate / 1000000L, 0L, metadata.totalSamples - 1L)
    }
}
