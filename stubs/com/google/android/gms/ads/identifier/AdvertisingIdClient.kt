// Stand-in for Google Play services' AdvertisingIdClient (not served here): answers the zeroed id
// that the real client gives when ad tracking is limited.
package com.google.android.gms.ads.identifier

import android.content.Context

class AdvertisingIdClient {
    class Info(val id: String?)

    companion object {
        /**
         * Never throws on the main thread, unlike the real client.
         */
        @JvmStatic
        fun getAdvertisingIdInfo(context: Context): Info = Info("00000000-0000-0000-0000-000000000000")
    }
}
