/*
 * Applies the outcome of a video's action dialog to one row of VideoListActivity, at the position
 * fixed when the handler was built. onDelete and a successful onInfo both take the video out of
 * AppConfig.videoCache, out of the matching folder in AppConfig.bucketCache and out of the
 * adapter. onRename updates the item and refreshes its row. A successful onInfo or onRename sets
 * resultChanged, so the activity returns RESULT_OK when it finishes.
 */
package com.tb.local.player.act

import android.util.Log
import com.tb.local.player.TheApplication
import ads.loader.AppConfig
import app.dialogs.ActionListener
import app.util3.VideoFileUtils
import app.util3.VideoInfo

class VideoItemActionHandler(
    val activity: VideoListActivity,
    val position: Int
) : ActionListener {
    /**
     * Called once the video went to the vault (its file already hidden): drops it from the shared
     * lists, so the folder's videos still match the rows, and removes the row.
     */
    override fun onDelete(item: VideoInfo) {
        AppConfig.videoCache?.remove(item)
        // The folder is found by matching its name against the item's cover; if no folder matches,
        // only the cache and the row are updated.
        AppConfig.bucketCache?.firstOrNull { it.name == item.cover }?.videos?.remove(item)
        val adapter = activity.adapter
        adapter.removeItem(position)
        adapter.notifyItemRemoved(position)
        // Later rows shift up by one, so they are rebound as well: with 11 items and position 3,
        // the removal leaves 10 and rows 3 to 9 are refreshed.
        adapter.notifyItemRangeChanged(position, adapter.itemCount - position)
    }

    override fun onInfo(item: VideoInfo) {
        var deleteSuccess = false
        try {
            // Deletes the video's file; a false return or an exception both leave deleteSuccess
            // false.
            if (VideoFileUtils.deleteVideo(item)) deleteSuccess = true
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val path = item.path
        // The database entry for this path is removed whether or not the file deletion succeeded.
        TheApplication.getDatabase()?.secondaryDao()?.deleteByPath(path)
        if (deleteSuccess) {
            AppConfig.videoCache?.remove(item)
            AppConfig.bucketCache?.firstOrNull {
                it.name == item.cover
            }?.videos?.remove(item)
            val adapter = activity.adapter
            adapter.removeItem(position)
            adapter.notifyItemRemoved(position)
            adapter.notifyItemRangeChanged(position, adapter.itemCount - position)
            activity.resultChanged = true
            if (AppConfig.debug) {
                Log.e("network_disk", "delete success")
            }
        } else if (AppConfig.debug) {
            Log.e(
                "network_disk",
                "delete failed"
            )
        }
    }

    override fun onRename(item: VideoInfo, name: String) {
        var renameSuccess = false
        try {
            // Only a true return from renameVideo changes the item and the row; false or an
            // exception leaves both as they were.
            if (VideoFileUtils.renameVideo(item, name)) {
                renameSuccess = true
                item.name = name
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (renameSuccess) {
            if (AppConfig.debug) {
                Log.e("network_disk", "rename -> success")
            }
            item.name = name
            activity.adapter.notifyItemChanged(position)
            activity.resultChanged = true
        } else if (AppConfig.debug) {
            Log.e("network_disk", "rename -> failed")
        }
    }
}
