/*
 * Runs one deferred view action chosen by kind, and any other kind does nothing. target's type
 * must match the kind, or the cast throws.
 */
package com.applovin.exoplayer2.ui

import android.view.View
import app.browser.BrowserFragment

/** Shared runnable; [kind] 10 shows the browser's download button, 9 lays out the content view again. */
class ViewTaskRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            10 -> (target as BrowserFragment).browserContent.setFabVisible(true)
            9 -> (target as View).requestLayout()
        }
    }
}
