/*
 * A consumer for an Rx stream of stored channels; each emission is passed whole to the screen's
 * adapter through setItems.
 */
package netdisk

import app.storage.db.UserChannel
import com.tb.local.player.act.channel.UserChannelActivity
import io.reactivex.rxjava3.functions.Consumer

/** Shows the stored channels in the channel list screen. */
class ChannelObserver(private val activity: UserChannelActivity) : Consumer<List<UserChannel>> {
    override fun accept(channels: List<UserChannel>) {
        activity.adapter.value.setItems(channels, true)
    }
}
