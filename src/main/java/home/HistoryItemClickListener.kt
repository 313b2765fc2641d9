/*
 * Opens a tapped play-history record. Records of type 1 start ShareReceiveActivity with their
 * linkId, and every other type plays the record as a one-item FileItem list in VideoPlayActivity
 * from index 0. Each branch logs history_click_and with a value naming the destination.
 */
package home

import app.storage.db.PlayHistory
import app.util3.AnalyticsLogger
import app.util3.toFileItem
import com.tb.iplayer.VideoPlayActivity
import com.tb.local.player.act.sr.ShareReceiveActivity
import ui.base.ItemSetter

internal class HistoryItemClickListener(private val section: HistorySection) : ItemSetter<PlayHistory> {
    override fun setItem(pos: Int, record: PlayHistory) {
        if (record.type == 1) {
            ShareReceiveActivity.start(
                section.activity,
                record.linkId,
                1
            )
            AnalyticsLogger.logEvent("history_click_and", hashMapOf("value" to "landpage"))
        } else {
            VideoPlayActivity.start(
                section.activity, 
                arrayListOf(record.toFileItem()), 
                0
            )
            AnalyticsLogger.logPlaySource("history")
            AnalyticsLogger.logEvent("history_click_and", hashMapOf("value" to "video"))
        }
    }
}
