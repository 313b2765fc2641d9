/*
 * Runs a browser screen with two stacked layers: a navigation layer (a site grid and a search box)
 * and a content layer that holds a web view. Both layers are inflated together and wrapped in
 * binding objects the first time they are used. A site chosen in navigation reaches the fragment
 * through the SearchNavigator listener, which hides navigation and asks BrowserController to load
 * the page. setBrowserVisible keeps one layer shown and the other invisible. loadData wires the
 * listeners and registers with DownloadManager and PlayerStartup, and onDestroy undoes those
 * registrations. A URL saved in PrefKeys.lastBrowserLoadUrl is reopened on load and cleared on
 * back or clear.
 */
package app.browser

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.BrowserContentBinding
import app.binding.BrowserNavBinding
import app.binding.FragmentCustomBrowserBinding
import app.clicklisteners.BrowserNavClickAction
import app.clicklisteners.NoOpClickListener
import app.clicklisteners.OnClickDispatcher
import app.clicklisteners.SettingsClickListener
import app.clicklisteners.TermsClickListener
import app.dialogs.CleanAnimDialog
import app.util3.AnalyticsLogger
import app.util3.ToastManager
import com.airbnb.lottie.LottieAnimationView
import com.applovin.exoplayer2.ui.ViewTaskRunnable
import com.facebook.internal.CodedClickListener
import com.facebook.login.KeyedClickListener
import com.tb.local.player.PlayerStartup
import com.tb.local.player.TheApplication
import com.tb.local.player.widget.ItemRotationImageView
import download.DownloadManager
import iplayer.video.mdisk.terabox.com.R
import prefs.PrefKeys
import ui.base.MvpView
import ui.base.BasePresenter
import ui.base.MvpModel
import ui.base.MvpFragment

class BrowserFragment : MvpFragment() {
    /**
     * Inflates with no parent so the root can be returned from createView, and falls back to the
     * application context while the fragment is detached. Every lookup below throws on a missing
     * id, so a layout change fails on first access instead of leaving nulls.
     */
    private val browserBinding by lazy {
        val ctx = context ?: TheApplication.instance!!
        val view = LayoutInflater.from(ctx).inflate(R.layout.fragment_custom_browser, null, false)

        // Looks up a required child view; a missing one fails with its resource name
        fun <T : View> View.requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(this, id)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        // Both includes contain an et_content id, so each one is searched under its own include
        // root rather than from the top view.
        val contentView = view.requireChild<View>(R.id.browser_content)
        val etContent = contentView.requireChild<EditText>(R.id.et_content)
        val flFabDownloadLoading = contentView.requireChild<FrameLayout>(R.id.fl_fab_download_loading)
        val ivClear = contentView.requireChild<ImageView>(R.id.iv_clear)
        val ivFabDownloadUn = contentView.requireChild<ImageView>(R.id.iv_fab_download_un)
        val ivLoading = contentView.requireChild<ItemRotationImageView>(R.id.iv_loading)
        // These two views are only checked for presence and are not kept.
        contentView.requireChild<ImageView>(R.id.iv_nonetwork)
        val ivReload = contentView.requireChild<ImageView>(R.id.iv_reload)
        val lavFabDownload = contentView.requireChild<LottieAnimationView>(R.id.lav_fab_download)
        val layoutNoNetwork = contentView.requireChild<ConstraintLayout>(R.id.layout_no_network)
        val loadPb = contentView.requireChild<ProgressBar>(R.id.load_pb)
        contentView.requireChild<TextView>(R.id.tv_nonetwork)
        val tvRetry = contentView.requireChild<TextView>(R.id.tv_retry)
        val webviewContainer = contentView.requireChild<FrameLayout>(R.id.webview_container)
        // The cast requires the root of browser_content to be a FrameLayout; any other root type
        // throws ClassCastException here.
        val contentBinding = BrowserContentBinding(
            contentView as FrameLayout, etContent, flFabDownloadLoading, ivClear, ivFabDownloadUn,
            ivLoading, ivReload, lavFabDownload, layoutNoNetwork, loadPb, tvRetry, webviewContainer
        )

        val navView = view.requireChild<View>(R.id.browser_nav)
        val navEtContent = navView.requireChild<EditText>(R.id.et_content)
        val flSearch = navView.requireChild<FrameLayout>(R.id.fl_search)
        val ivDuckduck = navView.requireChild<ImageView>(R.id.iv_duckduck)
        val ivInputClear = navView.requireChild<ImageView>(R.id.iv_input_clear)
        val ivInputQuery = navView.requireChild<ImageView>(R.id.iv_input_query)
        val layoutInput = navView.requireChild<FrameLayout>(R.id.layout_input)
        val recyclerView = navView.requireChild<RecyclerView>(R.id.recycler_view)
        val navBinding = BrowserNavBinding(
            navView as LinearLayout, navEtContent, flSearch, ivDuckduck, ivInputClear,
            ivInputQuery, layoutInput, recyclerView
        )

        // The whole layout's root must likewise be a FrameLayout.
        FragmentCustomBrowserBinding(view as FrameLayout, contentBinding, navBinding)
    }

