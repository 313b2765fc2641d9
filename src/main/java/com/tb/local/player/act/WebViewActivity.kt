/*
 * Shows the page named by the data_url extra in a WebView that is created in code and placed in
 * the layout's container. Two nested clients drive a progress bar. PageLoadClient shows and resets
 * the bar when a page starts and hides it when loading finishes, and ProgressChromeClient moves it
 * as loading advances. initViews attaches the clients and the back button, while initData sets the
 * content view, adds and configures the WebView, and loads the URL.
 */
package com.tb.local.player.act

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.viewbinding.ViewBindings
import ui.base.SimpleMvpActivity
import app.binding.ActivityWebviewBinding
import iplayer.video.mdisk.terabox.com.R
import app.util3.StatusBarUtils

class WebViewActivity : SimpleMvpActivity() {

    private val binding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_webview, null, false)
        // id follows the lookup so the exception names the first view not found.
        var id = R.id.iv_back
        val image = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_back)
        if (image != null) {
            id = R.id.pb
            val progress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.pb)
            if (progress != null) {
                id = R.id.webview_container
                val frameSecond = ViewBindings.findChildViewById<FrameLayout>(view, R.id.webview_container)
                if (frameSecond != null) {
                    return@lazy ActivityWebviewBinding(view as FrameLayout, image, progress, frameSecond)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    private val dataUrl by lazy {
        intent.getStringExtra("data_url")
    }
    /**
     * Created from the activity rather than inflated, and added to webview_container in initData.
     */
    val webView by lazy { WebView(this) }

    override fun initViews() {
        binding.ivBack.setOnClickListener { finish() }
        webView.webViewClient = PageLoadClient(binding)
        webView.webChromeClient = ProgressChromeClient(binding)
    }

    override fun initData() {
        try {
            StatusBarUtils.setDarkStatusBar(this)
        } catch (e: Exception) {

        }
        setContentView(binding.root)
        // -1 for both width and height is MATCH_PARENT, so the WebView fills the container.
        binding.webviewContainer.addView(webView, -1, -1)
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        // LOAD_NO_CACHE fetches each load from the network instead of the cache.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.allowFileAccess = false
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.loadsImagesAutomatically = true
        // A missing data_url extra loads an empty URL.
        webView.loadUrl(dataUrl ?: "")
    }

    class PageLoadClient(
        private val binding: ActivityWebviewBinding
    ) : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            binding.pb.visibility = View.GONE
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            binding.pb.visibility = View.VISIBLE
            // Reset to 0 so a new page's bar does not start at the previous page's progress.
            binding.pb.progress = 0
        }

        /**
         * Every navigation is loaded into this same WebView, and returning true keeps the system
         * from handling the URL itself.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            view?.loadUrl(url ?: "")
            return true
        }
    }

    class ProgressChromeClient(
        private val binding: ActivityWebviewBinding
    ) : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // newProgress runs from 0 to 100, as reported by WebChromeClient.
            binding.pb.progress = newProgress
        }
    }
}
