/*
 * One View.OnClickListener serves several screens: the code fixed at construction decides how
 * target is cast and which action runs, so a code paired with the wrong target throws
 * ClassCastException on click, and unknown codes do nothing. Code 5 does the most work: it writes
 * the vault state of a download to two DAOs, inside onClick itself.
 */
package com.facebook.internal

import android.view.View
import app.browser.BrowserController
import app.dialogs.DownloadMoreDialog
import app.dialogs.FileDeleteDialog
import app.dialogs.RenameDialog
import app.dialogs.SimpleTextDialog
import app.download.list.ClearAllAction
import app.download.list.VideoListPanel
import app.storage.db.VideoMgrRecord
import app.util3.ToastManager
import com.tb.local.player.TheApplication
import com.tb.local.player.act.privacy.PrivacySpaceSetPwdActivity
import com.tb.local.player.act.channel.UserChannelInfoActivity
import com.tb.local.player.act.history.HistoryActivity
import com.tb.local.player.act.sr.ShareReceiveActivity
import home.EmptyStateController
import iplayer.video.mdisk.terabox.com.R
import netdisk.ChannelInfo

/** Shared click listener; [code] selects which kind of [target] is handled. */
class CodedClickListener(@JvmField val target: Any?, @JvmField val code: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (code) {
            3 -> (target as HistoryActivity).onBackPressed()
            4 -> (target as ShareReceiveActivity).run {
                // "See all" of the recent uploads opens the sharer's channel.
                val user = shareInfo ?: return
                UserChannelInfoActivity.Launcher.start(
                    this, ChannelInfo(user.id ?: "", user.name ?: "", user.picture ?: "", user.email ?: "", ""), null
                )
            }
            5 -> (target as DownloadMoreDialog).run {
                cancel()
                // As the like page's lock: without a vault pattern its setup opens first. The record moves into the
                // vault (privacyFrom 3, a download) and leaves the public list, so onLockClick drops its row.
                if (!PrivacySpaceSetPwdActivity.Launcher.isPatternSet()) {
                    PrivacySpaceSetPwdActivity.Launcher.start(hostContext as android.app.Activity)
                    return
                }
                onLockClick?.invoke()
                // !! throws if the application's database is not available.
                val db = TheApplication.getDatabase()!!
                val now = System.currentTimeMillis()
                // A record that already exists for this fileId is switched to private in place, so
                // no duplicate row is inserted.
                if (db.quinaryDao().findByFileId(info.fileId).isEmpty()) {
                    db.quinaryDao().insert(VideoMgrRecord(0, info.linkId, info.userId, info.channelId, info.fileId, info.name,
                        info.localPath, info.size, now, now, info.duration, "", info.iconUrl, 0, 0, 1, 3, info.mimeType))
                } else {
                    db.quinaryDao().updatePrivacyByFileId(1, now, info.fileId)
                }
                // The primary table's row with the same fileId gets privacy 1 and the same time.
                db.primaryDao().updateTimeAndPrivacy(1, now, info.fileId)
                ToastManager.showSuccessToast(R.string.t_move_private)
            }
            6 -> (target as RenameDialog).cancel()
            7 -> (target as FileDeleteDialog).cancel()
            8 -> (target as BrowserController).reload()
            9 -> {
                val panel = target as VideoListPanel
                val context = panel.view.context
                val dialog = SimpleTextDialog(context, context.getString(R.string.t_delete_all_task))
                // Clearing happens only through this callback.
                dialog.onDismissCallback = ClearAllAction(panel)
                dialog.show()
            }
            // Home's no-permission footer: its retry asks again, or opens the app's settings after a denial.
            10 -> (target as EmptyStateController).onRetry?.invoke()
        }
    }
}
