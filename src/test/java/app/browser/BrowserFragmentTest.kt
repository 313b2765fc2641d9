/*
 * Drives the app's browser tab under Robolectric. Each test starts MainActivity, clicks the
 * browser tab, and then acts through the fragment's own views and the shadow WebView's client
 * callbacks, because no real engine loads pages. The helpers share the lateinit main and browser
 * that openBrowser sets, so openBrowser must run before content or web are read. A URL or query
 * reaches the WebView by typing into a search box and sending IME_ACTION_SEARCH. loaded then
 * replays what the engine would report, and back navigation and the saved last URL depend on that.
 * Network state is set through the shadow ConnectivityManager.
 */
package app.browser

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.BroGuideDialog
import com.tb.local.player.MainActivity
import iplayer.video.mdisk.terabox.com.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import prefs.PrefKeys
import testing.TestSupport

@RunWith(RobolectricTestRunner::class)
class BrowserFragmentTest {
    private lateinit var main: MainActivity
    private lateinit var browser: BrowserFragment
    /**
     * A computed getter, so it reads the local test server's base each time and appends the demo
     * directory.
     */
    private val page get() = TestSupport.server.base + "files/demo123/"

    @Before
    fun setUp() {
        // Both prefs are reset before every test so each test starts from the same state; only the
        // guide test turns the guide back on.
        PrefKeys.lastBrowserLoadUrl = ""
        PrefKeys.isShowedBroGuide = true
    }

    private fun openBrowser() {
        // setup() runs the activity through create, start, resume and visible, so the tab views
        // exist before the click.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.requireViewById<View>(R.id.tab_browser).performClick()
        // Runs posted main-looper work, such as the fragment switch, before the fragment is looked
        // up.
        TestSupport.idle()
        // Index 1 is taken as the browser fragment; the cast throws if the list holds something
        // else there.
        browser = main.fragments[1] as BrowserFragment
    }

    private val content get() = browser.browserContent.binding
    /**
     * Throws while the content has no WebView; the no-network test checks webView for null before
     * it reads this.
     */
    private val web: WebView get() = browser.browserContent.webView!!

    /** What the WebView's engine would do for a loaded page: its history entry and the client's page callbacks. */
    private fun loaded(url: String) {
        // A history entry lets the shadow's url and back navigation see the page; without it the
        // back presses below would find no history to walk.
        shadowOf(web).pushEntryToHistory(url)
        shadowOf(web).webViewClient.onPageStarted(web, url, null)
        shadowOf(web).webViewClient.onPageFinished(web, url)
    }

    private fun type(box: EditText, text: String) {
        box.setText(text)
        // The search editor action submits the box; setText alone is not what loads the page in
        // these tests.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        TestSupport.idle()
    }

