/*
 * Handles taps for two buttons chosen by mode: mode 0 steps through or closes the browser guide
 * dialog, and any other mode starts downloading the video selected in a sniffer download list.
 * Both constructor arguments are cast on every click, so a pair that does not fit the mode fails
 * with ClassCastException at tap time.
 */
package app.dialogs

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import app.sniffer.DownloadListController
import app.util3.AnalyticsLogger
import app.util3.ToastHelper
import app.util3.getUrlExtension
import ads.loader.AdInfo
import ads.loader.AdManager
import com.tb.local.player.PlayerStartup
import download.DownloadInfo
import download.DownloadManager
import iplayer.video.mdisk.terabox.com.R
import app.binding.ViewSnifferDownloadItemBinding
import app.binding.DialogBroGuideBinding

// mode 0: "next" button of the browser guide; otherwise: download button of the sniffed video list
class ActionClickListener(val mode: Int, val first: Any, val second: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when(mode){
            0 -> {
                // BroGuideDialog passes its own binding as first, so first.pager and
                // second.binding.pager are the same ViewPager2.
                first as DialogBroGuideBinding
                second as BroGuideDialog
                val currentItem = first.pager.currentItem
                // On the last page (index 3 of the four built pages), cancel() runs
                // GuideCancelListener, which stops auto-advance; on earlier pages the tap moves
                // one page forward.
                if (currentItem >= second.adapter.itemCount - 1) {
                    second.cancel()
                } else {
                    second.binding.pager.currentItem = currentItem + 1
                    // This is the same timer restamp that the pager's idle callback applies when a
                    // drag ends.
                    second.autoPlayTimer.lastUpdateTime = System.currentTimeMillis()
                }
            }
            else -> {
                (first as DownloadListController).apply {
                    // The tap does nothing when selectedIndex is out of range (getOrNull gives
                    // null) or the selected item has no video.
                    opsItems.getOrNull(selectedIndex)?.video?.let { video ->
                        second as ViewSnifferDownloadItemBinding
                        // The button is disabled before the network check, so it also stays
                        // disabled in the offline branch.
                        second.flDownload.isEnabled = false
                        onItemSelected()
                        val connectivityManager =
                            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
                        if (activeNetwork != null && activeNetwork.isAvailable) {
                            if (PlayerStartup.isPending()) {
                                PlayerStartup.runPending()
                            }
                            // A non-empty cacheKey is used ahead of videoUrl, and the extension
                            // and MIME type below come from the chosen URL.
                            val url = video.cacheKey.ifEmpty { video.videoUrl }
                            // A video named clip at 1280 by 720 gives the title clip_1280x720.
                            val title = "${video.name}_${video.width}x${video.height}"
                            val extension = url.getUrlExtension()
                            // For example, an extension of mp4 gives the MIME type video/mp4.
                            val info = DownloadInfo(
                                title,
                                url,
                                video.thumbUrl,
                                video.computeId(),
                                video.sizeBytes,
                                "",
                                "",
                                "",
                                video.tag,
                                2,
                                "video/$extension",
                                0L
                            )
                            DownloadManager.startDownload(info)
                            AdManager.requestDownloadAd("download")
                            val adInfo = AdInfo("")
                            adInfo.adPlacement = "download"
                            // The controller's context must be an Activity for this cast to
                            // succeed.
                            AdManager.showDownloadAd(context as Activity, adInfo, null)

                            AnalyticsLogger.logEvent("download_click_and",
                                hashMapOf("value" to "downloader"))
                            AnalyticsLogger.logEvent("browser_download_click_and",
                                hashMapOf("value" to video.tag))
                        } else {
                            // When offline, only a toast appears; no download, ad or analytics
                            // event is issued.
                            ToastHelper.showToast(R.string.t_download_no_network, false)
                        }
                    }
                }
            }
        }
    }
}
