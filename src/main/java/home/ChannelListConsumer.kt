/*
 * Receives a channel list from an RxJava stream and shows the section only when the list is
 * non-empty. A non-empty list fills the adapter and logs how many channels have nonzero sub
 * against the total. onLoaded runs in both cases.
 */
package home

import android.view.View
import app.storage.db.UserChannel
import app.util3.AnalyticsLogger

internal class ChannelListConsumer<T : Any>(val section: ChannelSection) : io.reactivex.rxjava3.functions.Consumer<T> {
    override fun accept(t: T) {
        val channels = t as List<UserChannel>
        section.binding.root.visibility = if (channels.isEmpty()) View.GONE else View.VISIBLE
        if (!channels.isEmpty()) {
            val adapter = section.adapter
            adapter.setItems(channels, true)

            // Example: sub values 0, 2, 0 give sub "1" and history "3".
            val subValue = channels.count {
                it.sub != 0
            }
            val history = hashMapOf("sub" to subValue.toString(), "history" to channels.size.toString())
            AnalyticsLogger.logEvent("home_channel_expose_and", history)
        }

        section.onLoaded?.invoke()
    }
}
