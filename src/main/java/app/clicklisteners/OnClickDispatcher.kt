/*
 * Routes clicks from many screens through one listener keyed by actionId: playback controls, back
 * buttons, dialog close buttons, a download toggle for an image, the more-menu actions for shared
 * items and videos, the browser search box, tab switches and the clear-cache prompt. Download
 * branches ask DownloadManager for a state code first and then cancel, queue, enqueue with an ad,
 * or ask for confirmation. Many branches end by cancelling a dialog or going back, and the class
 * holds no mutable state between clicks.
 */
package app.clicklisteners

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import ads.loader.AdInfo
import ads.loader.AdManager
import app.browser.SearchNavigator
import app.dialogs.FileDeleteDialog
import app.dialogs.InfoDialog
import app.dialogs.PrivacyInfoDialog
import app.dialogs.PrivacySettingDialog
import app.dialogs.SimpleTextDialog
import app.dialogs.SrMoreClearAction
import app.dialogs.VideoMoreDialog
import app.dialogs.VideoSrMoreDialog
import app.download.list.DownloadListFragment
import home.HomeFragment
import home.ClearCacheAction
import home.SettingsState
import app.util3.AnalyticsLogger
import app.util3.ToastHelper
import app.util3.ToastManager
import app.util3.formatFileSize
import app.util3.isNetworkAvailable
import com.tb.local.player.PlayerStartup
import com.tb.local.player.act.ImageDetailActivity
import com.tb.local.player.act.channel.UserChannelInfoActivity
import com.tb.local.player.act.privacy.PrivacyInfoActivity
import com.tb.local.player.act.sr.ShareReceive2Activity
import download.DownloadCompleteCallback
import download.DownloadManager
import iplayer.video.mdisk.terabox.com.R
import java.util.HashMap

