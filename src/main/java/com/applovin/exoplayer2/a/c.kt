package com.applovin.exoplayer2.a

import app.player.IjkPlayer
import app.player.PlayerBackend
import media.analytics.AnalyticsListener
import media.util.ListenerSet
import scheduler.TaskHolder
import sync.SyncGuard
import transport.EventQuery
import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * kind selects the branch in invoke, while target and extra carry the arguments for whichever
 * interface method is called. Their casts must match how the instance was built.
 */
class c(
    @JvmField val kind: Int, @JvmField val target: Any?, @JvmField val extra: Any?,
) : com.applovin.exoplayer2.l.p_2.a_2, SyncGuard.Block, ListenerSet.Event,
    IMediaPlayer.OnCompletionListener, IMediaPlayer.OnPreparedListener {

    override fun execute(): Any? {
        val holder = target as TaskHolder
        val query = extra as EventQuery
        return holder.store.loadBatch(query)
    }

    /**
     * Codes 0, 1 and 2 cast target and extra to specific types. Code 4 and every other code,
     * including 3, use only the listener.
     */
    override fun invoke(listener: Any?) = when (kind) {
        0 -> a_2.K(this.target as b_2.a_2, this.extra as Exception, listener as b_2)
        1 -> a_2.d0(this.target as b_2.a_2, this.extra as com.applovin.exoplayer2.g.a_2, listener as b_2)
        2 -> a_2.u(this.target as b_2.a_2, this.extra as com.applovin.exoplayer2.an.a_2, listener as b_2)
        4 -> {
            (listener as AnalyticsListener).onSessionReleased()
        }
        else -> {
            (listener as AnalyticsListener).onKeysRemoved()
        }
    }

    override fun onCompletion(player: IMediaPlayer?) {
        (target as PlayerBackend.CompletionCallback?)?.run()
    }

    /**
     * A null initializer skips setup, but extra is still cast first, so it must be an IjkPlayer.
     */
    override fun onPrepared(player: IMediaPlayer?) {
        val initializer = target as PlayerBackend.PreparedCallback?
        val ijkPlayer = extra as IjkPlayer
        initializer?.onPrepared(ijkPlayer)
    }
}
