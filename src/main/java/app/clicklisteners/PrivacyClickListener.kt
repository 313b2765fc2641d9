/*
 * Serves many buttons with one click handler: the constructor's action picks a branch, and target
 * is cast to the type that branch needs. Most branches only close a dialog or panel, go back, or
 * start another screen. The larger ones toggle a like on a shared file, move a liked item into the
 * private space by writing quinaryDao records and removing secondaryDao rows or the local file,
 * and stop or restart all downloads. That last branch keeps the database, DownloadManager and the
 * adapter's items in step. No state is kept between clicks: each call reads target and app-wide
 * objects such as TheApplication's database.
 */
package app.clicklisteners

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.dialogs.LikeMoreDialog
import app.dialogs.RenameDialog
import app.dialogs.SimpleTextDialog
import app.dialogs.VideoMoreDialog
import app.dialogs.VideoSrMoreDialog
import app.download.list.DownloadListFragment
import app.download.list.DownloadPageController
import app.history.PlayDataUtils
import app.history.PlayRecordSaver
import app.storage.db.VideoMgrRecord
import app.util3.AnalyticsLogger
import app.util3.ToastManager
import app.util3.VideoFileUtils
import app.util3.VideoInfo
import app.util3.startActivity
import download.DownloadManager
import download.DownloadQueue
import ads.loader.AppConfig
import com.applovin.sdk.AppLovinSdk
import com.tb.local.player.TheApplication
import com.tb.local.player.act.WebViewActivity
import com.tb.local.player.act.channel.UserChannelActivity
import com.tb.local.player.act.history.HistoryActivity
import com.tb.local.player.act.privacy.PrivacySpaceSetPwdActivity
import com.tb.local.player.act.privacy.PrivacySpaceSetSecurityActivity
import home.HistorySection
import home.SettingsState
import iplayer.video.mdisk.terabox.com.R

/**
 * `target` must match the cast in the chosen branch. Actions outside 0..11 expect a SettingsState.
 */
