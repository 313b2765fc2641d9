/*
 * One OnClickListener class reused across screens and dialogs. The action code fixed at
 * construction decides how target is cast and what the click does. A code not listed, such as 5,
 * makes the click do nothing. Under every code except 7, which checks the type first, a target of
 * the wrong type throws ClassCastException.
 */
package app.clicklisteners

import android.app.Activity
import android.view.View
import app.browser.BrowserController
import app.binding.BrowserNavBinding
import app.dialogs.InfoDialog
import app.dialogs.PrivacySettingDialog
import app.dialogs.VideoInfoDialog
import app.dialogs.VideoMoreDialog
import app.dialogs.VideoSrMoreDialog
import app.download.list.DownloadListFragment
import com.tb.local.player.act.ImageDetailActivity
import com.tb.local.player.act.privacy.PrivacyInfoActivity
import com.tb.local.player.act.privacy.PrivacySpaceSetPwdActivity

/** Shared click listener; [action] selects which kind of [target] is handled. */
class BrowserNavClickAction(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            1 -> (target as ImageDetailActivity).onBackPressed()
            2 -> (target as PrivacyInfoActivity).onBackPressed()
            3 -> {
                val dialog = target as InfoDialog
                // The dialog is cancelled before onConfirm runs, so the confirm action sees it
                // already closed. A null onConfirm just closes the dialog.
                dialog.cancel()
                dialog.onConfirm?.invoke()
            }
            4 -> {
                // Reset: check the old pattern, then set a new one.
                val dialog = target as PrivacySettingDialog
                PrivacySpaceSetPwdActivity.Launcher.startWithMode(dialog.hostContext as Activity, 3)
                dialog.cancel()
            }
            6 -> {
                val dialog = target as VideoMoreDialog
                // The info dialog opens on the same host context with the same info, then this
                // dialog is cancelled.
                VideoInfoDialog(dialog.hostContext, dialog.info).show()
                dialog.cancel()
            }
            // The browser's loading view takes this code too: there the click is only consumed.
            // The browser's download button (once videos were found) opens the sniffer dialog.
            7 -> if (target is BrowserController) target.showSnifferDialog() else (target as? VideoSrMoreDialog)?.cancel()
            8 -> (target as BrowserNavBinding).etContent.setText("")
            9 -> {
                val fragment = target as DownloadListFragment
                fragment.switchTab(0)
                fragment.syncTabWithParent(true)
            }
        }
    }
}
