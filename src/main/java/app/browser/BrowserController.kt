/*
 * Drives the in-app browser pane. It builds its WebView on first use, turns typed text into a URL
 * and shows the no-network view when offline. PageClient feeds every page and resource URL to
 * sniff, which starts a VideoDetector on the videoFinder's executor for each new media URL. When a
 * different page starts, resetSniffer cancels those detectors and clears the found groups.
 * updateFab reads that shared state, so it is called after every change to detectors, groups or
 * fabVisible.
 */
package app.browser

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import app.binding.BrowserContentBinding
import app.detect.VideoDetector
import app.sniffer.SnifferDownloadDialog
import app.util3.isNetworkAvailable
import app.video.VideoFinder
import app.video.VideoRequest
import download.TaskListener
import java.net.URLEncoder
import prefs.PrefKeys

/**
 * The page pane: its WebView, the no-network view and the download button. Media URLs the page
 * loads go to a VideoDetector each, whose findings the videoFinder groups.
 */
class BrowserController(val binding: BrowserContentBinding, val activity: Activity) {
    var webView: WebView? = null
    var clearCallback: ClearListener? = null
    val videoFinder = VideoFinder()
    /** Download events change what the sniffed videos show. */
    val taskListener = TaskListener { updateFab() }
    /**
     * Starts off, so updateFab hides all three button views until setFabVisible(true) is called.
     */
    private var fabVisible = false

    fun ensureWebView(): WebView {
        // Returns the existing view, so the WebView and its clients are created and added to the
        // container only once.
        webView?.let { return it }
        val view = WebView(activity)
        view.settings.javaScriptEnabled = true
        view.settings.domStorageEnabled = true
        view.webViewClient = PageClient()
        view.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                binding.loadPb.progress = newProgress
            }
        }
        binding.webviewContainer.addView(view, -1, -1)
        webView = view
        return view
    }

    /**
     * A typed URL opens as it is ("https://" added to a bare host); other words become a search.
     */
    fun search(input: String) {
        val text = input.trim()
        if (text.isEmpty()) return
        val url = when {
            text.startsWith("http://") || text.startsWith("https://") -> text
            !text.contains(' ') && text.contains('.') -> "https://$text"
            else -> "https://duckduckgo.com/?q=" + URLEncoder.encode(text, "UTF-8")
        }
        binding.etContent.setText(url)
        if (checkNetwork()) ensureWebView().loadUrl(url)
    }

    /** Reload and retry: load the page again, or the address bar's text when nothing loaded. */
    fun reload() {
        val url = webView?.url
        // With no WebView or no loaded page, the address bar text goes through search again, which
        // also checks the network.
        if (url.isNullOrEmpty()) {
            search(binding.etContent.text.toString())
        } else if (checkNetwork()) {
            webView?.reload()
        }
    }

    /** Shows the no-network view when offline; true when online. */
    private fun checkNetwork(): Boolean {
        val online = activity.isNetworkAvailable()
        binding.layoutNoNetwork.visibility = if (online) View.GONE else View.VISIBLE
        return online
    }

    fun hideKeyboard() {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.etContent.windowToken, 0)
    }

    fun clearData() {
        webView?.apply {
            clearCache(true)
            clearHistory()
            clearFormData()
        }
        CookieManager.getInstance().removeAllCookies(null)
        WebStorage.getInstance().deleteAllData()
        PrefKeys.lastBrowserLoadUrl = ""
        // Cancels running detectors and empties the found groups; clearCallback is told last so it
        // sees the cleared state.
        resetSniffer("")
        clearCallback?.onClear()
    }

    /** A media URL (by extension, query left out) gets a detector once per URL. */
    fun sniff(url: String) {
        val path = url.substringBefore('?').lowercase()
        val ext = VideoFinder.VIDEO_EXTENSIONS.firstOrNull { path.endsWith(it) } ?: return
        val finder = videoFinder
        // A URL already in pendingDetectors is skipped, so repeated loads of one file start a
        // single detector until resetSniffer clears the map.
        if (finder.pendingDetectors.containsKey(url)) return
        val pageUrl = webView?.url ?: finder.lastUrl
        // substring(1) drops the matched extension's first character, so ".mp4" gives "mp4". The
        // page URL is also sent as the Referer header.
        val request = VideoRequest(webView?.title ?: "", pageUrl, url, ext.substring(1), mapOf("Referer" to pageUrl))
        val detector = VideoDetector(request, finder, finder.apiClient)
        finder.pendingDetectors[url] = detector
        finder.executor.execute(detector)
        updateFab()
    }

    /** A new page drops what the last one found. */
    private fun resetSniffer(pageUrl: String) {
        val finder = videoFinder
        for (detector in finder.pendingDetectors.values) detector.cancel()
        finder.pendingDetectors.clear()
        finder.groupMap.clear()
        finder.lastUrl = pageUrl
        updateFab()
    }

    fun showSnifferDialog() {
        val groups = ArrayList(videoFinder.groupMap.values.filter { it.videos.isNotEmpty() })
        if (groups.isNotEmpty()) SnifferDownloadDialog(activity, groups).show()
    }

    /** The button without videos (tap: hint). */
    fun getFabView(): View = binding.ivFabDownloadUn

    /** Shown while detectors run. */
    fun getFrameLayout(): View = binding.flFabDownloadLoading

    /** The button once videos were found (tap: the download dialog). */
    fun getLoadingView(): View = binding.lavFabDownload

    fun setFabVisible(visible: Boolean) {
        fabVisible = visible
        updateFab()
    }

    fun updateFab() {
        val finder = videoFinder
        val found = fabVisible && finder.groupMap.values.any { it.videos.isNotEmpty() }
        // Example: fabVisible is true, no group has videos and one detector is still running.
        // found is false and searching is true, so only the loading frame shows and ivLoading
        // animates.
        val searching = fabVisible && !found && finder.pendingDetectors.values.any { it.running }
        binding.lavFabDownload.visibility = if (found) View.VISIBLE else View.GONE
        binding.flFabDownloadLoading.visibility = if (searching) View.VISIBLE else View.GONE
        binding.ivFabDownloadUn.visibility = if (fabVisible && !found && !searching) View.VISIBLE else View.GONE
        if (searching) binding.ivLoading.ensureAnimating() else binding.ivLoading.stopAnimation()
    }

    inner class PageClient : WebViewClient() {
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            binding.loadPb.visibility = View.VISIBLE
            binding.etContent.setText(url)
            PrefKeys.lastBrowserLoadUrl = url
            // Only a different URL resets the sniffer, so reloading the same page keeps what was
            // found.
            if (url != videoFinder.lastUrl) resetSniffer(url)
            // The page URL itself is sniffed, so a link straight to a video file is detected too.
            sniff(url)
        }

        override fun onPageFinished(view: WebView, url: String) {
            binding.loadPb.visibility = View.GONE
        }

        override fun onLoadResource(view: WebView, url: String) {
            sniff(url)
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            // Errors for subresources such as images are ignored; only a failed main page can show
            // the no-network view.
            if (request.isForMainFrame) checkNetwork()
        }
    }
}
