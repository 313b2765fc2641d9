/*
 * Routes callbacks from several listener interfaces to handlers chosen by kind, casting target and
 * extra to what each handler needs. invoke sends kinds 0 and 1 to a_2 functions and, for any other
 * kind, calls a method on an n2.b_2 listener. The player callbacks forward to optional
 * PlayerBackend callbacks held in target, with extra holding the player for onInfo.
 */
package com.applovin.exoplayer2.a

import android.app.Activity
import com.applovin.exoplayer2.am
import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity
import h2.h_2
import m2.g1_2
import tv.danmaku.ijk.media.player.IMediaPlayer
import app.player.PlayerBackend

/** Shared callback object; [kind] selects which handler an event is routed to. */
class p_2(
    val kind: Int,
    val target: Any?,
    val extra: Any?
):
    com.applovin.exoplayer2.l.p_2.a_2, com.applovin.impl.sdk.utils.b_2.a_2,
    com.facebook.internal.y_2.a_2, j2.b_2.a_2<Any?>,
    r4.q_2.a_2<Any?>, r4.q_2.b_2<Any?>,
    IMediaPlayer.OnInfoListener, IMediaPlayer.OnCompletionListener
{
    override fun invoke(listener: Any?) {
        when (kind)
        {
            0 -> a_2.k(target as com.applovin.exoplayer2.a.b_2.a_2, extra as am, listener as com.applovin.exoplayer2.a.b_2)
            1 -> a_2.h0(target as com.applovin.exoplayer2.a.b_2.a_2, extra as com.applovin.exoplayer2.h.m_2, listener as com.applovin.exoplayer2.a.b_2)
            5 -> (listener as n2.b_2).O()
            7 -> (listener as n2.b_2).y0()
            else -> (listener as n2.b_2).z0()
        }
    }

    // The flags and the collector's g field are combined through n2.b_2.b_3, and the result is
    // passed to K together with extra.
    override fun a(listener: Any?, flags: r4.l_2) {
        val collector = target as n2.p_2
        (listener as n2.b_2).K(extra as g1_2, n2.b_2.b_3(flags, collector.g))
    }

    override fun onActivityCreated(activity: Activity) {
        com.applovin.impl.mediation.debugger.ui.a.d_2.d(
            target as com.applovin.impl.mediation.debugger.b.a.a_2,
            extra as com.applovin.impl.sdk.o_2,
            activity as MaxDebuggerAdUnitWaterfallsListActivity
        )
    }

    // A null target makes completion a no-op.
    override fun onCompletion(player: IMediaPlayer) {
        (target as PlayerBackend.CompletionCallback?)?.run()
    }

    // Each map entry is reported through i.f with its value widened to Long, INVALID_PAYLOD and
    // its key as the arguments; an empty map reports nothing, and null is returned either way.
    @Suppress("UNCHECKED_CAST")
    override fun execute(): Any? {
        (target as h_2).apply {
            (extra as Map<String, Int>).forEach {
                i.f(it.value.toLong(), e2.c.a_2.INVALID_PAYLOD, it.key)
            }
        }
        return null
    }

    // Returns false when no callback is set, so the event counts as unhandled; otherwise the
    // callback's own result is returned.
    override fun onInfo(player: IMediaPlayer, what: Int, infoExtra: Int): Boolean {
        val listener = target as PlayerBackend.InfoCallback?
        val videoPlayer = extra as PlayerBackend
        return listener?.onInfo(videoPlayer, what, infoExtra) ?: false
    }
}
