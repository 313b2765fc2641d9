/*
 * Robolectric tests of downloading, against the shared test server and small loopback servers that
 * send broken or held responses. Each test first makes downloads able to run and clears earlier
 * ones. info() builds a DownloadInfo for a file on the test server, and record() reads back its
 * single stored record. Tests start downloads through DownloadManager or a raw DownloadQueue task
 * and then poll the record status, the files on disk or the queue lists. The tests cover plain
 * files, HLS playlists, resuming, the limit of three running tasks, cancelling, and bodies that
 * end too early.
 */
package download

import android.view.View
import com.tb.local.player.TheApplication
import iplayer.video.mdisk.terabox.com.R
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testing.TestSupport
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class DownloadManagerTest {

    @Before
    fun setUp() {
        TestSupport.passDownloaderGate()
        TestSupport.resetDownloads()
    }

    /**
     * By default the file id is the file name and the URL points into the test server's demo123
     * files.
     */
    private fun info(file: String, id: String = file, url: String = TestSupport.server.base + "files/demo123/$file") =
        DownloadInfo(file, url, "", id, 0L, "", "", "", "", 0, "video/mp4", 0L)

    /**
     * single() fails unless exactly one record exists for the id.
     */
    private fun record(id: String) = TheApplication.database!!.primaryDao().findByFileId(id).single()

    private val servers = ArrayList<HttpServer>()
    /**
     * Read from a path relative to the working directory; the assertions treat this file as 3000
     * bytes.
     */
    private val clip = File("stubs/server/sample/demo123/clip.mp4").readBytes()

    /** A loopback server that lets [answer] reply to its n-th request (from 1); gives its base URL. */
    private fun serve(answer: (Int, HttpExchange) -> Unit): String {
        // Each server counts its own requests, so n starts at 1 for every test.
        val count = AtomicInteger()
        // Port 0 lets the system pick a free port; the real one is read back below.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex -> try { answer(count.incrementAndGet(), ex) } finally { ex.close() } }
        // A cached pool lets a request held inside answer run while later requests are served.
        server.executor = Executors.newCachedThreadPool()
        server.start()
        servers += server
        return "http://127.0.0.1:${server.address.port}/"
    }

    @After
    fun stopServers() = servers.forEach { it.stop(0) }

    @Test
    fun plainFileIsQueuedReportsProgressAndEndsDownloaded() {
        val events = ArrayList<ProgressEvent>()
        DownloadManager.addListener { events += it }
        DownloadManager.startDownload(info("clip.mp4"))
        // Right after startDownload the record already has status 2; the wait then ends at status
        // 1.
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
        // Non-comment lines of the local index.m3u8 are segment names relative to its folder. Two
        // are expected, each non-empty.
        val playlist = File(dir, "index.m3u8").readLines().filter { !it.startsWith("#") }
        assertEquals(2, playlist.size)
        playlist.forEach { assertTrue(it, File(dir, it).length() > 0) }
        // The record can read done at 100% a moment before the last worker marks the stream complete.
        TestSupport.waitFor(what = "info_suc") { File(dir, "info_suc").exists() }
    }

    @Test
    fun resumingAWholePartialFileEndsWithTheFileInPlace() {
        val clip = info("clip.mp4")
        // A complete copy sits at the temp path before the start, so the resume finds nothing left
        // to fetch and must still end with the file in place.
        File(TestSupport.server.root, "demo123/clip.mp4").copyTo(File(DownloadQueue.getTempPath(clip.url)))
        DownloadManager.startDownload(clip)
        TestSupport.waitFor(what = "download done") { record("clip.mp4").status == 1 }
        assertEquals(3000L, File(record("clip.mp4").localPath).length())
    }

    @Test
    fun atMostThreeRunAtOnceAndTheOthersStartInTurn() {
        val files = listOf("clip.mp4", "clip.png", "photo.png", "more/extra.mp4", "owner.json")
        files.forEach { DownloadManager.startDownload(info(it)) }
        // One tick of the scheduler (its own code, run here as its timer would) starts three; the other two wait.
        DownloadQueue.TaskCountUpdater.accept(0L)
        // After one tick, three tasks run and two wait.
        assertEquals(3, DownloadQueue.runningTasks.size)
        assertEquals(2, DownloadQueue.waitingTasks.size)
        var most = 0
        TestSupport.waitFor(what = "all five done") {
            // Samples the running count on every poll, so a fourth task starting at any polled
            // moment would fail the final check.
            most = maxOf(most, DownloadQueue.runningTasks.size)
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
        // The download is found through the dialog alone. The record's URL shows the address
        // resolved from the server's answer.
        TestSupport.waitFor(what = "share download done") { DownloadManager.dao!!.findAll().singleOrNull()?.status == 1 }
        val done = DownloadManager.dao!!.findAll().single()
        assertEquals(TestSupport.server.base + "files/demo123/clip.mp4", done.url)
        assertEquals(3000L, File(done.localPath).length())
        page.finish()
    }

    @Test
    fun aCancelledItemReadsNotDownloaded() {
        DownloadManager.startDownload(info("clip.mp4"))
        // Busy-waits until the manager knows the task, so cancelItem acts on a real download.
        while (DownloadManager.findDownload("clip.mp4") == null) Thread.sleep(10)
        DownloadManager.cancelItem("clip.mp4")
        assertEquals(0, DownloadManager.getFileState("clip.mp4"))
    }

    @Test
    fun aBodyEndingBeforeItsLengthFailsTheDownload() {
        // The length probe sees all 3000 bytes; the download's own body ends after 1000.
        val url = serve { n, ex ->
            ex.sendResponseHeaders(200, if (n == 1) clip.size.toLong() else 0L)
            ex.responseBody.write(clip, 0, if (n == 1) clip.size else 1000)
        } + "cut.mp4"
        DownloadManager.startDownload(info("cut.mp4", url = url))
        TestSupport.waitFor(what = "download ended") { record("cut.mp4").status.let { it == 1 || it == 4 } }
        assertEquals(4, record("cut.mp4").status)
        // The failed download leaves no finished file at its final path.
        assertFalse(File(DownloadQueue.buildFilePath(url)).exists())
    }

    @Test
    fun aStopAndAQuickRestartLeaveTheOldReadToStop() {
        val held = CountDownLatch(1)
        // The first download's body stops after 1000 bytes until released; the others answer at once from their Range.
        val url = serve { n, ex ->
            val from = ex.requestHeaders.getFirst("Range")?.removePrefix("bytes=")?.removeSuffix("-")?.toInt() ?: 0
            ex.sendResponseHeaders(200, (clip.size - from).toLong())
            // Request 2 is the first download's body. It sends 1000 bytes and flushes, then blocks
            // on the latch before sending the rest from offset 1000.
            if (n == 2) {
                ex.responseBody.write(clip, 0, 1000)
                ex.responseBody.flush()
                held.await()
            }
            val start = if (n == 2) 1000 else from
            ex.responseBody.write(clip, start, clip.size - start)
        } + "slow.mp4"
        // A bare queue task, started and stopped directly without the manager.
        val task = DownloadQueue.createTask(0, "slow", url, "")
        task.start()
        TestSupport.waitFor(what = "first 1000 bytes") { File(DownloadQueue.getTempPath(url)).length() == 1000L }
        // Stop and restart with no pause, while the first read is still blocked. The restart
        // resumes from the temp file's 1000 bytes with a Range and is answered at once.
        task.stop()
        task.start()
        TestSupport.waitFor(what = "restarted download done") { task.status == 2 }
        // Releasing the old read only after the restart is done tests that its late bytes change
        // neither the status nor the file.
        held.countDown()
        Thread.sleep(500)
        TestSupport.idle()
        assertEquals(2, task.status)
        assertArrayEquals(clip, File(task.completePath).readBytes())
    }

    @Test
    fun hlsStreamWithAMissingSegmentEndsFailed() {
        // The first segment is missing; the other workers still fetch the rest. (Kept in the hidden folder, out of listings.)
        val names = listOf(".segments/none.ts", ".segments/seg0.ts", ".segments/seg1.ts", "clip.mp4", "more/extra.mp4", "clip.png", "photo.png")
        val files = TestSupport.server.base + "files/demo123/"
        // A playlist of seven entries whose first, none.ts, does not exist. It lives in the hidden
        // .segments folder so the share listings do not show it.
        File(TestSupport.server.root, "demo123/.segments/gap.m3u8")
            .writeText("#EXTM3U\n" + names.joinToString("") { "#EXTINF:2.0,\n$files$it\n" } + "#EXT-X-ENDLIST\n")
        DownloadManager.startDownload(info("gap.m3u8", url = files + ".segments/gap.m3u8"))
        TestSupport.waitFor(what = "hls ended") { record("gap.m3u8").status.let { it == 1 || it == 4 } }
        assertEquals(4, record("gap.m3u8").status)
    }

    @Test
    fun hlsSegmentEndingBeforeItsLengthFailsTheStream() {
        // The segment's length probe (with a Range) sees 1000 bytes; its download's body ends after 500.
        val url = serve { _, ex ->
            val list = ex.requestURI.path.endsWith(".m3u8")
            val body = if (list) "#EXTM3U\n#EXTINF:2.0,\nseg.ts\n#EXT-X-ENDLIST\n".toByteArray() else ByteArray(1000)
            val whole = list || ex.requestHeaders.containsKey("Range")
            ex.sendResponseHeaders(200, if (whole) body.size.toLong() else 0L)
            ex.responseBody.write(body, 0, if (whole) body.size else 500)
        } + "cut.m3u8"
        DownloadManager.startDownload(info("cut.m3u8", url = url))
        TestSupport.waitFor(what = "hls ended") { record("cut.m3u8").status.let { it == 1 || it == 4 } }
        assertEquals(4, record("cut.m3u8").status)
    }
}
