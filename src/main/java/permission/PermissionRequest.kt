/*
 * Holds Home's pending permission request fields as JvmField so Java reads them directly.
 * channelMapper turns a dao into its ordered channel rows for an Rx map.
 */
package permission

import app.storage.UserChannelDao
import app.storage.db.UserChannel
import app.util3.ConnectionCallback
import io.reactivex.rxjava3.functions.Function

/** The pending storage-permission request of Home, and the stored channels read for its header. */
object PermissionRequest {
    @JvmField
    var callback: ConnectionCallback? = null

    @JvmField
    var permissions: Array<String> = emptyArray()

    @JvmField
    val channelMapper = Function<UserChannelDao, List<UserChannel>> { it.findAllOrdered() }
}
