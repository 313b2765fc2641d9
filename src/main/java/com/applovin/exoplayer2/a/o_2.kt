package com.applovin.exoplayer2.a

import android.app.Activity
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity
import tv.danmaku.ijk.media.player.IMediaPlayer
import app.player.PlayerBackend

/** Shared callback object; [kind] selects which handler an event is routed to. */
class o_2(val kind: Int, val target: Any?, val extra: Any?) :
    com.applovin.exoplayer2.l.p_2.a_2, com.applovin.impl.sdk.utils.b_2.a_2, r4.q_2.a_2<Any?>,
    IMediaPlayer.OnVideoSizeChangedListener, IMediaPlayer.OnBufferingUpdateListener
{
    // Each branch casts target, extra and the event to the types its kind value expects, so a
    // mismatched pairing only fails with ClassCastException when an event arrives, not at
    // construction.
    override fun invoke(listener: Any?) {
        when (kind) {
            0 -> a_2.E(target as com.applovin.exoplayer2.a.b_2.a_2, extra as String, listener as com.applovin.exoplayer2.a.b_2)
            1 -> a_2.v(target as com.applovin.exoplayer2.a.b_2.a_2, extra as com.applovin.exoplayer2.m.o_2, listener as com.applovin.exoplayer2.a.b_2)
            3 -> (listener as n2.b_2).A0()
            4 -> (listener as n2.b_2).z(target as n2.b_2.a_2, extra as q3.r_2)
            else -> (listener as n2.b_2).apply {
                p()
                r()
            }
        }
    }

    override fun onActivityCreated(activity: Activity) {
        com.applovin.impl.mediation.debugger.ui.a.d_2.b(
            target as com.applovin.impl.mediation.debugger.b.a.a_2,
            extra as com.applovin.impl.sdk.o_2,
            activity as MaxDebuggerAdUnitDetailActivity
        )
    }

    // A null target makes this a no-op; the aspect ratio values are dropped and only width and
    // height are forwarded.
    override fun onVideoSizeChanged(player: IMediaPlayer, width: Int, height: Int, sar_num: Int, sar_den: Int) {
        (target as PlayerBackend.SizeCallback?)?.onSize(width, height)
    }
    override fun onBufferingUpdate(player: IMediaPlayer, percent: Int) {
        (target as PlayerBackend.BufferingCallback?)?.onBufferingUpdate(percent)
    }
}
