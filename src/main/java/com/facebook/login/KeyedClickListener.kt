/*
 * Dispatches clicks by code in the same way as CodedClickListener, for another set of screens and
 * dialogs. A code paired with the wrong target throws on the cast, and unknown codes do nothing.
 * Code 10 moves a local video into the vault: it saves a private quinaryDao record by path, calls
 * VideoFileUtils.deleteVideo, drops the video's secondaryDao row by path and then notifies the
 * dialog's listener, all inside onClick.
 */
package com.facebook.login

import android.content.Intent
import android.view.View
import app.browser.BrowserController
import app.dialogs.BroGuideDialog
import app.dialogs.DownloadMoreDialog
import app.dialogs.FileDeleteDialog
import app.dialogs.PrivacyInfoDialog
import app.dialogs.VideoMoreDialog
import app.storage.db.VideoMgrRecord
import app.util3.ToastManager
import app.util3.getExtension
import com.tb.local.player.TheApplication
import com.tb.local.player.act.channel.UserChannelActivity
import com.tb.local.player.act.channel.UserChannelInfoActivity
import com.tb.local.player.act.like.SupportResLikeActivity
import com.tb.local.player.act.privacy.PrivacySpaceSetPwdActivity
import home.ChannelSection
import iplayer.video.mdisk.terabox.com.R

/** Shared click listener; [code] selects which kind of [target] is handled. */
class KeyedClickListener(@JvmField val target: Any?, @JvmField val code: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (code) {
            2 -> (target as UserChannelInfoActivity).run {
                // isSubscribed is read again after the toggle, so the button shows the new state.
                setSubscribed(!isSubscribed())
                updateSubscribeButton(isSubscribed())
            }
            3 -> (target as SupportResLikeActivity).run {
                // An empty list ignores the click.
                if (adapter.itemCount > 0) playVideoAt(0)
            }
            6 -> (target as BroGuideDialog).cancel()
            7 -> (target as DownloadMoreDialog).run {
                onDeleteClick?.invoke()
                cancel()
            }
            8 -> (target as PrivacyInfoDialog).run {
                onCancel?.invoke()
                cancel()
            }
            9 -> (target as FileDeleteDialog).run {
                // In the listeners, onInfo deletes the file (and then the row); onDelete drops the row and the
                // loaded lists' entry of a video already moved to the vault.
                callback?.onInfo(fileInfo)
                cancel()
            }
            10 -> (target as VideoMoreDialog).run {
                // The dialog closes first, so it is dismissed even when the pattern setup opens
                // instead.
                cancel()
                // Without a vault pattern the pattern setup opens first.
                if (!PrivacySpaceSetPwdActivity.Launcher.isPatternSet()) {
                    PrivacySpaceSetPwdActivity.Launcher.start(hostContext as android.app.Activity)
                    return
                }
                val dao = TheApplication.getDatabase()!!.quinaryDao()
                val now = System.currentTimeMillis()
                // Private from 2 = a local file: hidden from Home by a delete record until it is moved out of the vault.
                val records = dao.findByPath(info.path)
                // Rows that already match the path are updated in place instead of being inserted
                // again.
                if (records.isEmpty()) {
                    dao.insert(
                        VideoMgrRecord(0, "", "", "", "", info.name, info.path, info.size, info.position, now,
                            info.length, info.resolution, info.path, 0, 0, 1, 2, "video/" + info.path.getExtension())
                    )
                } else {
                    dao.update(records.onEach { it.privacy = 1; it.privacyFrom = 2; it.updateTime = now })
                }
                // The file and its secondaryDao row go only after the vault record is saved, and
                // the listener hears last.
                app.util3.VideoFileUtils.deleteVideo(info)
                TheApplication.getDatabase()?.secondaryDao()?.deleteByPath(info.path)
                listener?.onDelete(info)
                ToastManager.showSuccessToast(R.string.t_move_private)
            }
            11 -> (target as BrowserController).reload()
            // Opens the channel list from the section's host activity.
            12 -> (target as ChannelSection).activity.run {
                startActivity(Intent(this, UserChannelActivity::class.java))
            }
        }
    }
}
