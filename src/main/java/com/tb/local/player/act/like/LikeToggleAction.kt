/*
 * Flips the like state of one row on the liked list and stores the change. selectedIds holds the
 * positions unliked during this visit. If the position is already there, it is taken out and the
 * record is saved again with like set to 1. Otherwise the position is added and the stored like is
 * cleared. Each branch shows a success toast and logs its own analytics event.
 */
package com.tb.local.player.act.like

import com.tb.local.player.TheApplication
import app.storage.db.VideoMgrRecord
import iplayer.video.mdisk.terabox.com.R
import app.history.PlayRecordSaver
import app.util3.AnalyticsLogger
import app.util3.ToastManager

class LikeToggleAction(
    private val activity: SupportResLikeActivity,
    private val position: Int,
    private val item: VideoMgrRecord
) : () -> Unit {
    override fun invoke() {
        val shouldDelete = activity.adapter.selectedIds.contains(position)
        if (shouldDelete) {
            activity.adapter.selectedIds.remove(position)
        } else if (!activity.adapter.selectedIds.contains(position)) {
            activity.adapter.selectedIds.add(position)
        }
        val msgRes = if (shouldDelete) R.string.t_liked else R.string.t_remove_like
        ToastManager.showSuccessToast(msgRes)

        if (shouldDelete) {
            // The id is cleared to 0 before saveOrUpdate, so the record is saved without its
            // earlier id.
            item.id = 0
            item.like = 1
            PlayRecordSaver.saveOrUpdate(item)
            val extras = HashMap<String, String>()
            extras["value"] = "likepage"
            AnalyticsLogger.logEvent("like_click_and", extras)
        } else {
            item.like = 0
            val fileId = item.fileId
            // A record with an empty fileId is matched by its url; otherwise it is matched by
            // fileId and deleteUnlikedPublic runs after the update. getDatabase must not return
            // null here, or the !! throws.
            if (fileId.length == 0) {
                val filePath = item.url
                val database = TheApplication.getDatabase()!!
                database.quinaryDao().updateLikeByPath(0, System.currentTimeMillis(), filePath)
            } else {
                val database = TheApplication.getDatabase()!!
                val dao = database.quinaryDao()
                dao.updateLikeByFileId(0, System.currentTimeMillis(), fileId)
                dao.deleteUnlikedPublic()
            }
            val extras = HashMap<String, String>()
            extras["value"] = "likepage"
            AnalyticsLogger.logEvent("nolike_click_and", extras)
        }
    }
}
