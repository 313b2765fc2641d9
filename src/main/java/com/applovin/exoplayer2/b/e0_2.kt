/*
 * Runs one queued action picked by an integer kind, so a single Runnable type can carry many
 * different jobs. Each branch casts target and extra to its own pair of types. It then forwards
 * them to another object, updates shared static state such as the app-event preference store or
 * the DownloadQueue lists, or changes the target's fields. One branch probes the classpath and
 * stores a bitmask so that an event is sent only when the set of found classes changes. Another
 * counts down a CountDownLatch after its work so that a waiting thread can continue.
 */
package com.applovin.exoplayer2.b

import android.content.Context
import android.database.SQLException
import android.os.Bundle
import android.util.Log
import com.chartboost.sdk.ads.Rewarded
import com.chartboost.sdk.callbacks.RewardedCallback
import com.chartboost.sdk.impl.m8_2
import com.facebook.appevents.m_2
import download.DownloadQueue
import download.DownloadTask
import j6.r_2
import j7.b_2
import m2.h1_2
import m2.j0_2
import m2.o_2
import q3.a0_2
import q3.b0_2
import java.util.concurrent.CountDownLatch

/**
 * Runs one of several unrelated actions chosen by kind; target and extra must hold the types that
 * case casts them to, or the cast throws ClassCastException.
 */
