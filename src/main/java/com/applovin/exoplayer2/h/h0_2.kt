/*
 * Runs one of five deferred actions chosen by kind, each taking up to three arguments. These
 * include forwarding to q_2 and the gauge manager, sending a trace metric, announcing a found
 * video, and filling the download list's counts, tab and data. Each argument is cast to the type
 * its branch needs.
 */
package com.applovin.exoplayer2.h

import com.google.firebase.perf.session.gauges.GaugeManager

import app.download.list.DownloadListPresenter
import download.DownloadListView

import kotlin.jvm.internal.Ref

import app.video.VideoFinder
import app.video.VideoGroup
import app.video.VideoInfo

class h0_2(
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val arg3: Any?,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                q_2.a_2.c(arg1 as q_2.a_2, arg2 as q_2, arg3 as m_2)
            }

            1 -> {
                GaugeManager.d(arg1 as GaugeManager, arg2 as String, arg3 as e8.d_2)
            }

            2 -> {
                val transportManager = arg1 as c8.d_2
                val traceMetric = arg2 as e8.m_2
                val appState = arg3 as e8.d_2
                // The trace metric is wrapped in an i_2 builder, with o() called before writing to
                // it, and then sent with the given app state.
                val builder = e8.i_2.C()
                builder.o()
                e8.i_2.y(builder.d, traceMetric)
                transportManager.d(builder, appState)
            }

            3 -> {
                val finder = arg1 as VideoFinder
                val video = arg2 as VideoInfo
                val dataRef = arg3 as Ref.ObjectRef<*>
                val listener = finder.listener
                if (listener != null) {
                    // The group is read from the ref when run executes, not when this object was
                    // built. The element must then be a non-null VideoGroup.
                    listener.onItemAdded(video, dataRef.element as VideoGroup)
                }
            }

            else -> {
                val presenter = arg1 as DownloadListPresenter
                val downloadingList = arg2 as List<*>
                val downloadedList = arg3 as List<*>
                // getView() is fetched again before each step and null-checked, so a view that
                // goes away skips the remaining updates instead of failing.
                val countView = presenter.getView() as DownloadListView?
                if (countView != null) {
                    countView.updateCounts(downloadingList.size, downloadedList.size)
                }
                // Opens the finished tab when only finished downloads exist.
                val tab: Int
                // Tab 1 is chosen only when nothing is downloading and something is downloaded.
                // For example, 0 and 3 give 1, while 2 and 5, or 0 and 0, give 0.
                if (downloadingList.isEmpty() && !downloadedList.isEmpty()) {
                    tab = 1
                } else {
                    tab = 0
                }
                val tabView = presenter.getView() as DownloadListView?
                if (tabView != null) {
                    tabView.selectTab(tab)
                }
                // The first argument to showData always matches the selected tab.
                if (tab != 0) {
                    val dataView = presenter.getView() as DownloadListView?
                    if (dataView != null) {
                        dataView.showData(1, downloadingList, downloadedList)
                    }
                } else {
                    val dataView = presenter.getView() as DownloadListView?
                    if (dataView != null) {
                        dataView.showData(0, downloadingList, downloadedList)
                    }
                }
            }
        }
    }
}
