/*
 * Handles a tap on a user channel row by copying the channel's fields into a ChannelInfo and
 * opening UserChannelInfoActivity with it, then logs a click analytics event.
 */
package home

import android.app.Activity
import app.storage.db.UserChannel
import app.util3.AnalyticsLogger
import com.tb.local.player.TheApplication
import com.tb.local.player.act.channel.UserChannelInfoActivity
import netdisk.ChannelInfo
import ui.base.ItemSetter

internal class ChannelClickListener(private val section: ChannelSection) : ItemSetter<UserChannel> {
    override fun setItem(position: Int, channel: UserChannel) {
        val info = ChannelInfo(
            userId = channel.userId,
            name = channel.name,
            avatar = channel.avatar,
            email = channel.email,
            linkId = channel.linkId
        )
        UserChannelInfoActivity.Launcher.start(activity, info, null)

        // The !! throws if getDatabase() returns null; the tertiaryDao row count is sent as the
        // history value.
        TheApplication.getDatabase()!!.tertiaryDao().count().toString().let { channels ->
            AnalyticsLogger.logEvent("home_channel_click_and", hashMapOf("value" to "sub", "history" to channels))
        }
    }

    private val activity: Activity get() = section.activity
}
