// Stand-in for a Chartboost SDK internal loader (called members only; it loads nothing).
package com.chartboost.sdk.impl

import android.content.Context

class f2_2 {
    class a {
        companion object {
            @JvmStatic
            fun a(location: a, context: Context, callback: q5_2, experimentName: String) {
            }
        }
    }
}
