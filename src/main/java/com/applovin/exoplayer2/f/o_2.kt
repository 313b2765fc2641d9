/*
 * Runs one deferred action chosen by kind. The actions include starting a codec, forcing a
 * re-layout, reporting an app-start trace, steering the privacy-space screens, clearing a folder
 * and switching the video finder panel between its searching, empty and result views. Each branch
 * reads only its own target and holds no state between runs, so the same class can be posted for
 * many jobs at once.
 */
package com.applovin.exoplayer2.f

import android.media.MediaCodec
import android.util.Log
import android.view.View

import com.applovin.exoplayer2.a.e0_2
import com.chartboost.sdk.impl.ra_2
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.metrics.AppStartTrace
import com.inmobi.media.cx
import com.tb.local.player.act.privacy.PrivacyInfoActivity
import com.tb.local.player.act.privacy.PrivacySpaceSetPwdActivity
import com.tb.local.player.act.privacy.PrivacySpaceSetSecurityActivity

import app.privacy.vault.ModeExtraPutter

import finder.FindVideoPanel

import java.io.File

import n2.p_2

import q3.a0_2

import q7.i0_2

import app.util3.deleteFile
import app.util3.startActivityWithIntent

/**
 * kind selects the action. target must have the type that branch casts to, or run throws
 * ClassCastException.
 */
