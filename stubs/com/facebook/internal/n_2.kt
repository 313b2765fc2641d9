// Stand-in for the Facebook SDK's fetched app settings (called members only).
package com.facebook.internal

class n_2 {
    /** Whether codeless events are enabled for the app. */
    @JvmField
    var h = false
}
