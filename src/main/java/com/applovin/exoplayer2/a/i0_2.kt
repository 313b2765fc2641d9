/*
 * Adapts one object holding a kind and two arguments to several callbacks: pending-event checks,
 * analytics listener dispatch, video-size forwarding and a Remote Config fetch continuation that
 * records the fetch outcome.
 */
package com.applovin.exoplayer2.a

import app.player.PlayerBackend
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import java.util.Date
import media.analytics.AnalyticsListener
import media.util.ListenerSet
import remoteconfig.ThrottledFetchException
import scheduler.TaskHolder
import sync.SyncGuard
import transport.EventQuery
import tv.danmaku.ijk.media.player.IMediaPlayer

class i0_2(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val extra: Any?,
) : com.applovin.exoplayer2.l.p_2.a_2, SyncGuard.Block, ListenerSet.Event,
    Continuation<Any, Any>, IMediaPlayer.OnVideoSizeChangedListener {

    /**
     * Returns the store's answer for the query unchanged; both casts must hold or the call throws.
     */
    override fun execute(): Any? {
        val holder = target as TaskHolder
        val query = extra as EventQuery
        return holder.store.hasPending(query)
    }

    /**
     * Only kinds 0, 2 and 3 are matched; every other kind, including 1, calls onSessionError.
     */
    override fun invoke(listener: Any?) = when (kind) {
        0 -> a_2.j0(target as b_2.a_2, extra as com.applovin.exoplayer2.c.e, listener as b_2)
        2 -> {
            (listener as AnalyticsListener).onKeysRestored()
        }
        3 -> {
            (listener as AnalyticsListener).onSessionAcquired()
        }
        else -> {
            (listener as AnalyticsListener).onSessionError()
        }
    }

    /**
     * Forwards only width and height and drops the sample aspect ratio values; a null callback
     * makes this a no-op.
     */
    override fun onVideoSizeChanged(player: IMediaPlayer?, width: Int, height: Int, sar_num: Int, sar_den: Int) {
        (target as PlayerBackend.SizeCallback?)?.onSize(width, height)
    }

    /**
     * On success, records status -1 and fetchTime in milliseconds in one preferences edit under
     * the lock on metadata.b. On failure, calls g for a throttled fetch, f for any other
     * exception, and nothing if there is no exception. Either way the original task is returned.
     */
    override fun then(task: Task<Any>): Task<*> {
        val handler = target as com.google.firebase.remoteconfig.internal.b_2
        val fetchTime = extra as Date
        return if (task.isSuccessful) {
            val metadata = handler.h
            synchronized(metadata.b) {
                metadata.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", fetchTime.time).apply()
                task
            }
        } else {
            task.exception?.apply {
                if (this is ThrottledFetchException) {
                    handler.h.g()
                } else {
                    handler.h.f()
                }
            }
            task
        }
    }
}
