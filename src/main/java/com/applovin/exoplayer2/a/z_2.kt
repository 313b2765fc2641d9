/*
 * Dispatches callbacks from several interfaces to code held in target, with kind used only by
 * invoke. The other paths store a provided native component, record parsed data when a flag is
 * enabled, complete a task source with null, and turn an ad's paid value into an AppPaidValue for
 * the app-open ad's options.
 */
package com.applovin.exoplayer2.a

import ads.revenue.AppPaidValue
import ads.reward.AppOpenAdWrapper
import android.util.Log
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import k1.f_2
import m2.g1_2

/** Shared callback object; [kind] selects which handler an event is routed to. */
class z_2
    (val target: Any?, val kind: Int): com.applovin.exoplayer2.l.p_2.a_2, com.facebook.internal.k_2.a_2,
    r4.q_2.a_2<Any?>, j7.a_2.a_3<Any?>,
    OnCompleteListener<Any?>, OnPaidEventListener
{
    // Kinds 1, 2 and any value above 3 call F0().
    override fun invoke(listener: Any?) {
        when (kind)
        {
            // Kind 0 calls a_2.c0, and kind 3 reports target's size to a g1_2.c listener.
            0 -> a_2.c0(target as com.applovin.exoplayer2.a.b_2.a_2, listener as com.applovin.exoplayer2.a.b_2)
            3 ->
            {
                (target as s4.o_2).run { (listener as g1_2.c).onVideoSizeChanged(this) }
            }
            else -> (listener as n2.b_2).F0()
        }
    }

    override fun a(provider: j7.b_2<Any?>) {
        val proxy = target as m6.c
        // The message is logged only when the tag is loggable at level 3, which is Log.DEBUG.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
        }
        val component = provider.get() as m6.a_2
        // The component obtained from the provider is handed to proxy.b through set.
        proxy.b.set(component)
    }

    override fun f(enabled: Boolean) {
        (target as String).run {
            // Nothing is done when enabled is false.
            if (enabled) {
                try {
                    val data = o1.a_2(this)
                    // f_2.e is called only when both b and c are non-null, with a as the key and
                    // the data's string form as the value.
                    if (data.b != null && data.c != null) {
                        f_2.e(data.a, data.toString())
                    }
                } catch (e: Exception)
                {
                    // Unreadable data is skipped.
                }
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        (target as q7.i0_2.a_2).b.trySetResult(null)
    }

    override fun onPaidEvent(value: AdValue) {
        with (target as AppOpenAdWrapper) {
            // No paid event is forwarded while options is null.
            options?.run {
                with (value)
                {
                    // The value's micros, currency code and precision type are copied into an
                    // AppPaidValue.
                    onPaidEvent(AppPaidValue(valueMicros, currencyCode, precisionType))
                }
            }
        }
    }
}
