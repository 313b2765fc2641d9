/*
 * Dispatches clicks for a further set of buttons by action, closing dialogs, clearing the rename
 * field, switching to tab 1 or opening the terms page. Two branches rely on callbacks. Action 1
 * cancels a SimpleTextDialog and then runs its onDismissCallback, which action 7 sets to
 * DeleteAllAction, so the delete-all confirmation works through that pair. Action 6 picks, from
 * the web view's current address, between a dialog and a hint toast.
 */
package app.clicklisteners

import android.view.View
import app.binding.DialogRenameBinding
import app.browser.BrowserController
import app.dialogs.LikeMoreDialog
import app.dialogs.SimpleTextDialog
import app.dialogs.SnifferExceptionDialog
import app.dialogs.VideoMoreDialog
import app.download.list.DeleteAllAction
import app.download.list.DownloadPageController
import app.sniffer.SnifferDownloadDialog
import app.ui2.IntentExtraSetter
import app.util3.ToastManager
import app.util3.startActivity
import com.tb.local.player.act.WebViewActivity
import home.HomeController
import home.SettingsState
import iplayer.video.mdisk.terabox.com.R

/**
 * Same dispatch scheme as SettingsClickListener: `target` must match the cast in the chosen
 * branch. Actions outside 0..8 expect a SettingsState.
 */
class TermsClickListener(
    val target: Any,
    val action: Int,
) : View.OnClickListener {
    /**
     * The clicked view v is never read; each branch depends only on target and action.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val controller = target as ControlPanelController
                controller.callback?.onRotate()
            }

            1 -> {
                val dialog = target as SimpleTextDialog
                dialog.cancel()
                // The dialog is cancelled first and its callback then runs, and a null callback is
                // skipped.
                dialog.onDismissCallback?.invoke()
            }

            2 -> {
                val dialog = target as LikeMoreDialog
                dialog.cancel()
                // The like callback runs after the dialog closes, and only if it was set.
                dialog.onLikeClick?.invoke()
            }

            3 -> {
                val binding = target as DialogRenameBinding
                binding.etContent.setText("")
            }

            4 -> {
                val dialog = target as VideoMoreDialog
                dialog.cancel()
            }

            5 -> {
                val dialog = target as SnifferDownloadDialog
                dialog.cancel()
            }

            6 -> {
                val controller = target as BrowserController
                // A web view with no loaded page gives a null url, which becomes "" and so leads
                // to the toast.
                val url = controller.ensureWebView().url.orEmpty()
                val shown = run {
                    if (url.lowercase().contains("youtube.com", false)) {
                        val dialog = SnifferExceptionDialog(controller.activity, url)
                        dialog.show()
                        return@run true
                    }
                    false
                }
                if (!shown) {
                    val topActivity = ToastManager.topActivity
                    // The hint toast needs the current top activity to load its text, and nothing
                    // is shown when there is none.
                    if (topActivity != null) {
                        val text = topActivity.resources.getString(R.string.t_please_open_and_play)
                        ToastManager.showToast(2, text)
                    }
                }
            }

            7 -> {
                val controller = target as DownloadPageController
                val content = controller.activity.getString(R.string.t_delete_all_task)
                val dialog = SimpleTextDialog(controller.activity, content)
                // DeleteAllAction runs only when action 1 of this listener invokes the dialog's
                // onDismissCallback.
                dialog.onDismissCallback = DeleteAllAction(controller)
                dialog.show()
            }

            8 -> {
                val controller = target as HomeController
                controller.onTabSelected?.invoke(1)
                // selectedTab is updated only after onTabSelected has run.
                controller.selectedTab = 1
            }

            else -> {
                val controller = target as SettingsState
                val activity = controller.activity
                // The terms page opens in WebViewActivity. Its address is passed through
                // IntentExtraSetter, along with the values 0 and 4.
                startActivity(activity, WebViewActivity::class.java, IntentExtraSetter("https://videoapp.example/terms/"), 0, 4)
            }
        }
    }
}
