package app.attribution

import androidx.annotation.RestrictTo
import com.facebook.internal.e0_2
import sdk.AppContextHolder

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)

object PurchaseEvents {// These are the event names for purchase events.
    val purchaseEvents: Set<String> = setOf(
        "fb_mobile_purchase",
        "StartTrial",
        "Subscribe",
    )


    /**
     * Returns false early when tracking is limited or e0_2.w() is true, before any service lookup.
     */
    fun isReadyToTrack(): Boolean {
        if (AppContextHolder.isTrackingLimited(AppContextHolder.getApplicationContext()) || e0_2.w()) {
            return false
        }
        // The service lookup runs once and its result is cached
        if (CoverLoadListener.isServiceAvailable == null) {
            val context = AppContextHolder.getApplicationContext()
            // Stores false when no service is found, so a missing service isn't looked up again.
            CoverLoadListener.isServiceAvailable = CoverLoadListener.findService(context) != null
        }
        return CoverLoadListener.isServiceAvailable == true
    }
}
