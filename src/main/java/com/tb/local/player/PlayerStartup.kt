/*
 * Gates one-time startup on stored preference flags. markReady flips ready once, saves it to
 * PrefKeys.isNeedShowDownload and fires readyCallback. initialize then posts
 * StartupCallbacksRunnable to the main thread only when PrefKeys.isCloakPass holds together with
 * isNeedShowDownload or isReferrerPass.
 */
package com.tb.local.player

import app.ui.StartupCallbacksRunnable
import prefs.PrefKeys

object PlayerStartup {

    var ready = PrefKeys.isNeedShowDownload
        private set

    var initCallback: (() -> Unit)? = null

    var readyCallback: (() -> Unit)? = null

    fun markReady(): Boolean {
        if (ready) return false
        ready = true
        PrefKeys.isNeedShowDownload = true
        readyCallback?.invoke()
        return true
    }

    /**
     * Seeded from the same check when the object loads, so if the conditions already held then,
     * initialize does nothing.
     */
    var started = shouldStart()
        private set

    // Requires the cloak check to pass and either the download page or the referrer check
    private fun shouldStart(): Boolean {
        if (!PrefKeys.isCloakPass) return false
        return PrefKeys.isNeedShowDownload || PrefKeys.isReferrerPass
    }

    fun isPending(): Boolean = !ready

    fun start() {
        if (markReady()) initialize()
    }

    fun runPending() = start()

    fun initialize() {
        if (started) return
        if (!shouldStart()) return
        started = true
        TheApplication.runOnMainThread(StartupCallbacksRunnable())
    }
}