class o_2(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                (target as MediaCodec).start()
            }

            1 -> {
                (target as ra_2).requestLayout()
            }

            2 -> {
                (target as com.facebook.internal.m_2.a_2).a()
            }

            3 -> {
                // Wraps owner in an e0_2 of kind 3 and hands that to owner.d, so the work runs
                // later through it rather than here.
                val owner = target as h2.j_2
                val task = e0_2(owner, 3)
                owner.d.i(task)
            }

            4 -> {
                val collector = target as p_2
                // The same event time is used both for the report under code 1028 and for the h_2
                // object passed with it. h.c() is called only after that report.
                val eventTime = collector.E()
                collector.J(eventTime, 1028, androidx.constraintlayout.core.state.h_2(eventTime, 1))
                collector.h.c()
            }

            5 -> {
                (target as a0_2).m()
            }

            6 -> {
                (target as w3.l_2).j()
            }

            7 -> {
                (target as SsMediaSource).x()
            }

            8 -> {
                val messaging = target as FirebaseMessaging
                val autoInit = messaging.g
                // The lock on autoInit keeps the explicit setting c from changing while it is
                // read. A null c falls back to messaging.a.h(). Only a true result calls
                // messaging.g().
                val enabled = synchronized(autoInit) {
                    autoInit.a()
                    val configured = autoInit.c
                    configured ?: messaging.a.h()
                }
                if (enabled) {
                    messaging.g()
                }
            }

            9 -> {
                val request = target as i0_2.a_2
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + request.a.action + " Releasing WakeLock."
                )
                // trySetResult completes the waiting task without throwing, even if it was already
                // completed. This frees whoever held the wake lock for this intent.
                request.b.trySetResult(null)
            }

            10 -> {
                val trace = target as AppStartTrace
                // Builds the "_as" metric over a() to n, plus three subtraces over a()→l, l→m and
                // m→n that tile the same span. For example, with d values 100, 250, 400 and 600,
                // the total is 500 and the subtraces are 150, 150 and 200. Each subtrace starts at
                // its own start point's c.
                val metric = e8.m_2.P()
                metric.u("_as")
                metric.s(trace.a().c)
                val startTime = trace.a()
                val endTime = trace.n
                metric.t(endTime.d - startTime.d)
                val subtraces = ArrayList<e8.m_2>(3)
                val firstSubtrace = e8.m_2.P()
                firstSubtrace.u("_astui")
                firstSubtrace.s(trace.a().c)
                val firstStart = trace.a()
                val firstEnd = trace.l
                firstSubtrace.t(firstEnd.d - firstStart.d)
                subtraces.add(firstSubtrace.m())
                val secondSubtrace = e8.m_2.P()
                secondSubtrace.u("_astfd")
                secondSubtrace.s(trace.l.c)
                val secondStart = trace.l
                val secondEnd = trace.m
                secondSubtrace.t(secondEnd.d - secondStart.d)
                subtraces.add(secondSubtrace.m())
                val thirdSubtrace = e8.m_2.P()
                thirdSubtrace.u("_asti")
                thirdSubtrace.s(trace.m.c)
                val thirdStart = trace.m
                val thirdEnd = trace.n
                thirdSubtrace.t(thirdEnd.d - thirdStart.d)
                subtraces.add(thirdSubtrace.m())
                // As with the builders above, o() is called before each direct write into
                // metric.d, here for the subtrace list and then for the session.
                metric.o()
                e8.m_2.z(metric.d, subtraces)
                val session = trace.t.c()
                metric.o()
                e8.m_2.B(metric.d, session)
                val builtMetric = metric.m()
                val appState = e8.d_2.FOREGROUND_BACKGROUND
                trace.d.c(builtMetric, appState)
            }

            11 -> {
                cx.b(target as cx)
            }

            12 -> {
                val activity = target as PrivacySpaceSetPwdActivity
                // Mode 0 opens the security screen with mode extra 1 and request code 11, then
                // posts ViewTaskRunnable kind 8 after 200 ms. Mode 2 opens the info screen and
                // closes this one. Mode 3 just closes. Any other mode, such as 1, does nothing.
                when (activity.mode) {
                    0 -> {
                        activity.startActivityWithIntent(
                            PrivacySpaceSetSecurityActivity::class.java,
                            ModeExtraPutter(1),
                            11
                        )
                        activity.mainHandler().postDelayed(com.applovin.exoplayer2.ui.ViewTaskRunnable(activity, 8), 200L)
                    }

                    2 -> {
                        activity.startActivityWithIntent(PrivacyInfoActivity::class.java)
                        activity.finish()
                    }

                    3 -> {
                        activity.finish()
                    }
                }
            }

            13 -> {
                val activity = target as PrivacySpaceSetSecurityActivity
                // Clears the entered text so the security screen starts empty.
                activity.binding.etContent.setText("")
            }

            14 -> {
                val path = target as String
                // Deletes the files of the folder, then the folder itself once nothing is left in it.
                try {
                    val folder = File(path)
                    if (folder.exists()) {
                        val files = folder.listFiles()
                        if (files != null && files.isNotEmpty()) {
                            for (child in files) {
                                if (child.isFile) {
                                    child.deleteFile()
                                }
                            }
                        }
                        val remaining = folder.listFiles()
                        // A null listing is treated like an empty one, so deleting the folder is
                        // still tried.
                        if (remaining == null || remaining.isEmpty()) {
                            folder.deleteFile()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {
                val panel = target as FindVideoPanel
                val finder = panel.videoFinder
                val pageVideos = finder.groupMap
                // Shows the searching, empty or result state of the finder.
                if (pageVideos.isEmpty()) {
                    // The searching state needs at least one pending detector still running. With
                    // none running and no groups, the empty view is shown.
                    val searching = finder.pendingDetectors.values.any { it.running }
                    if (searching) {
                        panel.emptyView().visibility = View.INVISIBLE
                        panel.rotationView.value.startAnimation()
                        panel.searchingView().visibility = View.VISIBLE
                        panel.resultView().visibility = View.INVISIBLE
                        return
                    }
                    panel.rotationView.value.stopAnimation()
                    panel.emptyView().visibility = View.VISIBLE
                    panel.searchingView().visibility = View.INVISIBLE
                    panel.resultView().visibility = View.INVISIBLE
                    return
                }
                panel.emptyView().visibility = View.INVISIBLE
                panel.rotationView.value.stopAnimation()
                panel.searchingView().visibility = View.INVISIBLE
                panel.resultView().visibility = View.VISIBLE
            }
        }
    }
}
