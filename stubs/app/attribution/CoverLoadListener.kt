// Stand-in for the Facebook SDK's remote-service wrapper (on-device install attribution) as AttributionTask and
// PurchaseEvents call it: no such service exists here.
package app.attribution

import android.content.Context

object CoverLoadListener {
    enum class EventType { MOBILE_APP_INSTALL, CUSTOM_APP_EVENTS }

    @JvmField
    var isServiceAvailable: Boolean? = null

    @JvmStatic
    fun findService(context: Context): String? = null

    @JvmStatic
    fun sendEvents(type: EventType, appId: String, events: List<Any>) {}
}
