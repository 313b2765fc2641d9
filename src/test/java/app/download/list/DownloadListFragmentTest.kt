/*
 * Tests the Downloads tab against the app's real database and the local file server. seed writes
 * records, finished files and partial .tmp files, and openPage reloads the download manager's
 * lists and opens the tab. The tests then click rows and dialogs and wait for the tab labels and
 * the database to settle. Refreshes and downloads finish on other threads, so checks go through
 * TestSupport.waitFor instead of immediate asserts. openPage sets page, which every view helper
 * reads, so it must run first. Per the assertions, status 1 is finished and 3 shows as Paused; 3
 * and the other unfinished values count under Downloading.
 */
package app.download.list

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.clicklisteners.MediaInfo
import app.clicklisteners.MediaItem
import app.dialogs.DownloadMoreDialog
import com.tb.local.player.act.ImageDetailActivity
import app.storage.db.DownloadRecord
import com.tb.iplayer.VideoPlayActivity
import com.tb.local.player.MainActivity
import com.tb.local.player.TheApplication
import com.tb.local.player.act.privacy.PrivacySpaceSetPwdActivity
import download.DownloadManager
import download.DownloadQueue
import iplayer.video.mdisk.terabox.com.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import prefs.PrefKeys
import testing.TestSupport
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DownloadListFragmentTest {
    /**
     * A getter, so each use reads the application's current database.
     */
    private val dao get() = TheApplication.database!!.primaryDao()
    private lateinit var page: View

    @Before
    fun setUp() {
        // Every test starts with the gate passed and downloads reset, so the tab counts only the
        // records that test seeds.
        TestSupport.passDownloaderGate()
        TestSupport.resetDownloads()
    }

    /**
     * The same name maps to the file under the server root and to the URL that serves it.
     */
    private fun source(file: String) = File(TestSupport.server.root, "demo123/$file")
    private fun url(file: String) = TestSupport.server.base + "files/demo123/$file"

    /** A stored record as the engine leaves it: status 1 with its finished file, else with [partial] bytes in its .tmp. */
    private fun seed(file: String, status: Int, mime: String = "video/mp4", partial: Int = 0): DownloadRecord {
        // A finished record gets the path the queue builds for its URL and a copy of the source
        // file there; other records keep an empty local path.
        val local = if (status == 1) DownloadQueue.buildFilePath(url(file)) else ""
        if (status == 1) source(file).copyTo(File(local), true)
        // The partial file is filled with 'X' bytes so resumed content can be told apart from the
        // server's bytes; the pause test checks its first 1000 bytes.
        if (partial > 0) File(DownloadQueue.getTempPath(url(file))).writeBytes(ByteArray(partial) { 'X'.code.toByte() })
        // The name is the part after the slash, so more/extra.mp4 is named extra.mp4 while its
        // file id stays the full path; the size is the source file's length.
        val r = DownloadRecord(0, System.currentTimeMillis(), file.substringAfter("/"), file, url(file), source(file).length(),
            local, 640, 360, "", status, "demo123", "", "", 0, "", 0, mime, 0L)
        dao.insert(r)
        return r
    }

    /** Starts the app (which loads the stored records) and opens its Downloads tab. */
    private fun openPage(): MainActivity {
        // The application's own start-up reload runs on a thread of its own and may have read the records before
        // [seed]: it ends before the reload here, so the lists it read can't replace this one's.
        Thread.getAllStackTraces().filterValues { st -> st.any { it.className == DownloadManager.RefreshTask::class.java.name } }
            .keys.forEach { it.join(10_000) }
        // Runs a refresh on this thread, so the manager's lists hold the seeded records when it
        // returns.
        DownloadManager.RefreshTask(false).run()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestSupport.idle()
        main.requireViewById<View>(R.id.tab_download).performClick()
        TestSupport.idle()
        // Index 2 is taken as the Downloads fragment; requireView throws if its view does not
        // exist yet.
        page = (main.fragments[2] as DownloadListFragment).requireView()
        return main
    }

    private fun label(id: Int) = page.requireViewById<TextView>(id).text.toString()
    /**
     * Both labels must match at the same moment, in the form Downloading(n) and Downloaded(n).
     */
    private fun waitLabels(ing: Int, ed: Int) = TestSupport.waitFor(what = "labels $ing/$ed") {
        label(R.id.tv_downloading_label) == "Downloading($ing)" && label(R.id.tv_downloaded_label) == "Downloaded($ed)"
    }
    /**
     * Idles first so pending adapter updates are laid out; only the attached children are
     * returned.
     */
    private fun rows(): List<View> = page.requireViewById<RecyclerView>(R.id.rv_content).let { rv ->
        TestSupport.idle()
        (0 until rv.childCount).map { rv.getChildAt(it) }
    }
    private fun click(row: View, id: Int) { row.requireViewById<View>(id).performClick(); TestSupport.idle() }
    private fun confirm() { ShadowDialog.getLatestDialog().requireViewById<View>(R.id.tv_delete).performClick(); TestSupport.idle() }

    @Test
    fun tabsShowTheirCountsAndPlayAllOpensThePlayerOnTheDownloadedVideos() {
        // Two finished files (a video and an image) plus one paused record give the counts 1 and
        // 2.
        seed("clip.mp4", 1)
        seed("photo.png", 1, "image/png")
        seed("show.m3u8", 3)
        val main = openPage()
        waitLabels(1, 2)
        assertEquals("show.m3u8", rows().single().requireViewById<TextView>(R.id.tv_name).text)
        page.requireViewById<View>(R.id.tv_downloaded_label).performClick()
        TestSupport.waitFor(what = "downloaded rows") { rows().size == 2 }
        // Play all hands only the videos to the player, so the pending list holds clip.mp4 and not
        // the image.
        page.requireViewById<View>(R.id.layout_playall).performClick()
        assertEquals(VideoPlayActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        assertEquals(listOf("clip.mp4"), VideoPlayActivity.pendingList!!.map { it.name })
    }

    @Test
    fun downloadedRowMoreDeletesOneAndMovesAnotherToTheVault() {
        seed("clip.mp4", 1)
        seed("more/extra.mp4", 1)
        val main = openPage()
        waitLabels(0, 2)
        page.requireViewById<View>(R.id.tv_downloaded_label).performClick()
        TestSupport.waitFor(what = "downloaded rows") { rows().size == 2 }
        // Row order is not fixed, so the record is matched by the name the first row shows.
        val first = dao.findAll().single { it.name == rows()[0].requireViewById<TextView>(R.id.tv_name).text }
        click(rows()[0], R.id.iv_more)
        assertTrue(ShadowDialog.getLatestDialog() is DownloadMoreDialog)
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.layout_delete).performClick()
        confirm()
        // The subtraction leaves first.fileId only if no stored record still has that id.
        assertEquals(listOf(first.fileId), listOf(first.fileId) - dao.findAll().map { it.fileId }.toSet())
        assertTrue(!File(first.localPath).exists())
        waitLabels(0, 1)

        // Without a vault pattern, Move to private opens the pattern set-up first.
        PrefKeys.personalSpacePwd = ""; PrefKeys.personalSpaceSafePwd = ""
        click(rows()[0], R.id.iv_more)
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.layout_lock).performClick()
        assertEquals(PrivacySpaceSetPwdActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
        // With both vault passwords set, the lock action moves the record without opening set-up.
        PrefKeys.personalSpacePwd = "1234"; PrefKeys.personalSpaceSafePwd = "1234"
        val second = dao.findAll().single()
        click(rows()[0], R.id.iv_more)
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.layout_lock).performClick()
        TestSupport.idle()
        assertEquals(0, rows().size)
        waitLabels(0, 0)
        assertEquals(0, dao.findPublicRecords().size)
        // The moved record is in the private table, and its url column holds the old local path.
        assertEquals(second.localPath, TheApplication.database!!.quinaryDao().findPrivateByFileId(second.fileId).single().url)
    }

    @Test
    fun pauseThenResumeContinuesThePartialFileWithRange() {
        // Status 0 with 1000 bytes already on disk counts as downloading.
        seed("clip.mp4", 0, partial = 1000)
        openPage()
        waitLabels(1, 0)
        // The left button pauses the running download, and the record's status becomes 3.
        click(rows()[0], R.id.iv_btn_left)
        assertEquals(3, dao.findAll().single().status)
        assertEquals("Paused", rows()[0].requireViewById<TextView>(R.id.tv_center_left).text)
        // The second press resumes. The server file is 3000 bytes, so the result must be the 1000
        // kept 'X' bytes followed by source bytes 1000 to 2999, which shows the download continued
        // with a range request instead of restarting.
        click(rows()[0], R.id.iv_btn_left)
        TestSupport.waitFor(what = "resumed download done") { dao.findAll().single().status == 1 }
        val bytes = File(dao.findAll().single().localPath).readBytes()
        assertEquals(3000, bytes.size)
        assertTrue(bytes.take(1000).all { it == 'X'.code.toByte() })
        assertTrue(bytes.drop(1000).toByteArray().contentEquals(source("clip.mp4").readBytes().copyOfRange(1000, 3000)))
        waitLabels(0, 1)
    }

    @Test
    fun removeOneDropsItsPartialFileAndDeleteAllClearsTheRest() {
        seed("clip.mp4", 3, partial = 500)
        // Status 4 also counts as downloading, so all three records are listed under Downloading.
        seed("more/extra.mp4", 4, partial = 500)
        seed("photo.png", 3, "image/png", partial = 50)
        openPage()
        waitLabels(3, 0)
        val first = dao.findAll().single { it.name == rows()[0].requireViewById<TextView>(R.id.tv_name).text }
        // The right button removes one record after the confirm dialog, and its .tmp file with it.
        click(rows()[0], R.id.iv_btn_right)
        confirm()
        assertTrue(dao.findByFileId(first.fileId).isEmpty())
        assertTrue(!File(DownloadQueue.getTempPath(first.url)).exists())
        waitLabels(2, 0)
        page.requireViewById<View>(R.id.iv_all_delete).performClick()
        confirm()
        assertTrue(dao.findAll().isEmpty())
        // The remaining partial files disappear asynchronously, so the test waits until no .tmp is
        // left in the receive directory.
        TestSupport.waitFor(what = "partial files gone") { File(DownloadQueue.getReceiveDir()).listFiles()!!.none { it.name.endsWith(".tmp") } }
        waitLabels(0, 0)
    }

    @Test
    fun withoutNetworkStartAndResumeSaySoAndDoNotStart() {
        seed("clip.mp4", 3, partial = 1000)
        val main = openPage()
        waitLabels(1, 0)
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, both the row's start button and the image download below must
        // refuse and show a toast.
        shadowOf(cm).setActiveNetworkInfo(null)
        click(rows()[0], R.id.iv_btn_left)
        assertEquals("No network connection", TestSupport.toastText())
        assertEquals(3, dao.findAll().single().status)
        assertTrue(DownloadQueue.runningTasks.isEmpty() && DownloadQueue.waitingTasks.isEmpty())

        // An image item with source 2 and a link id, opened in the detail screen, whose download
        // button also checks the network.
        val shared = MediaItem(99L, 0L, "photo.png", "", "image/png").apply {
            source = 2
            task = MediaInfo().apply { fileId = "photo-id"; linkId = "demo123" }
        }
        ImageDetailActivity.ImageDetailLauncher.start(main, shared)
        // Builds the detail activity from the intent that the launcher started from MainActivity.
        val detail = Robolectric.buildActivity(ImageDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        detail.binding.ivDownload.performClick()
        assertEquals("No network connection", TestSupport.toastText())
        // Still only the seeded record exists, and the manager holds no new task.
        assertEquals(1, dao.findAll().size)
        assertTrue(DownloadManager.tasks.isEmpty())
    }
}
