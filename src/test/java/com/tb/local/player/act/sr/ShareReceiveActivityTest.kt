/*
 * Robolectric tests of the share landing page and the paths into it: a deep link through Splash, a
 * share URL typed into the browser search box, and a direct start with a linkId extra. Before each
 * test the test server is referenced. open() starts ShareReceiveActivity and waits until the page
 * either names its sharer or shows the not-found layout. The tests then check the rows, paging,
 * folder and player navigation, the subscribe state in the channel table, and the row's more
 * dialog. The last test follows a download, with the ad shown on the way, to the revenue event the
 * server receives.
 */
package com.tb.local.player.act.sr

import ads.loader.AdManager
import ads.loader.AdState
import ads.loader.CacheUploader
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.browser.BrowserFragment
import app.ui.ActivityLifecycleTracker
import com.tb.iplayer.VideoPlayActivity
import com.tb.local.player.MainActivity
import com.tb.local.player.TheApplication
import com.tb.local.player.act.ImageDetailActivity
import com.tb.local.player.act.SplashActivity
import iplayer.video.mdisk.terabox.com.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.TestSupport
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ShareReceiveActivityTest {

    @Before
    fun setUp() {
        // The value is discarded; the line exists only for what reading TestSupport.server does
        // before the test starts.
        TestSupport.server
    }

    @Test
    fun deepLinkOnSplashOpensTheLandingPage() {
        // Static state that other tests may leave behind is reset before Splash starts.
        MainActivity.ready = false
        ActivityLifecycleTracker.currentActivity = null
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("iplayer://open?link_id=demo123"))
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        val started = ArrayList<Intent>()
        // The open ad shows if the ad caps allow it (the user closes it); else Splash moves on when its time is up.
        TestSupport.waitFor(20_000, what = "landing page") {
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.getButton(AlertDialog.BUTTON_POSITIVE)?.performClick()
            // Drains every intent Splash has started so far; generateSequence stops at the first
            // null, and started keeps them across later polls.
            generateSequence { shadowOf(splash).nextStartedActivity }.forEach { started += it }
            started.any { it.component?.className == ShareReceiveActivity::class.java.name }
        }
        // associateBy keeps the last intent for each class name; the assertions only need one of
        // each.
        val byName = started.associateBy { it.component?.className }
        // The landing page opens together with MainActivity, not in its place.
        assert(MainActivity::class.java.name in byName)
        assertEquals("demo123", byName[ShareReceiveActivity::class.java.name]?.getStringExtra("linkId"))
    }

    @Test
    fun shareUrlTypedIntoBrowserSearchOpensTheLandingPage() {
        // The controller is kept so the activity can be destroyed once the test ends.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.requireViewById<View>(R.id.tab_browser).performClick()
        TestSupport.idle()
        val nav = (main.fragments[1] as BrowserFragment).browserNav.binding
        nav.flSearch.performClick()
        nav.etContent.setText("https://www.webapps.example/s?link_id=demo123")
        // Submitting a URL that carries link_id in the search box opens the landing page with that
        // id instead of loading the URL.
        nav.etContent.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        TestSupport.idle()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(ShareReceiveActivity::class.java.name, next.component?.className)
        assertEquals("demo123", next.getStringExtra("linkId"))
        controller.destroy()
    }

    @Test
    fun landingPageShowsSharerRecentVideosAndFiles() {
        val page = open("demo123")
        assertEquals("Demo Sharer", page.binding.tvName.text.toString())
        assertEquals(View.VISIBLE, page.binding.layoutTop.visibility)
        // The default portrait is used to tell whether the avatar has changed: the wait ends once
        // the avatar's intrinsic width differs from it.
        val portrait = ContextCompat.getDrawable(page, R.mipmap.ic_channel_def_portrait)!!
        TestSupport.waitFor(what = "sharer's picture") { page.binding.ivAvatar.drawable.intrinsicWidth != portrait.intrinsicWidth }
        val strip = page.binding.rvContent.requireViewById<RecyclerView>(R.id.recycler_view)
        // The strip is a nested list inside the first part of the page. It holds the videos,
        // including extra.mp4 from the folder. Its order is not checked, so the names are sorted.
        assertEquals(listOf("clip.mp4", "extra.mp4", "show.m3u8"), TestSupport.rowNames(strip).sorted())
        // The page list has the folder "more" ahead of the files, in exactly this order.
        assertEquals(listOf("more", "clip.mp4", "clip.png", "photo.png", "show.m3u8"), TestSupport.rowNames(page.binding.rvContent))
    }

    @Test
    fun scrollingToTheEndLoadsPage2() {
        val dir = File(TestSupport.server.root, "many").apply { mkdirs() }
        // Sixty one-byte files named f00.mp4 to f59.mp4, more than one page holds.
        repeat(60) { File(dir, "f%02d.mp4".format(it)).writeText("x") }
        val rv = open("many").binding.rvContent
        val rows = rv.adapter!!.itemCount
        // Flinging to the end triggers the next page. The row count from before the fling shows
        // when the list has grown.
        rv.fling(0, 20000)
        TestSupport.waitFor(what = "page 2") { rv.adapter!!.itemCount > rows }
        // Page 2 is appended after page 1 with nothing repeated or lost, giving all sixty in
        // order.
        assertEquals((0 until 60).map { "f%02d.mp4".format(it) }, TestSupport.rowNames(rv))
    }

    @Test
    fun folderRowOpensItsFilesInShareReceive2() {
        val page = open("demo123")
        TestSupport.rowNamed(page.binding.rvContent, "more").performClick()
        val next = shadowOf(page).nextStartedActivity
        // The folder screen is built from the intent the folder row started, so it gets the
        // folder's extras.
        val folder = Robolectric.buildActivity(ShareReceive2Activity::class.java, next).setup().get()
        val rv = folder.requireViewById<RecyclerView>(R.id.rv_content)
        TestSupport.waitFor(what = "folder files") { rv.adapter!!.itemCount > 0 }
        assertEquals("more", folder.requireViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(listOf("extra.mp4"), TestSupport.rowNames(rv))
    }

    @Test
    fun imageRowOpensImageDetailAndVideoRowOpensThePlayer() {
        val page = open("demo123")
        TestSupport.rowNamed(page.binding.rvContent, "photo.png").performClick()
        assertEquals(ImageDetailActivity::class.java.name, shadowOf(page).nextStartedActivity.component?.className)
        TestSupport.rowNamed(page.binding.rvContent, "show.m3u8").performClick()
        val play = shadowOf(page).nextStartedActivity
        assertEquals(VideoPlayActivity::class.java.name, play.component?.className)
        // Only the video rows, clip.mp4 and show.m3u8, become the play list. The tapped show.m3u8
        // is index 1 in it.
        assertEquals(listOf("clip.mp4", "show.m3u8"), VideoPlayActivity.pendingList!!.map { it.name })
        assertEquals(1, play.getIntExtra("init_play_idx", -1))
    }

    @Test
    fun subscribeSavesTheSharerAsSubscribedChannelAndUnsubscribeClearsIt() {
        val page = open("demo123")
        val channels = TheApplication.database!!.tertiaryDao()
        // Opening the page already stores the sharer's channel, with sub 0.
        assertEquals(0, channels.findByUserId("u-demo123").single().sub)
        assertEquals("Subscribe", page.binding.tvSubscribe.text.toString())
        page.binding.layoutSubscribe.performClick()
        assertEquals("Subscribed", page.binding.tvSubscribe.text.toString())
        // single with a predicate also fails if there is no subscribed row or more than one.
        assertEquals("Demo Sharer", channels.findByUserId("u-demo123").single { it.sub == 1 }.name)
        page.binding.layoutSubscribe.performClick()
        assertEquals("Subscribe", page.binding.tvSubscribe.text.toString())
        assertEquals(0, channels.findByUserId("u-demo123").single().sub)
    }

    @Test
    fun unknownLinkShowsTheEmptyState() {
        val page = open("no-such-link")
        assertEquals(View.VISIBLE, page.binding.layoutNotExist.visibility)
        assertEquals(View.GONE, page.binding.rvContent.visibility)
        assertEquals(View.GONE, page.binding.layoutTop.visibility)
    }

    @Test
    fun moreDialogLikesAndDownloadsTheFile() {
        // Puts the downloader in a state where downloads run and clears any left by earlier tests.
        TestSupport.passDownloaderGate()
        TestSupport.resetDownloads()
        val page = open("demo123")
        // Opens the row's dialog again on each call, so every read sees the dialog's current
        // state, and checks that it belongs to clip.mp4.
        fun more(): Dialog {
            TestSupport.rowNamed(page.binding.rvContent, "clip.mp4").requireViewById<View>(R.id.iv_action).performClick()
            TestSupport.idle()
            return ShadowDialog.getLatestDialog().also { assertEquals("clip.mp4", it.text(R.id.tv_title)) }
        }
        more().requireViewById<View>(R.id.layout_like).performClick()
        assertEquals("Liked", TestSupport.toastText())
        assertEquals("Liked", more().text(R.id.tv_like))
        // A download ad is ready, and no earlier test's ad holds it back.
        AdState.lastRequestTime = 0L; AdState.lastShowTimes.clear()
        // Requests a download ad and gives it a short idle so it is ready before the download is
        // tapped.
        AdManager.requestDownloadAd("download")
        TestSupport.idle(100)
        // Counts earlier upload events so that only events sent after the download are searched.
        val before = TestSupport.server.events("upload").size
        more().requireViewById<View>(R.id.layout_download).performClick()
        // Waits until the only download record reaches status 1, which the dialog then shows as
        // Downloaded.
        TestSupport.waitFor(what = "download") { TheApplication.database!!.primaryDao().findAll().singleOrNull()?.status == 1 }
        assertEquals("Downloaded", more().text(R.id.tv_download))
        // The full-screen download ad shown on the way (the stand-in pays it 0.001; the list's native ads 0.0005) reports its
        // revenue under the link.
        CacheUploader.accept(0L)
        // optString gives an empty string for a missing "val", so events without one never match;
        // the last matching new event is taken.
        fun revenue() = TestSupport.server.events("upload").drop(before).map { JSONObject(it) }.lastOrNull { it.optString("val") == "1000" }
        TestSupport.waitFor(what = "download ad revenue") { revenue() != null }
        val event = revenue()!!
        // Compares the event type and the link id as one pair, so a failure shows both.
        assertEquals("adv_profit" to "demo123", event.getString("event_type") to event.getString("link_id"))
    }

    private fun Dialog.text(id: Int) = requireViewById<TextView>(id).text.toString()

    private fun open(linkId: String): ShareReceiveActivity {
        // The page reads its link only from the "linkId" extra, the same key the other entry
        // points put in their intents.
        val intent = Intent(RuntimeEnvironment.getApplication(), ShareReceiveActivity::class.java).putExtra("linkId", linkId)
        val page = Robolectric.buildActivity(ShareReceiveActivity::class.java, intent).setup().get()
        TestSupport.waitFor(what = "landing page of $linkId") {
            // Ends on either outcome, so a known link and an unknown one share this helper.
            page.binding.tvName.text.isNotEmpty() || page.binding.layoutNotExist.visibility == View.VISIBLE
        }
        TestSupport.idle()
        return page
    }
}
