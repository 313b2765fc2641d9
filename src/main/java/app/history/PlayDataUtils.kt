/*
 * Helpers for VideoMgrRecord rows: they re-stamp or delete a record by fileId, merge fields from
 * one record into matching rows, and test a list for any nonzero privacy.
 */
package app.history

import app.storage.db.VideoMgrRecord
import com.tb.local.player.TheApplication
import download.DownloadManager

object PlayDataUtils {
    /**
     * Does nothing when fileId is empty. With mark set, it calls updateTimeAndPrivacy(0, now).
     * Otherwise it deletes the row and, when a url exists, its download task.
     */
    fun markOrDelete(data: VideoMgrRecord, mark: Boolean) {
        if (data.fileId.isNotEmpty()) {
            val dao = TheApplication.database!!.primaryDao()
            if (mark) {
                dao.updateTimeAndPrivacy(0, System.currentTimeMillis(), data.fileId)
            } else {
                dao.deleteByFileId(data.fileId)
                if (data.url.isNotEmpty()) {
                    DownloadManager.deleteTask(data.fileId, data.url)
                }
            }
        }
    }

    fun applyUpdate(records: MutableList<VideoMgrRecord>, data: VideoMgrRecord) {
        records.forEach { item ->
            item.name = data.name
            item.updateTime = System.currentTimeMillis()
            item.privacyFrom = data.privacyFrom
            item.privacy = data.privacy
            item.likeFrom = data.likeFrom
            // Resolution and size only fill gaps: an item with size 300 keeps it, and one with
            // size 0 takes data.size. The url and thumbnail change only when data has them.
            if (item.resolution.isEmpty()) {
                item.resolution = data.resolution
            }
            if (item.size == 0L) {
                item.size = data.size
            }
            if (data.url.isNotEmpty()) {
                item.url = data.url
            }
            if (data.thumbnail.isNotEmpty()) {
                item.thumbnail = data.thumbnail
            }
        }
    }

    fun hasFlaggedItem(records: MutableList<VideoMgrRecord>): Boolean {
        if (records.isEmpty()) {
            return false
        }
        records.forEach { item ->
            if (item.privacy != 0) {
                return true
            }
        }
        return false
    }
}
