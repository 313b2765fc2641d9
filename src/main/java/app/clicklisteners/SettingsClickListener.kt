/*
 * Handles clicks on many different buttons in the same way as the other click listeners: action
 * picks the branch and target is cast to what that branch needs. Most branches close something, go
 * back, switch a tab or open a page or dialog. The rename branch is the involved one. It rebuilds
 * the full file name and decides whether that name is already taken, using the disk and the
 * quaternaryDao rename records. Only when the name is free does it close the dialog and pass the
 * result to the dialog's callback.
 */
package app.clicklisteners

import android.text.TextUtils
import android.view.View
import app.browser.BrowserController
import app.browser.ClearDataAction
import app.dialogs.InfoDialog
import app.dialogs.LikeMoreDialog
import app.dialogs.RenameDialog
import app.dialogs.SimpleTextDialog
import app.dialogs.VideoInfoDialog
import app.download.list.VideoListPanel
import app.share.feed.VideoHeaderAdapter
import app.ui2.IntentExtraSetter
import app.util3.AnalyticsLogger
import app.util3.ToastManager
import app.util3.startActivity
import com.tb.local.player.TheApplication
import com.tb.local.player.act.WebViewActivity
import com.tb.local.player.act.history.HistoryActivity
import home.HomeController
import home.SettingsState
import iplayer.video.mdisk.terabox.com.R
import java.io.File

/**
 * One listener class serves many buttons. `action` picks the branch, and `target` must be the type
 * that branch casts to, or onClick throws ClassCastException. Any action outside 0..10 falls to
 * the else branch, which expects a SettingsState.
 */
class SettingsClickListener(
    val target: Any,
    val action: Int,
) : View.OnClickListener {
    /**
     * Only action 4 uses v, passing it on unchanged to the wrapped listener.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val controller = target as ControlPanelController
                controller.activity.onBackPressed()
            }

            1 -> {
                val controller = target as AdjustSpeedController
                controller.hide()
            }

            2 -> {
                val activity = target as HistoryActivity
                val content = activity.getString(R.string.t_delete_all_history)
                val dialog = SimpleTextDialog(activity, content)
                // ClearAllTask runs when the dialog's onDismissCallback is invoked, which
                // TermsClickListener action 1 does right after cancelling the dialog.
                dialog.onDismissCallback = HistoryActivity.ClearAllTask(activity)
                dialog.show()
            }

            3 -> {
                val adapter = target as VideoHeaderAdapter
                adapter.listener?.onViewAll()
            }

            4 -> {
                val click = target as View.OnClickListener
                // The wrapped listener handles the click first, and the analytics event is logged
                // after it returns.
                click.onClick(v)
                AnalyticsLogger.logEvent("landpage_avatar_click_and", null)
            }

            5 -> {
                val dialog = target as LikeMoreDialog
                dialog.cancel()
            }

            6 -> {
                val dialog = target as RenameDialog
                // The typed name is trimmed. An empty name shows a failure toast and leaves the
                // dialog open.
                var name = dialog.binding.etContent.text.toString().trim()
                if (name.isEmpty()) {
                    ToastManager.showFailureToast(R.string.t_fname_empty_hint)
                    return
                } else {
                    // The stored extension is added back when present. For example, input "clip"
                    // with nameParts[1] = "mp4" becomes "clip.mp4". nameParts must hold at least
                    // two entries.
                    if (dialog.nameParts[1].isNotEmpty()) {
                        name = "${name}.${dialog.nameParts[1]}"
                    }
                    val info = dialog.info
                    val path = info.path
                    // Real files are checked on disk; others also against the stored rename records
                    var nameTaken = false
                    if (info.isCached) {
                        // For cached items, the name counts as taken only when a file of that name
                        // already exists in the same directory.
                        nameTaken = File(File(path).parent, name).exists()
                    } else {
                        val newFile = File(File(path).parent, name)
                        // Without a database the name is treated as free and the rename goes
                        // ahead.
                        val dao = TheApplication.getDatabase()?.quaternaryDao()
                        if (dao != null) {
                            // The name is taken when any type-2 rename record with this new name
                            // has an old path in the same directory.
                            val isReplacedRecords = dao.findByReplaceContent(name, 2).any {
                                val recordParent = File(it.oldPath).parent
                                recordParent != null && recordParent == File(path).parent
                            }
                            if (!isReplacedRecords) {
                                if (newFile.exists()) {
                                    val hasType1 = dao.findByOldPath(1, path).isNotEmpty()
                                    val renameFrom = dao.findByOldPath(2, path)
                                    val newContent = if (renameFrom.isNotEmpty()) renameFrom[0].newContent else ""
                                    // An existing file of that name blocks the rename only if this
                                    // path has neither a type-2 record with a new name nor any
                                    // type-1 record, or if the name equals the new name already
                                    // recorded. For example, if a rename record for this path
                                    // holds "a.mp4" and the user types "a.mp4" again, the name is
                                    // taken.
                                    if ((TextUtils.isEmpty(newContent) && !hasType1) || name == newContent) {
                                        nameTaken = true
                                    }
                                }
                            } else {
                                nameTaken = true
                            }
                        }
                    }

                    if (nameTaken) {
                        ToastManager.showFailureToast(R.string.t_fname_exists)
                    } else {
                        dialog.cancel()
                        // The dialog closes before the callback, which receives the original info
                        // and the full name including its extension.
                        dialog.callback?.onRename(info, name)
                    }
                }
            }

            7 -> {
                val dialog = target as VideoInfoDialog
                dialog.cancel()
            }

            8 -> {
                val controller = target as BrowserController
                AnalyticsLogger.logEvent("browser_clear_click_and", null)
                val activity = controller.activity
                val dialog = InfoDialog(
                    activity,
                    activity.getString(R.string.t_delete),
                    activity.getString(R.string.t_cancel),
                    activity.getString(R.string.t_yes),
                    activity.getString(R.string.t_clear_browser_hint),
                )
                // Confirming the dialog runs ClearDataAction on this controller; cancelling does
                // nothing further.
                dialog.onConfirm = ClearDataAction(controller)
                dialog.show()
            }

            9 -> {
                val panel = target as VideoListPanel
                // The panel always starts playback at index 0.
                panel.playVideo(0)
            }

            10 -> {
                val controller = target as HomeController
                // The tab callback runs while selectedTab still holds the previous value, and
                // selectedTab becomes 0 only afterwards.
                controller.onTabSelected?.invoke(0)
                controller.selectedTab = 0
            }

            else -> {
                val controller = target as SettingsState
                val activity = controller.activity
                // The privacy page opens in WebViewActivity. Its address is passed through
                // IntentExtraSetter, along with the values 0 and 4.
                startActivity(activity, WebViewActivity::class.java, IntentExtraSetter("https://videoapp.example/privacy/"), 0, 4)
            }
        }
    }
}
