/*
 * Runs the launch screen: a progress bar animates over the configured splash time while a
 * cold-open full-screen ad is requested, and navigateToMain opens MainActivity and finishes.
 * isSetupSkipped routes an incoming iplayer deep link or a Firebase dynamic link, and jumps
 * straight to Main when MainActivity.ready is set. AdListenerWrapper stands between AdLoader and
 * the current SplashAdListener so teardown can cut that link. onPause and onResume hold a loaded
 * ad in pendingAd until the screen is visible again.
 */
package com.tb.local.player.act

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import ads.loader.AdCache
import ads.loader.AdConfigHolder
import ads.loader.AdLoader
import ads.loader.AdManager
import ads.loader.AppConfig
import ads.model.AppAdError
import ads.model.AdInfo
import app.ads.interstitial.FullScreenAd
import app.analytics.AnalyticsUtils
import app.binding.ActivitySplashBinding
import app.ui.ActivityLifecycleTracker
import app.ui2.ProgressAnimatorListener
import app.ui2.SplashAdListener
import app.util3.AnalyticsLogger
import app.util3.FileUtils
import app.util3.startActivity
import com.tb.local.player.act.sr.ShareReceiveActivity
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.tb.local.player.MainActivity
import iplayer.video.mdisk.terabox.com.R
import app.listeners.FullScreenAdCallback
import org.json.JSONObject
import prefs.PrefKeys
import ui.base.SimpleMvpActivity