class PrivacyClickListener(
    val target: Any,
    val action: Int,
) : View.OnClickListener {
    /**
     * The clicked view v is never read. A target of the wrong type for the chosen branch makes the
     * cast throw ClassCastException.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val controller = target as ControlPanelController
                // Play and pause are both forwarded to the controller's callback, and a null
                // callback makes the click do nothing.
                controller.callback?.onPlayPause()
            }

            1 -> {
                val panel = target as PlaylistPanel
                panel.hide()
            }

            2 -> {
                val activity = target as WebViewActivity
                activity.onBackPressed()
            }

            3 -> {
                val activity = target as UserChannelActivity
                activity.onBackPressed()
            }

            4 -> {
                val activity = target as PrivacySpaceSetSecurityActivity
                activity.onBackPressed()
            }

            5 -> {
                // VideoSrMoreDialog's like button: toggles the like of the shared file.
                if (target is VideoSrMoreDialog) {
                    target.cancel()
                    // A file without an id is stored and matched under an empty fileId.
                    val fileId = target.file.id ?: ""
                    // The like state is read before any write, so it decides both the direction of
                    // the toggle and the toast text below.
                    val liked = target.isLiked()
                    val now = System.currentTimeMillis()
                    if (liked) {
                        // Unliking sets the like value to 0 and stamps the current time on every
                        // record with this fileId.
                        TheApplication.getDatabase()!!.quinaryDao().updateLikeByFileId(0, now, fileId)
                        AnalyticsLogger.logEvent("nolike_click_and", hashMapOf("value" to "share"))
                    } else {
                        val meta = target.file.fileMeta
                        // Liking saves a new VideoMgrRecord with id 0, the dialog's linkId and
                        // uid, and the file's metadata. A missing metadata field falls back to ""
                        // or 0L.
                        PlayRecordSaver.saveOrUpdate(
                            VideoMgrRecord(0, target.linkId, target.uid, "", fileId, meta?.displayName ?: "", "",
                                meta?.size ?: 0L, now, now, 0L, "", meta?.thumbnail ?: "", 1, 2, 0, 0, meta?.mimeType ?: "")
                        )
                        AnalyticsLogger.logEvent("like_click_and", hashMapOf("value" to "share"))
                    }
                    // The toast follows the state before the toggle: a file that was liked shows
                    // t_remove_like, otherwise t_liked.
                    ToastManager.showSuccessToast(if (liked) R.string.t_remove_like else R.string.t_liked)
                    // Returning here keeps a VideoSrMoreDialog from reaching the SimpleTextDialog
                    // cast below, which would throw.
                    return
                }
                // Any other target for action 5 must be a SimpleTextDialog, and it is only
                // cancelled.
                val dialog = target as SimpleTextDialog
                dialog.cancel()
            }

            6 -> {
                val dialog = target as LikeMoreDialog
                dialog.cancel()
                // Moving to the private space needs a pattern. Without one, the password setup
                // screen opens instead, and hostContext must be an Activity.
                if (PrivacySpaceSetPwdActivity.Launcher.isPatternSet()) {
                    // onLockClick runs before the database work, so it also fires when the item
                    // turns out to be in the private space already.
                    dialog.onLockClick?.invoke()
                    val info = dialog.info
                    val dao = TheApplication.getDatabase()!!.quinaryDao()
                    val fileId = info.fileId
                    // A non-empty fileId finds existing records by fileId. Without one the item is
                    // matched by its path, info.url.
                    val recs = (if (fileId.isNotEmpty()) dao.findByFileId(fileId) else dao.findByPath(info.url)).toMutableList()
                    var showToast = true
                    // When hasFlaggedItem matches any found record, nothing is written or deleted,
                    // and the toast and analytics event are skipped.
                    if (PlayDataUtils.hasFlaggedItem(recs)) {
                        showToast = false
                    } else {
                        // The record copies the dialog's info field by field, with id 0 and the
                        // fixed values 1 and 4 in the two places before mimeType.
                        val rec = VideoMgrRecord(
                            0,
                            info.linkId,
                            info.userId,
                            info.channelId,
                            info.fileId,
                            info.name,
                            info.url,
                            info.size,
                            info.time,
                            info.updateTime,
                            info.duration,
                            info.resolution,
                            info.thumbnail,
                            info.like,
                            info.likeFrom,
                            1,
                            4,
                            info.mimeType,
                        )
                        // With no existing record the new one is inserted. Otherwise applyUpdate
                        // merges it into the found records, which are then written back as a list.
                        if (recs.isEmpty()) {
                            dao.insert(rec)
                        } else {
                            PlayDataUtils.applyUpdate(recs, rec)
                            dao.update(recs)
                        }
                        // An item without a fileId is a local path: its secondaryDao rows are
                        // removed by path and the video file itself is deleted. With a fileId only
                        // the secondaryDao rows for that id are removed.
                        if (fileId.isEmpty()) {
                            val path = info.url
                            TheApplication.getDatabase()?.secondaryDao()?.deleteByPath(path)
                            // The VideoInfo handed to deleteVideo is built from the same dialog
                            // info: name, path, resolution, size, duration and time.
                            val videoInfo = VideoInfo(
                                info.name,
                                info.url,
                                info.resolution,
                                info.size,
                                info.duration,
                                info.time,
                                "",
                            )
                            VideoFileUtils.deleteVideo(videoInfo)
                        } else {
                            TheApplication.getDatabase()?.secondaryDao()?.deleteByFileId(fileId)
                        }
                    }
                    if (showToast) {
                        ToastManager.showSuccessToast(R.string.t_move_private)
                        val params = HashMap<String, String>()
                        params.put("value", "like")
                        AnalyticsLogger.logEvent("Personalvault_add_source_and", params)
                    }
                } else {
                    val context = dialog.hostContext
                    PrivacySpaceSetPwdActivity.Launcher.start(context as Activity)
                }
            }

            7 -> {
                val dialog = target as VideoSrMoreDialog
                dialog.cancel()
            }

            8 -> {
                val dialog = target as VideoMoreDialog
                dialog.cancel()
                val info = dialog.info
                val context = dialog.hostContext
                // The rename dialog takes over the more-dialog's listener, so
                // SettingsClickListener action 6 reports the new name to that same listener
                // through onRename.
                val renameDialog = RenameDialog(context, info)
                renameDialog.callback = dialog.listener
                renameDialog.show()
            }

            9 -> {
                val fragment = target as DownloadListFragment
                // The mediation debugger opens only in debug builds; the settings broadcast below
                // is sent in every build.
                if (AppConfig.debug) {
                    AppLovinSdk.getInstance(fragment.requireActivity()).showMediationDebugger()
                }
                val application = TheApplication.instance
                // The local broadcast with action rv_action_open_settings is sent only when
                // TheApplication.instance is not null.
                application?.let {
                    val manager = LocalBroadcastManager.getInstance(it)
                    val intent = Intent("rv_action_open_settings")
                    manager.sendBroadcast(intent)
                }
            }

            10 -> {
                val controller = target as DownloadPageController
                // This one flag picks the stop or start path and also sets the select-all state at
                // the end.
                val anyActive = controller.adapter.hasActiveTasks()
                // When any download is active, every download is stopped. Only items in status 0
                // or 2 move to status 3.
                if (anyActive) {
                    // The in-memory queue is cleared first. Stored statuses 2 and 0 then become 3,
                    // and the adapter items get the same change so the list matches without a
                    // reload.
                    DownloadQueue.clearAll()
                    DownloadManager.dao?.updateStatus(2, 3)
                    DownloadManager.dao?.updateStatus(0, 3)
                    DownloadManager.refreshAsync(false)
                    controller.adapter.items?.forEach {
                        if (it.status == 0 || it.status == 2) {
                            it.status = 3
                        }
                    }
                } else {
                    // Starting sets every adapter item to status 2, whatever its previous status.
                    controller.adapter.items?.forEach { it.status = 2 }
                    // Every download is re-attached with its url and referer.
                    for (video in DownloadManager.downloads) {
                        video.status = 2
                        val url = video.url
                        val referer = video.referer
                        // Each download in DownloadManager.downloads is set to 2 and attached
                        // again from its source, fileId, url and referer.
                        DownloadManager.attachTask(video.from, video.fileId, url, referer)
                    }
                    DownloadManager.dao?.updateStatusExceptInverted(2, 1)
                    DownloadManager.refreshAsync(false)
                }
                controller.adapter.notifyDataSetChanged()
                // The select-all state becomes the opposite of the old flag: true after a start,
                // false after a stop.
                controller.updateSelectAll(!anyActive)
                AnalyticsLogger.logEvent("downloadpage_start_and", null)
            }

            11 -> {
                val section = target as HistorySection
                val activity = section.activity
                // HistoryActivity is started from the section's activity with no extras, passing
                // the values 0 and 6 through to startActivity.
                startActivity(activity, HistoryActivity::class.java, null, 0, 6)
                AnalyticsLogger.logEvent("history_more_and", null)
            }

            else -> {
                val controller = target as SettingsState
                val context = controller.activity
                // The support mail opens through an ACTION_SENDTO mailto Uri with an empty subject
                // and body. Any exception, such as no mail app able to handle it, is caught and
                // ignored, so the click then has no effect.
                try {
                    val mailto = "mailto:" + Uri.encode("support@videoapp.example") +
                            "?subject=" + Uri.encode(Uri.encode("")) +
                            "&body=" + Uri.encode("")
                    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse(mailto))
                    context.startActivity(intent)
                } catch (e: Exception) {
                }
            }
        }
    }
}