    private fun setOnline(online: Boolean) {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network is treated as offline; online uses a connected Wi-Fi NetworkInfo.
        shadowOf(cm).setActiveNetworkInfo(if (!online) null else ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
    }

    @Test
    fun siteGridAndSearchBoxesOpenPagesAndBackWalksHistoryThenGrid() {
        openBrowser()
        // Child 0 of the site grid opens the first built-in site, which the next assertions expect
        // to be Google.
        main.requireViewById<RecyclerView>(R.id.recycler_view).getChildAt(0).performClick()
        assertEquals(View.VISIBLE, content.root.visibility)
        assertEquals("https://www.google.com", shadowOf(web).lastLoadedUrl)
        loaded("https://www.google.com")
        // Text that is not a URL becomes a DuckDuckGo query, with the space encoded as a plus
        // sign.
        type(content.etContent, "cat videos")
        assertEquals("https://duckduckgo.com/?q=cat+videos", shadowOf(web).lastLoadedUrl)
        loaded("https://duckduckgo.com/?q=cat+videos")
        type(content.etContent, page)
        assertEquals(page, shadowOf(web).lastLoadedUrl)
        loaded(page)
        assertEquals(page, PrefKeys.lastBrowserLoadUrl)

        // History is google, duckduckgo, page. The first back press returns to the duckduckgo
        // entry, the second to google, and the third leaves content for the site grid and clears
        // the saved last URL.
        main.onBackPressed()
        assertEquals("https://duckduckgo.com/?q=cat+videos", web.url)
        main.onBackPressed()
        main.onBackPressed()
        assertEquals(View.VISIBLE, browser.browserNav.binding.root.visibility)
        assertEquals(View.INVISIBLE, content.root.visibility)
        assertEquals("", PrefKeys.lastBrowserLoadUrl)

        // The nav screen's own search box shows content again and loads the page straight into it.
        type(browser.browserNav.binding.etContent, page)
        assertEquals(View.VISIBLE, content.root.visibility)
        assertEquals(page, shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun linkOnAnotherHostStartingWithABuiltInHostOpensAsAPage() {
        openBrowser()
        // Per the test name, this host starts with a built-in host's name; it must still load
        // exactly as typed.
        val other = "https://deeplink.example.org/?link_id=demo123"
        type(browser.browserNav.binding.etContent, other)
        assertEquals(other, shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun noNetworkShowsItsViewAndRetryAndReloadLoadAgain() {
        // Offline before the tab opens, so the load shows the no-network layout and no WebView is
        // created.
        setOnline(false)
        openBrowser()
        type(browser.browserNav.binding.etContent, page)
        assertEquals(View.VISIBLE, content.layoutNoNetwork.visibility)
        assertEquals(null, browser.browserContent.webView)

        setOnline(true)
        // With the network back, retry creates the WebView, hides the layout and loads the page
        // that failed.
        content.tvRetry.performClick() // retry
        assertEquals(View.GONE, content.layoutNoNetwork.visibility)
        assertEquals(page, shadowOf(web).lastLoadedUrl)

        setOnline(false)
        // These hand-made request and error objects let the test call onReceivedError as the
        // engine would for a main-frame failure while offline.
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(page)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val error = object : WebResourceError() {
            override fun getErrorCode() = android.webkit.WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "net::ERR_INTERNET_DISCONNECTED"
        }
        shadowOf(web).webViewClient.onReceivedError(web, request, error)
        assertEquals(View.VISIBLE, content.layoutNoNetwork.visibility)
        setOnline(true)
        // Reload reuses the existing WebView, so exactly one reload call is recorded.
        content.ivReload.performClick() // reload
        assertEquals(View.GONE, content.layoutNoNetwork.visibility)
        assertEquals(1, shadowOf(web).reloadInvocations)
    }

    @Test
    fun clearDataConfirmsAnimatesToastsAndForgetsHistoryAndLastUrl() {
        openBrowser()
        type(browser.browserNav.binding.etContent, page)
        loaded(page)
        val shown = shadowOf(web)
        content.ivClear.performClick() // iv_clear
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.tv_delete).performClick()
        val anim = ShadowDialog.getLatestDialog()
        assertTrue(anim is app.dialogs.CleanAnimDialog && anim.isShowing)
        TestSupport.waitFor(what = "clean animation") { !anim.isShowing }
        assertEquals(main.getString(R.string.t_clear_browser_cleaned), TestSupport.toastText())
        assertTrue(shown.wasClearHistoryCalled())
        assertEquals("", PrefKeys.lastBrowserLoadUrl)
        assertEquals(View.VISIBLE, browser.browserNav.binding.root.visibility)
    }

    @Test
    fun guideDialogPagesThroughItsFourStepsAndCloses() {
        TestSupport.passDownloaderGate()
        PrefKeys.isShowedBroGuide = false
        openBrowser()
        val guide = ShadowDialog.getLatestDialog() as BroGuideDialog
        val button = guide.binding.text
        repeat(3) { button.performClick(); TestSupport.idle() }
        assertEquals(3, guide.binding.pager.currentItem)
        assertEquals(main.getString(R.string.t_got_it), button.text.toString())
        button.performClick()
        assertFalse(guide.isShowing)
        assertTrue(PrefKeys.isShowedBroGuide)
    }
}