    /**
     * The presenters are created lazily from the binding, so the first access to either one also
     * inflates the layout.
     */
    private val browserNavPresenter by lazy { SearchNavigator(browserBinding.browserNav, hostActivity) }

    private val browserContentPresenter by lazy {
        BrowserController(
            browserBinding.browserContent, hostActivity
        )
    }
    /**
     * No MVP presenter, view or model is used; the two lazy presenters take their place.
     */
    override fun createPresenter(): BasePresenter<MvpModel?, MvpView?>? {
        return null
    }

    override fun createView(): MvpView? {
        return null
    }

    override fun createModel(): MvpModel? {
        return null
    }

    /**
     * This undoes the registrations made in loadData; otherwise the download manager and startup
     * keep calling the listener and callback after the fragment is gone. The web view is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        val contentPresenter = browserContent
        DownloadManager.removeListener(contentPresenter.taskListener)
        PlayerStartup.initCallback = null
        // Uses the nullable webView instead of ensureWebView, so no web view is obtained just to
        // destroy it.
        contentPresenter.webView?.destroy()
        val navPresenter = browserNav
        // Disposing the subscription and clearing onTick stops the ticks and drops the timer's
        // hold on the navigator before the timer itself is released.
        val timer = navPresenter.autoScrollTimer
        if (timer != null) {
            val disposable = timer.disposable
            if (disposable != null) {
                if (!disposable.isDisposed) {
                    disposable.dispose()
                }
                timer.disposable = null
            }
            timer.onTick = null
            navPresenter.autoScrollTimer = null
        }
    }

    override fun onPause() {
        super.onPause()
        // Halts auto-scrolling while the fragment is off screen; onResume clears the flag again.
        browserNav.autoScrollTimer?.stopped = true

        val contentPresenter = browserContent
        // Skipped while navigation is shown, because setBrowserVisible(true) has already destroyed
        // the web view in that state.
        if (contentPresenter.binding.root.visibility == View.VISIBLE) {
            contentPresenter.ensureWebView().onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        browserNav.autoScrollTimer?.stopped = false

        val contentPresenter = browserContent
        if (contentPresenter.binding.root.visibility == View.VISIBLE) {
            contentPresenter.ensureWebView().onResume()
        }

        // Sends "1" or "0" for whether PlayerStartup.started and PrefKeys.isCloakPass are set at
        // the moment of exposure.
        AnalyticsLogger.logEvent("browserpage_expose_and", HashMap<String?, String?>().apply {
            put("value", if (PlayerStartup.started) "1" else "0")
            put("cloak", if (PrefKeys.isCloakPass) "1" else "0")
        })
        // The download guide shows once, the first time the browser opens with the downloader started.
        if (PlayerStartup.started && !PrefKeys.isShowedBroGuide) {
            // The flag is saved before the dialog is shown, so a second onResume can't show the
            // dialog again.
            PrefKeys.isShowedBroGuide = true
            app.dialogs.BroGuideDialog(hostActivity).show()
        }
    }

    /**
     * Handles back in this order: web history first, then returning from content to navigation,
     * then collapsing the expanded search input. It returns false so the host handles back in
     * every other case.
     */
    override fun interceptsBack(): Boolean {
        // Reading the presenters before the view exists would inflate the layout, so back is not
        // intercepted then.
        if (!viewCreated) return false

        val contentPresenter = browserContent
        if (contentPresenter.binding.root.visibility == View.VISIBLE && contentPresenter.ensureWebView().canGoBack()
        ) {
            contentPresenter.ensureWebView().goBack()
            AnalyticsLogger.logEvent("browserpage_stepback_click_and", null)
            return true
        }

        // Leaving a page by back forgets the saved URL, so the next loadData opens the navigation
        // grid instead of that page.
        PrefKeys.lastBrowserLoadUrl = ""

        val navBinding = browserNav.binding
        if (navBinding.root.visibility != View.VISIBLE) {
            setBrowserVisible(true)
            return true
        }

        val navPresenter = browserNav
        // A hidden ivDuckduck marks the expanded input state; this restores the collapsed search
        // bar and hides the keyboard.
        if (!navPresenter.inputShown && navBinding.ivDuckduck.visibility != View.VISIBLE) {
            navPresenter.hideKeyboard()
            navBinding.ivDuckduck.visibility = View.VISIBLE
            navBinding.flSearch.visibility = View.VISIBLE
            navBinding.layoutInput.visibility = View.GONE
            return true
        }

        return false
    }

    override fun createView(inflater: LayoutInflater): View {
        return browserBinding.root
    }

