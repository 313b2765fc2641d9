package com.facebook.internal

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.browser.BrowserController
import app.dialogs.DownloadMoreDialog
import app.dialogs.FileDeleteDialog
import app.dialogs.RenameDialog
import app.dialogs.SimpleTextDialog
import app.download.list.ClearAllAction
import app.download.list.VideoListPanel
import com.tb.local.player.act.channel.UserChannelInfoActivity
import com.tb.local.player.act.history.HistoryActivity
import com.tb.local.player.act.sr.ShareReceiveActivity
import home.HomeFragment
import iplayer.video.mdisk.terabox.com.R
import netdisk.ChannelInfo

/** Shared click listener; [code] selects which kind of [target] is handled. */
class i0_2(@JvmField val target: Any?, @JvmField val code: Int) : View.OnClickListener {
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
                onLockClick?.invoke()
                cancel()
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
            10 -> {
                val activity = view?.context as? FragmentActivity ?: return
                activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>()
                    .firstOrNull()?.requestStoragePermission()
            }
        }
    }
}
