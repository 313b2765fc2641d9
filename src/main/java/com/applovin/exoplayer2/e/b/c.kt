/*
 * Bridges several callback types to one target object. It forwards a cue list or a bare
 * notification to listeners, and turns ad revenue into a paid-value event in micros for an
 * app-open adapter. It also releases a latch when a task finishes, maps playback times through a
 * delegate, and puts an installation auth token onto an HTTP request header.
 */
package com.applovin.exoplayer2.e.b

import ads.max.MaxAppOpenAdapter
import com.applovin.exoplayer2.e.p_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

import java.net.HttpURLConnection
import java.net.URLConnection
import java.util.concurrent.CountDownLatch

import k7.i_2

import m2.g1_2
import m2.j0_2

import r4.q_2

import ads.revenue.AppPaidValue

/**
 * One object serves several callback interfaces. Each method casts target to the type it needs, and
 * invoke uses kind to pick its branch.
 */
class c(@JvmField val target: Any?, @JvmField val kind: Int) : com.applovin.exoplayer2.e.a_2.d_2, j0_2.e, q_2.a_2<Any?>,
    Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>, MaxAdRevenueListener {

    /**
     * Only kind 2 passes target on as the cue list. Every other kind ignores target and just calls
     * V() on the listener.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val cues = target as List<Nothing>?
                (listener as g1_2.c).onCues(cues)
            }

            else -> {
                (listener as n2.b_2).V()
            }
        }
    }

    override fun onAdRevenuePaid(ad: MaxAd) {
        val adapter = target as MaxAppOpenAdapter
        // The revenue is passed on in micros.
        val revenueMicros = ad.revenue * 1000000
        // toLong() truncates, so a revenue of 0.0025 becomes 2500.0 and then 2500. The currency is
        // always passed as the fixed string "USD" with a trailing 0.
        val paidValue = AppPaidValue(revenueMicros.toLong(), "USD", 0)
        val callback = adapter.callback
        // When the adapter has no callback set, the revenue event is dropped.
        if (callback != null) {
            callback.onPaidEvent(paidValue)
        }
    }

    /**
     * Ignores the task's result and outcome. Its only job is to wake whatever is waiting on the
     * latch once the task completes.
     */
    override fun then(task: Task<Any?>): Any? {
        val latch = target as CountDownLatch
        latch.countDown()
        return null
    }

    override fun timeUsToTargetTime(timeUs: Long): Long {
        return (target as p_2).a(timeUs)
    }

    /**
     * The header must be set before the connection sends its request. The returned task is already
     * complete with a null result, so the chain goes on at once.
     */
    override fun then(o: Any?): Task<Any?> {
        val connection: URLConnection = target as HttpURLConnection
        val tokenResult = o as i_2
        connection.setRequestProperty("X-Goog-Firebase-Installations-Auth", tokenResult.a())
        return Tasks.forResult(null)
    }
}
