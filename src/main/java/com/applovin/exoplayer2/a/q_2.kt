/*
 * Adapts callbacks from a track selector, a database helper, a task chain, a file loader, the
 * AppLovin SDK and the media player to code held in target, with extra carrying the second value
 * each path needs. kind matters only to invoke, where 0 passes an exception and any other value
 * passes a string to a_2. The SDK listener checks MaxInitializer.initialized so its callback fires
 * once per initializer.
 */
package com.applovin.exoplayer2.a

import android.database.sqlite.SQLiteDatabase
import android.util.Log
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.common.collect.ImmutableList
import ads.loader.AppConfig
import d1.g_2
import java.io.File
import maxsdk.MaxInitializer
import n4.f_2
import tv.danmaku.ijk.media.player.IMediaPlayer
import app.player.PlayerBackend

/** Shared callback object; [kind] selects which handler an event is routed to. */
class q_2(
    val kind: Int,
    val target: Any?,
    val extra: Any?
):
    com.applovin.exoplayer2.l.p_2.a_2,
    g_2.a_2, i2.p_2.a_2<Any?, Any?>,
    f_2.g_2.a_2<f_2.f_3>,
    Continuation<Any?, Any?>,
    AppLovinSdk.SdkInitializationListener,
    IMediaPlayer.OnPreparedListener
{
    // One entry is built per track of the group: with group.c = 3, track indexes 0, 1 and 2 pair
    // with support[0], support[1] and support[2], so support must hold at least group.c values.
    override fun a(groupIndex: Int, group: q3.l0_2, support: IntArray): ImmutableList<f_2.f_3> {
        // target supplies the parameters and extra supplies the text that every entry shares.
        val parameters = target as f_2.c
        val text = extra as String
        val builder = ImmutableList.Builder<f_2.f_3>()
        // When group.c is zero, the loop does not run and an empty list is returned.
        for (index in 0 until group.c)
        {
            builder.add(f_2.f_3(groupIndex, group, index, parameters, support[index], text))
        }
        return builder.build()
    }

    override fun apply(database: Any?): Any? =
        with (database as SQLiteDatabase)
        {
            // When i2.p_2.l gives null, the result is false and no query runs; otherwise the
            // result is whether at least one event row has that context id, with LIMIT 1 stopping
            // at the first match and use closing the cursor.
            i2.p_2.l(this, extra as b2.s_2)?.let { contextId ->
                (target as i2.p_2).j().rawQuery(
                    "SELECT 1 FROM events WHERE context_id = ? LIMIT 1",
                    arrayOf(contextId.toString())
                ).use { cursor ->
                    cursor.moveToNext()
                }
            } ?: false
        }

    override fun invoke(listener: Any?) {
        when (kind)
        {
            0 -> a_2.x(target as com.applovin.exoplayer2.a.b_2.a_2, extra as Exception, listener as com.applovin.exoplayer2.a.b_2)
            else -> a_2.c(target as com.applovin.exoplayer2.a.b_2.a_2, extra as String, listener as com.applovin.exoplayer2.a.b_2)
        }
    }

    // The task is forwarded to c with 0 as the first argument and extra as the map, and c's result
    // becomes the continuation's result.
    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Any? = (target as com.google.firebase.remoteconfig.internal.b_2).c(0L, task, extra as MutableMap<String, String>)

    // g and f are set before h runs, so h sees the new values; when h is null, both values stay
    // set and nothing runs.
    override fun b(f: File) {
        (target as e1.c.b_2).run {
            g = extra as e1.b_2
            this.f = f
            h?.run()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {
        val initializer = target as MaxInitializer
        val callback = extra as (Boolean) -> Unit
        // The callback is only reported on the first initialization.
        if (!initializer.initialized) {
            // initialized is set before the callback is invoked, so a later SDK callback on the
            // same initializer returns without calling it again.
            initializer.initialized = true
            callback.invoke(true)
            // The success line is logged only when AppConfig.debug is set.
            if (AppConfig.debug) {
                Log.i("network_disk", "max init success ")
            }
        }
    }

    override fun onPrepared(player: IMediaPlayer) {
        val listener = target as PlayerBackend.PreparedCallback?
        val videoPlayer = extra as PlayerBackend
        // Nothing happens when no callback is set.
        listener?.onPrepared(videoPlayer)
    }
}