@SuppressLint("CustomSplashScreen")
class SplashActivity : SimpleMvpActivity() {
    val binding: ActivitySplashBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_splash, null, false)
        val progress: ProgressBar? = ViewBindings.findChildViewById(view, R.id.load_pb)
        if (progress == null) {
            val resourceName = view.resources.getResourceName(R.id.load_pb)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        ActivitySplashBinding(view as ConstraintLayout, progress)
    }

    private var progressAnimator: ValueAnimator? = null

    private var pendingAd: FullScreenAd? = null

    private var paused = false

    /**
     * Makes navigateToMain start MainActivity and finish at most once, whichever path reaches it
     * first.
     */
    private var navigated = false

    override fun onDestroy() {
        // The delegate is cleared first so callbacks during teardown reach no SplashAdListener.
        // The loader is then marked cancelled and its subscription disposed.
        adListener.delegate = null
        adLoader.cancelled = true
        adLoader.disposable?.let { disposable ->
            if (!disposable.isDisposed) disposable.dispose()
        }
        adLoader.disposable = null

        cancelProgressAnimator()

        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        val animator = progressAnimator
        if (animator?.isRunning == true) {
            animator.pause()
        }
        paused = true
    }

    override fun onResume() {
        super.onResume()
        // Only a resume that follows a pause acts: a held ad is shown now, otherwise a paused
        // animation continues.
        if (paused) {
            paused = false
            val ad = pendingAd
            if (ad != null) {
                showOpenAd(ad)
            } else {
                progressAnimator?.let {
                    if (it.isPaused) it.resume()
                }
            }
        }
    }

    override fun initViews() {

    }

    override fun initData() {
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(binding.root)
        val config = AdConfigHolder.config
        // With no config the default is 10 seconds, so the bar runs 0 to 100 over 10000 ms; a
        // config returning 5 gives 5000 ms.
        val showTime = (config?.splashSeconds() ?: 10) * 1000L

        val animator = ValueAnimator.ofInt(0, 100)
        animator.duration = showTime
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener(ProgressAnimatorListener(this))
        animator.start()

        progressAnimator = animator
        // No ad is requested when the daily cap is reached or no network is available, but the
        // animation runs either way.
        if (AdManager.isMaxPlayReached()) {
            if (AppConfig.debug) {
                Log.i("network_disk", "开屏 -- 当天已经达到最大展示次数")
            }
        } else {
            val connectivityManager =
                getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            if (networkInfo != null && networkInfo.isAvailable) {
                // When the Open interval has elapsed, the loader runs with navigateToMain as its
                // completion. Otherwise requestOpenAd is called with no callback and nothing here
                // waits on it.
                if (AdManager.isIntervalElapsed("Open")) {
                    SplashAdListener(this).also {
                        adListener.delegate = it

                        AnalyticsLogger.logEvent(
                            "ad_req_placement_and",
                            hashMapOf("value" to "cold-open")
                        )

                    }

                    adLoader.load { navigateToMain() }
                } else {
                    AdManager.requestOpenAd( "cold-open", null)
                }
            }
        }
    }

    fun cancelProgressAnimator() {
        progressAnimator?.let { animator ->
            binding.progress.progress = 100
            animator.removeAllUpdateListeners()
            animator.removeAllListeners()
            animator.cancel()
        }
        progressAnimator = null
    }

    fun navigateToMain() {
        if (navigated) return
        navigated = true
        startActivity(MainActivity::class.java)
        // A link id parked by handleSharedLink is cleared and opened after MainActivity is
        // started, so the share page opens over Main.
        pendingLinkId?.let { pendingLinkId = null; ShareReceiveActivity.start(this, it, 0) }
        finish()
    }

    fun showOpenAd(ad: FullScreenAd) {
        // The animation stops even when the ad is held for later.
        cancelProgressAnimator()

        if (paused) {
            pendingAd = ad
            return
        }

        AnalyticsLogger.logEvent(
            "ad_need_show_and",
            hashMapOf("value" to "open")
        )

        ad.show(this)
        pendingAd = null
        // The cached Open ad is consumed only once show is called; a held ad is consumed when
        // onResume shows it.
        AdCache.consume("Open")
    }

    object DeepLinkRouter {

        private val testModeParam = "test_mode"
        private val linkIdParam = "link_id"
        private const val TEST_MODE_VALUE = "1"

        fun handleLink(link: String, isDownload: Boolean) {
            // test_mode=1 turns on AppConfig.debug for the process; any link_id present is then
            // reported.
            val isTestMode = FileUtils.getQueryParam(link, testModeParam) == TEST_MODE_VALUE
            if (isTestMode) {
                AppConfig.debug = true
                Log.e("network_disk", "开启测试模式 日志打开，下载页面的设置按钮开启max测试套件")
            }

            val linkId = FileUtils.getQueryParam(link, linkIdParam)
            if (linkId.isNotEmpty()) {
                reportLinkOpen(linkId, isDownload)
            }
        }

        /**
         * Posts handleSharedLink to the main thread and sends one app event: down_app for a
         * download while the upload flag is still set, otherwise view_app. The flag is then
         * cleared, so down_app goes out at most once per time the flag is set.
         */
        fun reportLinkOpen(linkId: String, isDownload: Boolean) {
            if (linkId.isEmpty()) return

            AnalyticsLogger.logEvent("deeplink_open_and", null)

            if (linkId.isNotEmpty()) {
                Handler(Looper.getMainLooper()).post { handleSharedLink(linkId) }
            }

            if (isDownload && PrefKeys.isUploadAppDownloadEvent) {
                if (linkId.isNotEmpty()) {
                    reportAppEvent("down_app", linkId)
                }
            } else if (linkId.isNotEmpty()) {
                reportAppEvent("view_app", linkId)
            }

            PrefKeys.isUploadAppDownloadEvent = false
        }

        private fun reportAppEvent(eventType: String, linkId: String) {
            // Only event_type, link_id and a fresh log_id carry values. Device info is added
            // before the JSON string is queued.
            val params = JSONObject()
            params.put("event_type", eventType)
            params.put("uid", "")
            params.put("channel_id", "")
            params.put("link_id", linkId)
            params.put("file_id", "")
            params.put("log_id", AnalyticsUtils.newRequestId)
            params.put("cur", "")
            params.put("val", "")
            params.put("version", "")
            AnalyticsUtils.addDeviceInfo(params)
            AnalyticsUtils.enqueue(params.toString())
        }
    }

    internal inner class AdListenerWrapper : FullScreenAdCallback() {
        var delegate: FullScreenAdCallback? = null

        override fun onAdLoaded(ad: FullScreenAd, adInfo: AdInfo) {
            // Only onAdLoaded runs the base behaviour before forwarding; failure and close go to
            // the delegate alone.
            super.onAdLoaded(ad, adInfo)
            delegate?.onAdLoaded(ad, adInfo)
        }

        override fun onAdLoadFailed(error: AppAdError?) {
            delegate?.onAdLoadFailed(error)
        }

        override fun onClose() {
            delegate?.onClose()
        }
    }

    private val adListener = AdListenerWrapper()

    private val adLoader: AdLoader by lazy { AdLoader(adListener) }

    override val isSetupSkipped: Boolean get() {
        // An iplayer-scheme link is handled directly. Any other or missing link clears
        // activityListener and asks Firebase Dynamic Links, with DynamicLinkListener taking the
        // result. When MainActivity.ready is true, Splash navigates at once and returns true.
        if (intent?.data?.toString()?.let { link ->
                val scheme = intent?.data?.scheme ?: return@let false
                if (scheme != "iplayer") return@let false
                DeepLinkRouter.handleLink(link, false)
                true
            } != true) {
            ActivityLifecycleTracker.activityListener = null
            val dynamicLinkListener = DynamicLinkListener()
            FirebaseDynamicLinks.getInstance().getDynamicLink(intent).also {
                it.addOnSuccessListener(dynamicLinkListener)
                it.addOnFailureListener(dynamicLinkListener)
            }
        }

        val ready = MainActivity.ready

        if (ready) {
            navigateToMain()
        }

        return ready
    }

    companion object {

        const val DEFAULT_FLAG = 0x0

        /** A shared link that arrived while Splash was showing, opened once Main has started. */
        private var pendingLinkId: String? = null

        /** Opens the landing page of a shared link; from Splash it waits until Main has started. */
        fun handleSharedLink(linkId: String) {
            val current = ActivityLifecycleTracker.currentActivity?.get()
            // No current activity, Splash itself or a finishing one makes the id wait for
            // navigateToMain; any other activity opens ShareReceiveActivity directly.
            if (current == null || current is SplashActivity || current.isFinishing) {
                pendingLinkId = linkId
            } else {
                ShareReceiveActivity.start(current, linkId, 0)
            }
        }
    }
}
