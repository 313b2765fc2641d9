// Stand-in for Firebase Dynamic Links: no pending link is ever found.
package com.google.firebase.dynamiclinks

import android.content.Intent
import android.os.Bundle
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class PendingDynamicLinkData(val link: android.net.Uri?, private val extensions: Bundle = Bundle()) {
    fun getExtensions(): Bundle = extensions
}

class FirebaseDynamicLinks private constructor() {
    /**
     * Ignores the intent, so even a link in it yields null.
     */
    fun getDynamicLink(intent: Intent?): Task<PendingDynamicLinkData?> = Tasks.forResult(null)

    companion object {
        private val instance = FirebaseDynamicLinks()

        @JvmStatic
        fun getInstance() = instance
    }
}
