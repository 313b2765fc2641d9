// Stand-in for the Chartboost SDK's internal logger.
package com.chartboost.sdk.impl

import android.util.Log

object f6_2 {
    @JvmStatic
    fun b(tag: String, message: String) {
        Log.d(tag, message)
    }
}
