/*
 * Carries out the file action picked for the home list row at position, then updates HomeFragment.
 * Delete and rename go through VideoFileUtils, and any exception counts as failure. The lists
 * change only on success, and debug builds log the outcome under network_disk.
 */
package home

import ads.loader.AppConfig
import app.dialogs.ActionListener
import app.util3.VideoFileUtils
import app.util3.VideoInfo
import com.tb.local.player.TheApplication

internal class DiskFileCallback(
    private val owner: HomeFragment, private val position: Int
) : ActionListener {

    override fun onInfo(info: VideoInfo) {
        val deleted = try {
            VideoFileUtils.deleteVideo(info)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

        // The play history entry for the path is removed before the result is checked, so it goes
        // even when deleting the file failed.
        val playHistoryDao = TheApplication.getDatabase()?.secondaryDao()
        playHistoryDao?.deleteByPath(info.path)


        if (deleted) {
            (owner.presenter as HomePresenter?)?.removeVideo(info)
            owner.removeVideoAt(position)

            if (AppConfig.debug) {
                android.util.Log.e("network_disk", "delete success")
            }
        } else {
            if (AppConfig.debug) {
                android.util.Log.e("network_disk", "delete failed")
            }

        }

    }

    /**
     * Called once the video went to the vault: drops it from the loaded lists, removes the row and
     * any history entry with the same path, without calling VideoFileUtils.
     */
    override fun onDelete(info: VideoInfo) {
        (owner.presenter as HomePresenter?)?.removeVideo(info)
        owner.removeVideoAt(position)
        val historySection = owner.getTopMenuController().historySection
        // Remove the matching entry from the history list, if present
        val index = historySection.adapter.items?.indexOfFirst { it.path == info.path } ?: -1
        // indexOfFirst gives -1 when no history row has the path, and a null items list also gives
        // -1, so the history list is left alone.
        if (index >= 0) {
            val adapter = historySection.adapter
            adapter.removeItem(index)
            adapter.notifyItemRemoved(index)
            // Rebinds the rows from index to the end because their positions have shifted down by
            // one.
            adapter.notifyItemRangeChanged(index, adapter.itemCount - index)
        }
    }

    override fun onRename(info: VideoInfo, newName: String) {
        val renamed = try {
            VideoFileUtils.renameVideo(info, newName).also {
                if (it) {
                    info.name = newName
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

        if (renamed) {
            if (AppConfig.debug) {
                android.util.Log.e("network_disk", "rename -> success")
            }
            info.name = newName
            if (owner.tabIndex == 0) {
                // The row is shown at position + 1 because the adapter keeps a header at position
                // 0. Only tab 0 is refreshed.
                owner.getVideoAdapter().notifyItemChanged(position + 1)
            }
        } else {
            if (AppConfig.debug) {
                android.util.Log.e("network_disk", "rename -> failed")
            }

        }
    }
}