    override fun setupViews() {
        // A picked site switches to the content layer first and then loads the site in the
        // controller.
        browserNav.listener = object : SiteSelectListener {
            override fun openUrl(url: String) {
                setBrowserVisible(false)
                browserContent.search(url)
            }
        }

        browserContent.clearCallback = object : ClearListener {
            override fun onClear() {
                AnalyticsLogger.logEvent("browser_clear_suc_and", null)
                val dialog = CleanAnimDialog(hostActivity)
                // When the clean animation ends, navigation is shown (which destroys the web
                // view), a success toast appears and the saved URL is cleared.
                dialog.onFinish = {
                    setBrowserVisible(true)
                    ToastManager.showSuccessToast(R.string.t_clear_browser_cleaned)
                    PrefKeys.lastBrowserLoadUrl = ""
                }
                dialog.show()
            }
        }
    }

    override fun loadData() {
        val started = PlayerStartup.started

        val navPresenter = browserNav
        val navBinding = navPresenter.binding
        // Sites are laid out four per row.
        navBinding.recyclerView.layoutManager = GridLayoutManager(navBinding.root.context, 4)
        // toMutableList hands the adapter its own copy, so changes to the adapter's list don't
        // touch the navigator's sites.
        navPresenter.menuAdapter.setItems(navPresenter.sites.toMutableList(), false)
        navBinding.recyclerView.adapter = navPresenter.menuAdapter
        navPresenter.menuAdapter.itemSetter = RecommendClickListener(navPresenter)

        navBinding.etContent.setOnEditorActionListener(SearchEditorActionListener(navPresenter, navBinding))
        navBinding.etContent.addTextChangedListener(SearchTextWatcher(navPresenter))


        navBinding.ivInputClear.setOnClickListener(BrowserNavClickAction(navBinding, 8))
        navBinding.flSearch.setOnClickListener(OnClickDispatcher(navPresenter, 10))
        navPresenter.updateClearIcon()
        // Receives the startup state read once at the top of this method; it is not re-read here.
        navPresenter.showInput(started)


        val contentPresenter = browserContent
        val contentBinding = contentPresenter.binding

        contentBinding.tvRetry.setOnClickListener(KeyedClickListener(contentPresenter, 11))
        contentBinding.ivReload.setOnClickListener(CodedClickListener(contentPresenter, 8))
        contentBinding.ivClear.setOnClickListener(SettingsClickListener(contentPresenter, 8))
        contentPresenter.getFabView().setOnClickListener(TermsClickListener(contentPresenter, 6))

        // The empty listeners make these views consume taps, so taps don't fall through to the
        // views beneath them.
        contentPresenter.getFrameLayout().setOnClickListener(NoOpClickListener())

        contentPresenter.getLoadingView().setOnClickListener(BrowserNavClickAction(contentPresenter, 7))
        contentBinding.layoutNoNetwork.setOnClickListener(NoOpClickListener())

        contentBinding.etContent.setOnEditorActionListener(SearchActionListener(contentPresenter, contentBinding))

        contentPresenter.videoFinder.listener = VideoSnifferListener(contentPresenter)
        // The controller's own taskListener instance is registered so onDestroy can remove that
        // same instance.
        DownloadManager.addListener(contentPresenter.taskListener)

        contentPresenter.setFabVisible(started)
        // If startup hasn't finished, the callback posts a task through the handler once it
        // completes; onDestroy clears the callback.
        if (!started) {
            PlayerStartup.initCallback = {
                handler.value.post(ViewTaskRunnable(this, 10))
            }
        }

        val savedUrl = PrefKeys.lastBrowserLoadUrl
        // An empty saved URL means there is nothing to restore; otherwise the content layer opens
        // directly with that page.
        if (savedUrl.isNotEmpty()) {
            setBrowserVisible(false)
            browserContent.search(savedUrl)
        }
    }

    /**
     * Public accessors over the lazy presenters; the first read creates the presenter and, through
     * it, the binding.
     */
    val browserContent: BrowserController
        get() = browserContentPresenter

    val browserNav: SearchNavigator
        get() = browserNavPresenter

    /**
     * true shows navigation and hides content, and false does the reverse. Hidden layers become
     * INVISIBLE rather than GONE, so they keep their place in the layout.
     */
    fun setBrowserVisible(visible: Boolean) {
        val navPresenter = browserNav
        // The keyboard is hidden only when leaving navigation, which holds the search field.
        if (!visible) navPresenter.hideKeyboard()
        navPresenter.binding.root.visibility = if (visible) View.VISIBLE else View.INVISIBLE

        val contentPresenter = browserContent
        val contentBinding = contentPresenter.binding
        contentBinding.root.visibility = if (visible) View.INVISIBLE else View.VISIBLE
        if (visible) {
            // The web view is also detached from its container and its reference set to null, so
            // the next page load has to obtain a fresh one.
            contentPresenter.webView?.apply { //清空webview堆积资源
                    destroy()
                    contentBinding.webviewContainer.removeAllViews()
                    contentPresenter.webView = null
            }
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
