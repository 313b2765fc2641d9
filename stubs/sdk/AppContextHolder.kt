// Stand-in for the Facebook SDK's application-context holder (called members only).
package sdk

import android.content.Context
import com.tb.local.player.TheApplication

object AppContextHolder {
    @JvmStatic
    var applicationName: String? = null

    @JvmStatic
    fun getApplicationContext(): Context = TheApplication.appContext!!

    /** Ad tracking is never limited here. */
    @JvmStatic
    fun isTrackingLimited(context: Context): Boolean = false
}