/** Shared click listener; [actionId] selects which kind of [target] is handled. */
class OnClickDispatcher(
    val target: Any,
    val actionId: Int,
) : View.OnClickListener {
    /**
     * Each branch casts target to the type paired with its actionId, so a mismatched pair throws
     * ClassCastException on click. Any id not listed falls into the else branch and is treated as
     * a SettingsState.
     */
    override fun onClick(view: View?) {
        when (actionId) {
            0 -> {
                val controller = target as ControlPanelController
                // Nothing happens when the controller has no callback.
                controller.callback?.onNext()
            }
            1 -> {
                val controller = target as AdjustSpeedController
                controller.hide()
            }
            2 -> {
                val activity = target as ImageDetailActivity
                // Returns without action if the activity has no detail data or the data has no
                // task.
                val data = activity.detailData ?: return
                val task = data.task ?: return
                val dm = DownloadManager
                when (dm.getFileState(task.fileId)) {
                    1 -> {
                        // An empty file id skips both the cancel and the icon refresh.
                        if (task.fileId.isNotEmpty()) {
                            dm.cancelItem(task.fileId)
                            activity.updateDownloadIcon()
                        }
                    }
                    0, 3 -> {
                        if (activity.isNetworkAvailable()) {
                            // The detail data itself is queued, then the icon is redrawn to match
                            // the new state.
                            dm.queueRecord(data)
                            activity.updateDownloadIcon()
                        } else {
                            ToastManager.showCenterToast(R.string.t_download_no_network)
                        }
                    }
                    else -> {}
                }
            }
            3 -> {
                val activity = target as UserChannelInfoActivity
                activity.onBackPressed()
            }
            4 -> {
                val activity = target as PrivacyInfoActivity
                PrivacySettingDialog(activity).show()
            }
            5 -> {
                val activity = target as ShareReceive2Activity
                activity.onBackPressed()
            }
            6 -> {
                val dialog = target as InfoDialog
                dialog.cancel()
            }
            7 -> {
                val dialog = target as PrivacyInfoDialog
                dialog.cancel()
            }
            8 -> {
                val dialog = target as VideoSrMoreDialog
                // The menu closes before the status check, so it is gone whichever branch runs.
                dialog.cancel()
                val dm = DownloadManager
                val status = dm.checkStatus(dialog.file)
                val context = dialog.hostContext
                // Only statuses 0 and 1 act; any other status leaves nothing but the closed menu.
                when (status) {
                    0 -> {
                        val connectivityManager =
                            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val networkInfo = connectivityManager.activeNetworkInfo
                        // A null active network counts as not connected.
                        val isConnected = networkInfo?.isAvailable ?: false
                        if (isConnected) {
                            val type = dialog.uid
                            val accessKey = dialog.linkId
                            // The player startup is finished first if still pending, before the
                            // task is enqueued.
                            if (PlayerStartup.isPending()) {
                                PlayerStartup.start()
                            }
                            // A file without an id is enqueued under an empty string; uid is
                            // passed as the type, and the completion callback keeps the file, the
                            // link id and the uid.
                            dm.enqueueTask(
                                dialog.file.id ?: "",
                                type,
                                0,
                                DownloadCompleteCallback(
                                    dialog.file,
                                    accessKey,
                                    type
                                )
                            )
                            // The ad is requested first, then an AdInfo with unit download, level
                            // set to the link id and type set to the uid is shown.
                            AdManager.requestDownloadAd("download")
                            val ad = AdInfo("")
                            ad.adUnitId = "download"
                            ad.adLevel = accessKey
                            ad.adType = type
                            // hostContext must be an Activity here, or the cast throws.
                            AdManager.showDownloadAd(context as Activity, ad, null)
                            val map = HashMap<String, String>()
                            // Analytics logs the dialog's accessKey, a different field from the
                            // linkId used above; null logs as an empty string.
                            map.put("value", dialog.accessKey.orEmpty())
                            AnalyticsLogger.logEvent("download_click_and", map)
                        } else {
                            ToastHelper.showToast(
                                R.string.t_download_no_network,
                                false
                            )
                        }
                    }
                    1 -> {
                        // Status 1 asks for confirmation with a delete prompt, and
                        // SrMoreClearAction is set as that prompt's dismiss callback.
                        val dlg = SimpleTextDialog(
                            context,
                            context.getString(R.string.t_delete_one_task)
                        )
                        dlg.onDismissCallback = SrMoreClearAction(dialog)
                        dlg.show()
                    }
                }
            }
            9 -> {
                val dialog = target as VideoMoreDialog
                dialog.cancel()
                val item = dialog.info
                val activity = dialog.hostContext
                // The delete dialog gets the menu's listener as its callback, so it can pass
                // results on after the menu itself has closed.
                val deleteDialog = FileDeleteDialog(activity, item)
                deleteDialog.callback = dialog.listener
                deleteDialog.show()
            }
            10 -> {
                val navigator = target as SearchNavigator
                val binding = navigator.binding
                // Acts only while the input row is hidden; a click with the input already showing
                // does nothing.
                if (binding.layoutInput.visibility != View.VISIBLE) {
                    binding.layoutInput.visibility = View.VISIBLE
                    binding.ivDuckduck.visibility = View.GONE
                    binding.flSearch.visibility = View.GONE
                    val searchView = binding.etContent
                    searchView.requestFocus()
                    // Clears any previous query before focus and keyboard are requested.
                    searchView.setText("")
                    val context = navigator.activity
                    searchView.isFocusable = true
                    searchView.isFocusableInTouchMode = true
                    searchView.requestFocus()
                    try {
                        // A failure to get the input method service or to show the keyboard is
                        // printed and ignored, leaving the input shown without a keyboard.
                        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.showSoftInput(searchView, 0)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            11 -> {
                val fragment = target as DownloadListFragment
                // Tab 1 is selected locally first, then the parent is brought in step with it.
                fragment.switchTab(1)
                fragment.syncTabWithParent(false)
            }
            12 -> {
                val fragment = target as HomeFragment
                // Tab and top menu both move to index 1, keeping them in step.
                fragment.selectTab(1)
                fragment.getTopMenuController().selectItem(1)
            }
            else -> {
                val state = target as SettingsState
                // With no cached bytes no dialog is shown and the click does nothing.
                if (state.cacheBytes != 0L) {
                    val activity = state.activity
                    // The hint embeds the current cache size, formatted with the # pattern
                    // argument.
                    val dialog = InfoDialog(
                        activity,
                        title = activity.getString(R.string.t_clear_cache),
                        content = activity.getString(R.string.t_cancel),
                        confirmText = activity.getString(R.string.t_delete),
                        hint = activity.getString(
                            R.string.t_clear_cache_desc,
                            state.cacheBytes.formatFileSize("#")
                        )
                    )
                    // ClearCacheAction runs only when the user confirms.
                    dialog.onConfirm = ClearCacheAction(state)
                    dialog.show()
                }
            }
        }
    }
}
