package com.tb.local.player

import app.ui.ItemClickListener
import prefs.PrefKeys

object PlayerStartup {

    var ready = PrefKeys.mainDownloadShow
        private set

    var initCallback: (() -> Unit)? = null

    var readyCallback: (() -> Unit)? = null

    fun markReady(): Boolean {
        if (ready) return false
        ready = true
        PrefKeys.mainDownloadShow = true
        readyCallback?.invoke()
        return true
    }

    var started = shouldStart()
        private set

    // Requires the cloak check to pass and either the download page or the referrer check
    private fun shouldStart(): Boolean {
        if (!PrefKeys.cloakPass) return false
        return PrefKeys.mainDownloadShow || PrefKeys.referrerPass
    }

    fun initialize() {
        if (started) return
        if (!shouldStart()) return
        started = true
        TheApplication.runOnMainThread(ItemClickListener())
    }
}
