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
 * c selects the branch in invoke, while d and e carry the arguments for whichever interface method
 * is called. Their casts must match how the instance was built.
 */
class c(
    @JvmField val c: Int, @JvmField val d: Any?, @JvmField val e: Any?,
) : com.applovin.exoplayer2.l.p_2.a_2, SyncGuard.Block, ListenerSet.Event,
    IMediaPlayer.OnCompletionListener, IMediaPlayer.OnPreparedListener {

    override fun execute(): Any? {
        val holder = d as TaskHolder
        val query = e as EventQuery
        return holder.store.loadBatch(query)
    }

    /**
     * Codes 0, 1 and 2 cast d and e to specific types. Code 4 and every other code, including 3,
     * use only the listener.
     */
    override fun invoke(listener: Any?) = when (c) {
        0 -> a_2.K(this.d as b_2.a_2, this.e as Exception, listener as b_2)
        1 -> a_2.d0(this.d as b_2.a_2, this.e as com.applovin.exoplayer2.g.a_2, listener as b_2)
        2 -> a_2.u(this.d as b_2.a_2, this.e as com.applovin.exoplayer2.an.a_2, listener as b_2)
        4 -> {
            (listener as AnalyticsListener).onSessionReleased()
        }
        else -> {
            (listener as AnalyticsListener).onKeysRemoved()
        }
    }

    override fun onCompletion(player: IMediaPlayer?) {
        (d as PlayerBackend.CompletionCallback?)?.run()
    }

    /**
     * A null initializer skips setup, but e is still cast first, so it must be an IjkPlayer.
     */
    override fun onPrepared(player: IMediaPlayer?) {
        val initializer = d as PlayerBackend.PreparedCallback?
        val ijkPlayer = e as IjkPlayer
        initializer?.onPrepared(ijkPlayer)
    }
}
