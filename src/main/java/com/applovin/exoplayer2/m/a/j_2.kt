/*
 * Runnable that performs one deferred job picked by kind: run() casts target to the class that
 * kind expects and works only on that target. Kinds 0 to 9 have their own branches, and any other
 * value takes the fallback. The jobs include a one-time app-start trace event, filling a c8.d_2
 * object's fields and handing its queued items to its executor, hiding a control panel, showing an
 * end-of-play ad, revealing the downloader tab, focusing an input with the soft keyboard, and a
 * wait loop paced by a qc.f_2 object.
 */
package com.applovin.exoplayer2.m.a

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.applovin.exoplayer2.task.f0_2
import com.google.firebase.perf.metrics.AppStartTrace
import com.tb.iplayer.VideoPlayActivity
import com.tb.local.player.MainActivity
import com.tb.local.player.act.privacy.PrivacySpaceSetSecurityActivity
import download.DownloadQueue
import app.clicklisteners.ControlPanelController
import ads.loader.AdManager
import app.ui.ActivityLifecycleTracker
import e8.m_2
import o3.l_2
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class j_2(
    val target: Any,
    val kind: Int
) : Runnable {
    override fun run() {
        // target is cast without a check, so a target that does not match its kind throws
        // ClassCastException when the job runs.
        when (kind) {
            0 -> { i_2.a(target as i_2) }
            1 -> { (target as r2.a_2).d(null) }
            2 -> { (target as l_2.b_2).a() }
            3 -> {
                val trace = target as AppStartTrace
                // Only the first run for a trace builds the event: it stores the current time in
                // r, and later runs skip while r stays set. The event value is now.d minus
                // trace.c().d, e.g. 1,500 and 1,200 give 300.
                if (trace.r == null) {
                    val now = d8.i_2()
                    trace.r = now
                    val eventBuilder = m_2.P()
                    eventBuilder.u("_experiment_preDrawFoQ")
                    eventBuilder.s(trace.c().c)
                    eventBuilder.t(now.d - trace.c().d)
                    val ttidBuilder = trace.g
                    ttidBuilder.q(eventBuilder.m())
                    trace.e(ttidBuilder)
                }
            }
            4 -> {
                val worker = target as c8.d_2
                worker.f.a()
                worker.l = worker.f.a
                worker.q = worker.l.packageName
                worker.m = u7.a_2.e()
                worker.n = c8.c(worker.l, d8.g_2(100L, 1L, TimeUnit.MINUTES))
                worker.o = t7.a_2.a()
                val configResolver = worker.m
                // Shared instance, created on first use
                val logSourceFlag = synchronized(u7.f_2::class.java) {
                    if (u7.f_2.a == null) {
                        u7.f_2.a = u7.f_2()
                    }
                    u7.f_2.a
                }
                val logSourceName: String
                // The log source name is picked in this order: FIREPERF when s7.a_2.a is set.
                // Otherwise the remote fpr_log_source value (default -1) is looked up in u7.f_2.b;
                // when found, it is stored under the LogSourceName key and used. Failing that,
                // configResolver.d's result is used when it holds a value, and FIREPERF when it
                // does not.
                if (s7.a_2.a) {
                    logSourceName = "FIREPERF"
                } else {
                    val remoteValue = configResolver.a.getRemoteConfigValueOrDefault("fpr_log_source", -1L).toLong()
                    val logSourceNames = u7.f_2.b
                    val mappedName = if (logSourceNames.containsKey(remoteValue)) logSourceNames[remoteValue] else null
                    if (mappedName != null) {
                        configResolver.c_3.e("com.google.firebase.perf.LogSourceName", mappedName)
                        logSourceName = mappedName
                    } else {
                        val cachedName = configResolver.d(logSourceFlag)
                        logSourceName = if (cachedName.b()) cachedName.a() else "FIREPERF"
                    }
                }
                worker.j = c8.a_2(worker.i, logSourceName)
                worker.o.d(WeakReference(c8.d_2.u))
                val appInfoBuilder = e8.c.H()
                worker.p = appInfoBuilder
                worker.f.a()
                val appId = worker.f.c_3.b
                appInfoBuilder.o()
                e8.c.w(appInfoBuilder.d, appId)
                val androidAppInfoBuilder = e8.a_2.C()
                androidAppInfoBuilder.o()
                e8.a_2.w(androidAppInfoBuilder.d as e8.a_2, worker.q)
                androidAppInfoBuilder.o()
                e8.a_2.x(androidAppInfoBuilder.d as e8.a_2)
                // versionName stays empty when the package is not found or has no version name, so
                // the app info is still built.
                var versionName = ""
                try {
                    versionName = worker.l.packageManager.getPackageInfo(worker.l.packageName, 0).versionName ?: ""
                } catch (ignored: PackageManager.NameNotFoundException) {
                }
                androidAppInfoBuilder.o()
                e8.a_2.y(androidAppInfoBuilder.d as e8.a_2, versionName)
                appInfoBuilder.o()
                e8.c.A(appInfoBuilder.d, androidAppInfoBuilder.m() as e8.a_2)
                // e_3 is set before the queue d is drained. Each non-null polled item is wrapped
                // in f0_2 with code 13 and the worker, then passed to executor k in poll order.
                worker.e_3.set(true)
                while (!worker.d.isEmpty()) {
                    val next = worker.d.poll()
                    if (next != null) {
                        worker.k.execute(f0_2(13, worker, next))
                    }
                }
            }
            5 -> {
                val controller = target as ControlPanelController
                controller.binding.root.visibility = View.GONE
            }
            6 -> {
                val activity = target as VideoPlayActivity
                // The ad goes to whatever activity the tracker holds, which may differ from the
                // target. When no activity is tracked, nothing happens.
                val topActivity = ActivityLifecycleTracker.currentActivity?.get()
                if (topActivity != null) {
                    AdManager.showAd(
                        topActivity,
                        "playEnd",
                        VideoPlayActivity.buildPlayInfo("play", activity.cursor().current()),
                        null
                    )
                }
            }
            7 -> {
                val activity = target as MainActivity
                val tab = activity.mTabs[activity.mDownloaderIndex]
                // Runs only while the downloader tab is hidden. The adapter's list is refilled
                // from activity.fragments, and the badge counts running plus waiting downloads,
                // e.g. 2 and 3 give 5.
                if (tab.visibility != View.VISIBLE) {
                    activity.showDownloaderTab()
                    val fragments = activity.fragments
                    val adapter = activity.pagerAdapter
                    val currentFragments = adapter.fragments
                    currentFragments.clear()
                    currentFragments.addAll(fragments)
                    adapter.notifyDataSetChanged()
                    val tasks = DownloadQueue.runningTasks
                    activity.updateDownloadBadge(
                        tasks.size + DownloadQueue.waitingTasks.size
                    )
                }
            }
            8 -> {
                val activity = target as PrivacySpaceSetSecurityActivity
                val nameInput = activity.binding.etContent
                nameInput.isFocusable = true
                nameInput.isFocusableInTouchMode = true
                nameInput.requestFocus()
                try {
                    (activity.getSystemService(Context.INPUT_METHOD_SERVICE)
                        as InputMethodManager).showSoftInput(nameInput, 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            9 -> {
                val timer = target as qc.f_2
                while (true) {
                    // Each pass asks timer.a for a delay in nanoseconds. -1 ends the job, zero or
                    // less loops again at once, and a positive value is split into millis and the
                    // remainder, e.g. 2,500,000 gives 2 ms and 500,000 ns.
                    val nanos = timer.a(System.nanoTime())
                    if (nanos == -1L) return
                    if (nanos <= 0L) continue
                    val millis = nanos / 1_000_000
                    val remainder = nanos - millis * 1_000_000
                    // Waiting on the timer's own monitor lets a notify on that object end the wait
                    // early. An interrupt is ignored, and the loop asks for a new delay.
                    synchronized(timer) {
                        try {
                            (timer as java.lang.Object).wait(millis, remainder.toInt())
                        } catch (ignored: InterruptedException) {
                        }
                    }
                }
            }
            else -> {
                val transition = target as me.a_2
                (transition.a as Activity).window.attributes.type = 1
                val controller = transition.c_3
                (transition.a as Activity).window.decorView
                controller.a()
                te.a_2.b(transition.a, "makeVisible")
            }
        }
    }
}
