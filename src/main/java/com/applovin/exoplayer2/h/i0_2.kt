/*
 * Runs one of three deferred actions chosen by kind, each taking up to four arguments: forwarding
 * to q_2, forwarding to a b_2 helper, or reporting media data for a period to a listener. Each
 * argument is cast to the type its branch needs.
 */
package com.applovin.exoplayer2.h

import com.chartboost.sdk.ads.Ad

import kotlin.jvm.internal.Ref

class i0_2(
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val arg3: Any?,
    @JvmField val arg4: Any?,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                q_2.a_2.e(arg1 as q_2.a_2, arg2 as q_2, arg3 as j_2, arg4 as m_2)
            }

            1 -> {
                com.chartboost.sdk.impl.b_2.a(
                    arg1 as Ad,
                    arg2 as com.chartboost.sdk.impl.b_2,
                    arg3 as String,
                    arg4 as Ref.ObjectRef<*>
                )
            }

            else -> {
                val dispatcher = arg1 as q3.w_2.a_2
                val listener = arg2 as q3.w_2
                val mediaPeriodId = arg3 as q3.u_2.b_2
                val mediaLoadData = arg4 as q3.r_2
                // Only the dispatcher's a field is passed on; the period id comes from the
                // arguments instead.
                listener.u(dispatcher.a, mediaPeriodId, mediaLoadData)
            }
        }
    }
}
