/*
 * Runs one of several unrelated tasks, chosen by the kind passed at construction, with target cast
 * to whatever type that kind needs, so a wrong pairing fails only when run() executes. The tasks
 * include scanning an activity's views for short text, refreshing the items of an open ops dialog
 * in sorted order, resetting a gesture lock screen, hiding a panel and removing a toast view from
 * the current root view. Any kind other than 0 to 9 falls through to the toast removal.
 */
package com.applovin.exoplayer2.a

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.tb.local.player.act.privacy.PrivacySpaceSetPwdActivity
import controller.PlayerController
import iplayer.video.mdisk.terabox.com.R
import h1.i_2
import ops.OpsComparator
import panel.AutoHidePanel
import q3.a0_2
import toast.AppToast

/** Shared runnable; [kind] selects which task runs. */
class p0_2(val target: Any?, val kind: Int): Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                a_2.b0(target as a_2)
            }
            1 -> {
                // activityRef.get() is called twice below, and a null from either read skips the
                // scan.
                val activityRef = (target as h1.d_2).c
                try {
                    val rootView = i_2.h(activityRef.get() as Activity?)
                    val activity = activityRef.get() as Activity?
                    if (rootView != null && activity != null) {
                        for (view in h1.b_2.a(rootView))
                        {
                            // Views for which w7.b_2.B returns true are passed over without
                            // reading their text.
                            if (w7.b_2.B(view))
                            {
                                continue
                            }
                            val text = h1.b_2.d(view)
                            // Only text of 1 to 300 characters is passed on, so an empty string or
                            // a 301-character one is skipped.
                            if (text.isNotEmpty() && text.length <= 300)
                            {
                                h1.e.a_2.a(view, rootView, activity.localClassName)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Failures while scanning the views are ignored.
                }
            }
            2 -> {
                with(target as a0_2) {
                    // s.d(this) is called only while N is false; otherwise the task does nothing.
                    if (!N) {
                        s.d(this)
                    }
                }
            }
            3 -> {
                (target as DashMediaSource).A()
            }
            4 -> {
                (target as w3.n_2).q()
            }
            5 -> {
                (target as k7.c).c(false)
            }
            6 -> {
                with(target as c8.d_2) {
                    val flag = s
                    n.apply {
                        // Fields d and e are set together under the lock on d, so a reader holding
                        // that lock sees a matching pair: g and i when flag is true, h and j when
                        // it is false.
                        synchronized(d) {
                            d.d = if (flag) d.g else d.h
                            d.e = if (flag) d.i else d.j
                        }
                        // e_3.a receives the same flag after the lock is released.
                        e_3.a(flag)
                    }
                }
            }
            7 -> {
                (target as AutoHidePanel).binding.root.run {
                    visibility = View.GONE
                }
            }
            8 -> {
                (target as PrivacySpaceSetPwdActivity).binding.apply {
                    gesLock.isEnabled = true
                    tvAlertInfo.visibility = View.GONE
                    gesLock.controller?.reset()
                }
            }
            9 -> {
                val dialog = (target as PlayerController).opsDialog
                // Nothing is refreshed unless the dialog exists and is currently showing.
                if (dialog != null && dialog.isShowing)
                {
                    for (group in dialog.groups)
                    {
                        // Groups whose opsData is null are skipped, and the other groups are still
                        // refreshed.
                        val data = group.opsData ?: continue
                        val entries = data.entries
                        val sortedEntries = entries.sortedWith(OpsComparator())
                        val items = group.mOpsItem
                        // Binding stops at the shorter list: with 4 items and 6 sorted entries,
                        // items 0 to 3 get entries 0 to 3 and the last two entries go unused; with
                        // 6 items and 4 entries, items 4 and 5 keep their old binding.
                        val count = kotlin.math.min(items.size, sortedEntries.size)
                        for (i in 0 until count)
                        {
                            items[i].bind(sortedEntries[i])
                        }
                    }
                }
            }
            else -> {
                AppToast.currentRootView()?.run {
                    // For a DrawerLayout root, its first child is searched instead of the root
                    // itself.
                    val view = if (this is DrawerLayout) {
                        getChildAt(0)
                    } else {
                        this
                    }
                    // The search runs only when the root is a ViewGroup, and for a DrawerLayout
                    // root it then runs inside the chosen first child.
                    if (this is ViewGroup) {
                        val group = view as ViewGroup
                        // Only a view with the app_toast id is removed, and if none is found
                        // nothing changes.
                        group.findViewById<View>(R.id.app_toast)?.let { toastView ->
                            group.removeView(toastView)
                        }
                    }
                }
            }
        }
    }
}
