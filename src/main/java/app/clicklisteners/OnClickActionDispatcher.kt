/*
 * Handles clicks from several screens through one listener: the control panel download button,
 * back buttons of three activities, closing or confirming three dialogs, toggling a video's liked
 * state, and moving the home fragment to its first tab. The control panel path reads the file
 * state from DownloadManager, logs analytics, then cancels or queues the download and refreshes
 * the button. The like path either updates the database row or saves a new record, then shows a
 * toast and closes the dialog.
 */
package app.clicklisteners

import android.view.View
import app.dialogs.DownloadMoreDialog
import app.dialogs.PrivacyInfoDialog
import app.dialogs.SnifferExceptionDialog
import app.dialogs.VideoMoreDialog
import app.history.PlayRecordSaver
import home.HomeFragment
import app.storage.db.VideoMgrRecord
import app.util3.AnalyticsLogger
import app.util3.ToastManager
import app.util3.getExtension
import app.util3.isNetworkAvailable
import com.tb.local.player.TheApplication
import com.tb.local.player.act.like.SupportResLikeActivity
import com.tb.local.player.act.privacy.PrivacySpaceSetPwdActivity
import com.tb.local.player.act.sr.ShareReceiveActivity
import download.DownloadManager
import iplayer.video.mdisk.terabox.com.R
import java.util.HashMap

/** Shared click listener; [actionId] selects which kind of [target] is handled. */
class OnClickActionDispatcher(
    val target: Any,
    val actionId: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionId) {
            0 -> {
                val controller = target as ControlPanelController
                val item = controller.currentMedia
                if (item != null) {
                    val task = item.task
                    if (task != null) {
                        val dm = DownloadManager
                        // The state is read once and drives both the analytics check and the
                        // action below, so both see the same value.
                        val state = dm.getFileState(task.fileId)
                        if (state == 0) {
                            val map = HashMap<String, String>()
                            val value =
                                if (controller.currentMedia?.source == 4) "playpage_youtube" else "playpage"
                            map.put("value", value)
                            AnalyticsLogger.logEvent("download_click_and", map)
                        }
                        when (state) {
                            1 -> {
                                // The file id is read again from currentMedia; if it is empty
                                // nothing is cancelled, but the click still returns here.
                                val value = controller.currentMedia?.task?.fileId.orEmpty()
                                if (value.isNotEmpty()) {
                                    dm.cancelItem(value)
                                    controller.refreshDownloadButton()
                                }
                                return
                            }
                            0, 3 -> {
                                if (controller.activity.isNetworkAvailable()) {
                                    val media = controller.currentMedia!!
                                    // The whole MediaItem is queued; the callback then gets true
                                    // only when the state was 0, and false for 3.
                                    dm.queueRecord(media)
                                    controller.refreshDownloadButton()
                                    controller.callback?.onDownload(state == 0)
                                } else {
                                    ToastManager.showCenterToast(R.string.t_download_no_network)
                                }
                            }
                            // State 2 and any other state leave the button unchanged.
                            2 -> {}
                        }
                    }
                }
            }
            1 -> {
                val activity = target as SupportResLikeActivity
                activity.onBackPressed()
            }
            2 -> {
                val activity = target as PrivacySpaceSetPwdActivity
                activity.onBackPressed()
            }
            3 -> {
                val activity = target as ShareReceiveActivity
                activity.onBackPressed()
            }
            4 -> {
                val dialog = target as DownloadMoreDialog
                dialog.cancel()
            }
            5 -> {
                val dialog = target as PrivacyInfoDialog
                // The confirm action runs before the dialog is cancelled.
                dialog.onConfirm?.invoke()
                dialog.cancel()
            }
            6 -> {
                val dialog = target as SnifferExceptionDialog
                dialog.cancel()
            }
            7 -> {
                val dialog = target as VideoMoreDialog
                // isStored decides the direction of the toggle: a stored item is unliked, and
                // anything else is saved as liked.
                val exists = dialog.isStored()
                val item = dialog.info
                if (exists) {
                    // Throws if the database is not available.
                    val database = TheApplication.getDatabase()!!
                    val videoDao = database.quinaryDao()
                    // Passes 0 as the like value and stamps the current time on the row matching
                    // the item's path.
                    videoDao.updateLikeByPath(0, System.currentTimeMillis(), item.path)
                    val map = HashMap<String, String>()
                    map.put("value", "library")
                    AnalyticsLogger.logEvent("nolike_click_and", map)
                } else {
                    val ext = item.path.getExtension()
                    // The path fills two fields of the record, and the mime type is video/
                    // followed by the path's extension.
                    PlayRecordSaver.saveOrUpdate(
                        VideoMgrRecord(
                            0,
                            "",
                            "",
                            "",
                            "",
                            item.name,
                            item.path,
                            item.size,
                            item.position,
                            System.currentTimeMillis(),
                            item.length,
                            item.resolution,
                            item.path,
                            1,
                            0,
                            0,
                            0,
                            "video/" + ext,
                        )
                    )
                    val map = HashMap<String, String>()
                    map.put("value", "library")
                    AnalyticsLogger.logEvent("like_click_and", map)
                }
                // The toast follows the same test: t_liked after saving, t_remove_like after
                // clearing.
                val msg = if (!exists) R.string.t_liked else R.string.t_remove_like
                ToastManager.showSuccessToast(msg)
                dialog.cancel()
            }
            else -> {
                // Tab and top menu are both set to index 0 so they stay in step.
                val fragment = target as HomeFragment
                fragment.selectTab(0)
                fragment.getTopMenuController().selectItem(0)
            }
        }
    }
}