class e0_2(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val extra: Any?) : Runnable {
    override fun run() {
        // Kinds 0 through 13 have their own branches, and any other value, negatives included,
        // falls through to the download branch at the end.
        when (kind) {
            0 -> {
                g_2.a_2.h(target as g_2.a_2, extra as com.applovin.exoplayer2.c.e)
            }
            1 -> {
                com.applovin.exoplayer2.d.g_2.a_2.e(
                    target as com.applovin.exoplayer2.d.g_2.a_2,
                    extra as com.applovin.exoplayer2.d.g_2
                )
            }
            2 -> {
                com.applovin.exoplayer2.m.n_2.a_2.d(
                    target as com.applovin.exoplayer2.m.n_2.a_2,
                    extra as com.applovin.exoplayer2.c.e
                )
            }
            3 -> {
                m8_2.a(target as RewardedCallback, extra as Rewarded)
            }
            4 -> {
                val context = target as Context
                val appEventsLogger = extra as m_2
                val params = Bundle()

                // classNames and paramNames are parallel arrays: index i pairs a class with its
                // bundle key and with bit i of the mask, so both arrays must keep the same length
                // and order. With 11 entries, bits 0 to 10 fit in an Int.
                val classNames = arrayOf(
                    "com.facebook.core.Core",
                    "com.facebook.login.Login",
                    "com.facebook.share.Share",
                    "com.facebook.places.Places",
                    "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks",
                    "com.facebook.marketing.Marketing",
                    "com.facebook.gamingservices.GamingServices",
                    "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService"
                )

                val paramNames = arrayOf(
                    "core_lib_included",
                    "login_lib_included",
                    "share_lib_included",
                    "places_lib_included",
                    "messenger_lib_included",
                    "applinks_lib_included",
                    "marketing_lib_included",
                    "gamingservices_lib_included",
                    "all_lib_included",
                    "billing_client_lib_included",
                    "billing_service_lib_included"
                )

                // One bit per kit whose class is present on the classpath
                var bitmask: Int = 0
                for (i in classNames.indices) {
                    val className = classNames[i]
                    val paramName = paramNames[i]
                    try {
                        // A missing class only skips its key and its bit; absent kits get no key
                        // at all rather than 0. Only ClassNotFoundException is caught, so Errors
                        // thrown while loading a class propagate. Example: if only Core and Login
                        // load, bitmask = 1 or 2 = 3.
                        Class.forName(className)
                        params.putInt(paramName, 1)
                        bitmask = bitmask or (1 shl i)
                    } catch (e: ClassNotFoundException){

                    }
                }

                val preferences =  context.getSharedPreferences(
                    "com.facebook.sdk.appEventPreferences",
                    Context.MODE_PRIVATE
                )
                // The stored mask defaults to 0, so on a first run where no listed class loads,
                // nothing is sent. Later runs send only when the found set differs from the stored
                // one.
                val previousBitmask = preferences.getInt("kitsBitmask", 0)
                if (previousBitmask != bitmask) {
                    preferences.edit().putInt("kitsBitmask", bitmask).apply()
                    appEventsLogger.c("fb_sdk_initialize", params)
                }
            }
            5 -> {
                // A null key or value fails these non-null casts with NullPointerException before
                // anything is written.
                val key = target as String
                val value = extra as String
                // Initializes the store on first use before writing
                if (!com.facebook.appevents.u_2.d.get()) {
                    com.facebook.appevents.u_2.a.a()
                }
                com.facebook.appevents.u_2.c.edit().putString(key, value).apply()
            }
            6 -> {
                // A thrown o_2 is logged and then rethrown wrapped in RuntimeException, so it
                // escapes run().
                try {
                    j0_2.b(extra as h1_2)
                } catch (error: o_2) {
                    r4.a_2.h("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", error)
                    throw RuntimeException(error)
                }
            }
            7 -> {
                val abstractInterstitialCaching = target as o2.j_2.a_2
                val show = extra as q2.e
                abstractInterstitialCaching.b.l(show)
            }
            8 -> {
                val impression = target as r2.f_2.a_2
                val ontoDisplay = extra as r2.f_2
                ontoDisplay.p(impression.a, impression.b)
            }
            9 -> {
                val sourceTimelineMediaItem = target as a0_2
                val newTimeline = extra as s2.u_2
                val mediaItem: s2.u_2 = if (sourceTimelineMediaItem.t == null){
                    newTimeline
                } else {
                    s2.u_2.b_2(-9223372036854775807L)
                }

                sourceTimelineMediaItem.A = mediaItem
                sourceTimelineMediaItem.B = newTimeline.durationUs
                // isDynamic needs both conditions. Example: H = -1 with durationUs 5000000 gives
                // false, so D is set to 1.
                val isDynamic = (sourceTimelineMediaItem.H == -1L && newTimeline.durationUs == -9223372036854775807L)
                sourceTimelineMediaItem.C = isDynamic
                sourceTimelineMediaItem.D = if (isDynamic) 7 else 1
                (sourceTimelineMediaItem.i as b0_2).x(
                    sourceTimelineMediaItem.B,
                    newTimeline.isSeekable,
                    sourceTimelineMediaItem.C
                )
                // m() runs only after A, B, C and D are set and x has been called, so it sees the
                // updated values.
                if (!sourceTimelineMediaItem.x) {
                    sourceTimelineMediaItem.m()
                }
            }
            10 -> {
                android.support.v4.media.e.m(target)
                throw NullPointerException()
            }
            11 -> {
                val dispatcher = target as s4.n_2.a_2
                dispatcher.b.a(extra as String)
            }
            12 -> {
                val r = target as r_2
                val next = extra as b_2<*>
                // While r.b is null, next itself is added to r.a; once r.b is set, next.get() is
                // added to r.b instead. Holding r's monitor makes the null check and the add one
                // step for any other code that also synchronizes on r.
                synchronized(r) {
                    if (r.b == null) {
                        r.a.add(next)
                    } else {
                        r.b.add(next.get())
                    }
                }
            }
            13 -> {
                val instance = target as v6.c
                val initSignal = extra as CountDownLatch

                try {
                    val transport: y1.f_2<r6.b0_2> = instance.h
                    val priority = y1.d_2.HIGHEST
                    // Log level 5 is Log.WARN, so the mismatch warning appears only when that tag
                    // is loggable at warning level.
                    if (transport is b2.u_2<*>) {
                        val transportContext = transport.a.e(priority)
                        b2.w_2.a().d.a(transportContext, 1)
                    } else {
                        val tag = f2.a_2.c("ForcedSender")
                        if (Log.isLoggable(tag, 5)) {
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport))
                        }
                    }
                } catch (ignore: SQLException) {
                }
                // countDown runs after a normal finish or a caught SQLException. Any other
                // exception skips it and leaves waiters on initSignal blocked.
                initSignal.countDown()
            }
            else -> {
                // These casts do not check element types at run time, so a list of another type
                // fails only when its elements are used.
                val addTasks = target as List<DownloadTask>
                val waitTasks = extra as List<DownloadTask>

                // addTasks go into runningTasks even if that passes maxRunning. Example: with
                // maxRunning 3 and one task running, adding one task makes the size 2, so
                // dispatchTasks runs; adding two makes it 3, so dispatchTasks is skipped.
                DownloadQueue.runningTasks.addAll(addTasks)
                DownloadQueue.waitingTasks.addAll(waitTasks)
                if (DownloadQueue.runningTasks.size < DownloadQueue.maxRunning) {
                    DownloadQueue.dispatchTasks()
                }
            }
        }
    }
}
