package download

import android.view.View
import com.tb.local.player.TheApplication
import iplayer.video.mdisk.terabox.com.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testing.TestSupport
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DownloadManagerTest {

    @Before
    fun setUp() {
        TestSupport.passDownloaderGate()
        TestSupport.resetDownloads()
    }

    private fun info(file: String, id: String = file) =
        DownloadInfo(file, TestSupport.server.base + "files/demo123/$file", "", id, 0L, "", "", "", "", 0, "video/mp4", 0L)

    private fun record(id: String) = TheApplication.database!!.primaryDao().findByFileId(id).single()

    @Test
    fun plainFileIsQueuedReportsProgressAndEndsDownloaded() {
        val events = ArrayList<ProgressEvent>()
        DownloadManager.addListener { events += it }
        DownloadManager.startDownload(info("clip.mp4"))
        assertEquals(2, record("clip.mp4").status)
        TestSupport.waitFor(what = "download done") { record("clip.mp4").status == 1 }
        val done = record("clip.mp4")
        assertEquals(3000L, File(done.localPath).length())
        assertEquals(3000L, done.size)
        assertTrue(events.any { it.type == 2 } && events.any { it.type == 5 })
    }

    @Test
    fun hlsStreamFetchesEverySegmentAndWritesTheLocalPlaylist() {
        DownloadManager.startDownload(info("show.m3u8"))
        TestSupport.waitFor(what = "hls done") { record("show.m3u8").status == 1 }
        val dir = File(record("show.m3u8").localPath).parentFile!!
        val playlist = File(dir, "index.m3u8").readLines().filter { !it.startsWith("#") }
        assertEquals(2, playlist.size)
        playlist.forEach { assertTrue(it, File(dir, it).length() > 0) }
        // The record can read done at 100% a moment before the last worker marks the stream complete.
        TestSupport.waitFor(what = "info_suc") { File(dir, "info_suc").exists() }
    }

    @Test
    fun resumingAWholePartialFileEndsWithTheFileInPlace() {
        val clip = info("clip.mp4")
        File(TestSupport.server.root, "demo123/clip.mp4").copyTo(File(DownloadManager2.getTempPath(clip.url)))
        DownloadManager.startDownload(clip)
        TestSupport.waitFor(what = "download done") { record("clip.mp4").status == 1 }
        assertEquals(3000L, File(record("clip.mp4").localPath).length())
    }

    @Test
    fun atMostThreeRunAtOnceAndTheOthersStartInTurn() {
        val files = listOf("clip.mp4", "clip.png", "photo.png", "more/extra.mp4", "owner.json")
        files.forEach { DownloadManager.startDownload(info(it)) }
        // One tick of the scheduler (its own code, run here as its timer would) starts three; the other two wait.
        DownloadManager2.TaskCountUpdater.accept(0L)
        assertEquals(3, DownloadManager2.runningTasks.size)
        assertEquals(2, DownloadManager2.waitingTasks.size)
        var most = 0
        TestSupport.waitFor(what = "all five done") {
            most = maxOf(most, DownloadManager2.runningTasks.size)
            files.all { record(it).status == 1 }
        }
        assertTrue(most <= 3)
    }

    @Test
    fun shareLinkFileGetsItsUrlFromTheServersEncryptedAnswer() {
        val (page, row) = TestSupport.openShareRow("clip.mp4")
        row.requireViewById<View>(R.id.iv_action).performClick()
        TestSupport.idle()
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.layout_download).performClick()
        TestSupport.waitFor(what = "share download done") { DownloadManager.dao!!.findAll().singleOrNull()?.status == 1 }
        val done = DownloadManager.dao!!.findAll().single()
        assertEquals(TestSupport.server.base + "files/demo123/clip.mp4", done.url)
        assertEquals(3000L, File(done.localPath).length())
        page.finish()
    }
}
