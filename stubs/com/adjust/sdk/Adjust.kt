// Stand-in for the Adjust SDK public API: session calls are no-ops.
package com.adjust.sdk

import android.net.Uri

fun interface OnDeeplinkResponseListener {
    fun launchReceivedDeeplink(deeplink: Uri?): Boolean
}

object Adjust {
    @JvmStatic fun onResume() {}
    @JvmStatic fun onPause() {}
}
