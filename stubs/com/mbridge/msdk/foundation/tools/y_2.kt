// Stand-in for the Mintegral SDK's internal logger.
package com.mbridge.msdk.foundation.tools

import android.util.Log

object y_2 {
    @JvmStatic
    fun a(tag: String, message: String) {
        Log.d(tag, message)
    }
}
