/*
 * Tests video sniffing in the browser tab. A page is opened by typing into the nav box, and the
 * shadow WebView's client is then fed page and resource callbacks so VideoFinder sees media URLs
 * as if the page had loaded them. Detection runs on VideoFinder's executor. The tests therefore
 * wait until no detector is running and every grouped video has a size before opening the download
 * dialog. Video dimensions come from ShadowMediaMetadataRetriever entries keyed by URL. One test
 * races two reports across threads many times to check that groupMap keeps both.
 */
package app.sniffer

import android.media.MediaMetadataRetriever
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.browser.BrowserFragment
import app.dialogs.SnifferExceptionDialog
import app.video.VideoFinder
import app.video.VideoInfo
import com.tb.local.player.MainActivity
import com.tb.local.player.TheApplication
import download.DownloadQueue
import iplayer.video.mdisk.terabox.com.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import prefs.PrefKeys
import testing.TestSupport
import java.io.File
import java.util.concurrent.CyclicBarrier

@RunWith(RobolectricTestRunner::class)
class SnifferDownloadDialogTest {
    private lateinit var main: MainActivity
    private lateinit var browser: BrowserFragment
    /**
     * Files on the local server are addressed by appending their names to this directory URL.
     */
    private val dir get() = TestSupport.server.base + "files/demo123/"

    @Before
    fun setUp() {
        TestSupport.passDownloaderGate()
        TestSupport.resetDownloads()
        PrefKeys.lastBrowserLoadUrl = ""
        PrefKeys.isShowedBroGuide = true
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.requireViewById<View>(R.id.tab_browser).performClick()
        TestSupport.idle()
        browser = main.fragments[1] as BrowserFragment
    }

    /**
     * Depth first, collects the non-empty text of every shown TextView under a view, so rows are
     * compared by what they display.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.takeIf { it.isShown && it.text.isNotEmpty() }?.text?.toString())

    private fun open(url: String) {
        browser.browserNav.binding.etContent.setText(url)
        browser.browserNav.binding.etContent.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        TestSupport.idle()
    }

    @Test
    fun mediaMetWhileAPageLoadsAreGroupedAndAPickedQualityDownloads() {
        // The shadow retriever answers only the metadata added for a URL, so clip.mp4 reads as
        // 640x360.
        ShadowMediaMetadataRetriever.addMetadata(dir + "clip.mp4", MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640")
        ShadowMediaMetadataRetriever.addMetadata(dir + "clip.mp4", MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360")
        open(dir)
        val web = browser.browserContent.webView!!
        val client = shadowOf(web).webViewClient
        client.onPageStarted(web, dir, null)
        // The resources are a png, an mp4, and an m3u8 with a query; the dialog later lists two
        // groups, 360P and 720P.
        client.onLoadResource(web, dir + "clip.png")
        client.onLoadResource(web, dir + "clip.mp4")
        client.onLoadResource(web, dir + "show.m3u8?token=1")
        client.onPageFinished(web, dir)
        val finder = browser.browserContent.videoFinder
        TestSupport.waitFor(what = "sniffed videos") {
            // Done when no pending detector is running and every grouped video has a positive
            // size.
            finder.pendingDetectors.values.none { it.running } && finder.groupMap.values.all { g -> g.videos.all { it.sizeBytes > 0 } }
        }
        assertEquals(View.VISIBLE, browser.browserContent.binding.lavFabDownload.visibility)

        browser.browserContent.binding.lavFabDownload.performClick()
        val dialog = ShadowDialog.getLatestDialog() as SnifferDownloadDialog
        // Child 0 of the content container holds one row per group.
        val rows = dialog.findViewById<ViewGroup>(R.id.content_container)!!.getChildAt(0) as ViewGroup
        val shown = (0 until rows.childCount).map { texts(rows.getChildAt(it)) }
        // Caption: page title (the shadow WebView's title is its URL) and size; chips: quality and file size.
        assertEquals(setOf(listOf("${dir}_640x360", "360P", "2.9K", "Download"), listOf("${dir}_1080x720", "720P", "1.8K", "Download")),
            shown.toSet())

        // The row is picked by its 360P text because the rows were compared as a set, not in
        // order.
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }.first { "360P" in texts(it) }
        row.requireViewById<View>(R.id.fl_download).performClick()
        val dao = TheApplication.database!!.primaryDao()
        // Waits for a finished record for clip.mp4; the server's file is 3000 bytes.
        TestSupport.waitFor(what = "download done") { dao.findAll().any { it.url == dir + "clip.mp4" && it.status == 1 } }
        assertEquals(3000L, File(DownloadQueue.buildFilePath(dir + "clip.mp4")).length())
    }

    @Test
    fun videosReportedAtOnceByTwoDetectorsKeepBothGroups() {
        // Repeated 300 times because a lost group only shows when both reports arrive at the same
        // moment.
        repeat(300) { round ->
            val finder = VideoFinder()
            // Two parties, so each task waits at the barrier until the other arrives, and both
            // then call onFindVideo together.
            val barrier = CyclicBarrier(2)
            val reports = listOf("a.mp4", "b.m3u8").map { url ->
                finder.executor.submit {
                    barrier.await()
                    finder.onFindVideo(VideoInfo("", dir, url, url, "mp4", 640, 360, 0L).also { it.groupKey = url })
                }
            }
            // get() rethrows any exception from either report.
            reports.forEach { it.get() }
            // Shut down so each round's executor threads end before the next round.
            finder.executor.shutdown()
            assertEquals("round $round", setOf("a.mp4", "b.m3u8"), finder.groupMap.keys.toSet())
        }
    }

    @Test
    fun downloadButtonWithoutVideosHintsAndOnYoutubeShowsTheExceptionDialog() {
        open(dir)
        // With no video sniffed, the download button only shows a hint toast.
        browser.browserContent.getFabView().performClick()
        assertEquals(main.getString(R.string.t_please_open_and_play), TestSupport.toastText())

        main.onBackPressed()
        val grid = main.requireViewById<RecyclerView>(R.id.recycler_view)
        // Per the inline note this grid child is Youtube; there the same button opens
        // SnifferExceptionDialog instead.
        grid.getChildAt(7).performClick() // Youtube
        browser.browserContent.getFabView().performClick()
        assertTrue(ShadowDialog.getLatestDialog() is SnifferExceptionDialog)
    }

    @Test
    fun aVideoWhoseShorterSideIs2160IsLabelled4K() {
        // The label follows the shorter side: 3840x2160 gives 4K, as 640x360 gives 360P in the
        // dialog test.
        val holder = QualityItemHolder(main)
        holder.bind(VideoInfo("", dir, dir + "uhd.mp4", dir + "uhd.mp4", "mp4", 3840, 2160, 0L))
        assertEquals("4K", holder.binding.tvQuality.text.toString())
    }
}
