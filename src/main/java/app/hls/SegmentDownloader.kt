/*
 * A worker thread that takes entries from the shared queue, fetches each into a _tmp file, and
 * renames it to its final path once the byte count reaches the probed length. runWork stops when
 * the queue is empty, when the worker is cancelled, or at the first failed file. downloadFile
 * reports each chunk to listener, which PlaylistTask sets to itself, and calls onFinished after
 * each completed file. Several instances share one queue.
 */
package app.hls

import ads.loader.AppConfig
import android.util.Log
import app.net.HttpClientHelper
import app.util3.FileUtils
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream
import java.util.concurrent.LinkedBlockingQueue
import kotlin.random.Random
import okhttp3.OkHttpClient

class SegmentDownloader(
    val client: OkHttpClient,
    val queue: LinkedBlockingQueue<PlaylistTask.PendingSegment>,
    val referer: String,
    val taskName: String
) : AbstractWorker() {

    var onFinished: (() -> Unit)? = null

    // 2 = finished, 0 = stopped, 3 = failed
    override fun runWork(): Int {
        while (queue.size > 0) {
            try {
                // Another worker may take the last entry between the size check and poll, so null
                // ends this worker normally with 2.
                val task: PlaylistTask.PendingSegment = queue.poll() ?: return 2  // 优雅结束

                val success = downloadFile(task.url, task.outPath)
                // Checked after each file, so cancelling yields 0 even when the current file
                // completed.
                if (stopped) {
                    return 0
                }
                // One failed file ends only this worker with 3. The group reports a result other
                // than 2 once all workers have stopped.
                if (!success) {
                    val msg = "$taskName for $success 剩余size ${queue.size}"
                    if (AppConfig.debug) Log.e("network_disk", msg)
                    return 3
                }
            } catch (e: Exception) {
                errorMessage = e.message ?: ""
                return 3
            }
        }
        return 2
    }

    override fun cancel() {
        super.cancel()
        // Dropping onFinished stops further progress file writes after cancelling.
        onFinished = null
    }

    @Throws(FileNotFoundException::class)
    fun downloadFile(url: String, outPath: String) : Boolean {
        // Reset for each file, so PlaylistTask's per-worker percent refers to the current file.
        totalBytes = 0L
        downloadedBytes = 0L
        var inStream: InputStream? = null
        var contentLength = 0L
        val outFile = File(outPath)
        val exist = outFile.exists()
        // An existing non-empty file counts as done without any request. This resumes earlier runs
        // and skips repeated key entries.
        if (exist && outFile.length() > 0) return true
        if (exist) {  // 文件为0，删除
            outFile.delete()
        }
        val outTmpFile = File(outPath + "_tmp")
        if (outTmpFile.exists()) { // 删除
            outTmpFile.delete()
        }
        val headers1 = HashMap<String, String>()
        headers1["User-Agent"] = FileUtils.userAgents[Random.nextInt(11)]
        headers1["Range"] = "bytes=0-"
        if (referer.isNotEmpty()) headers1["Referer"] = referer

        // The length is probed with a separate request; zero fails the file.
        contentLength = FileUtils.getContentLength(url, headers1, client)
        if (contentLength==0L) {
            if(AppConfig.debug) Log.e("network_disk", "m3u8 获取Content len 出错")
            errorMessage = "m3u8 获取Content len 出错"
            return false
        }
        if (stopped) {
            if(AppConfig.debug) Log.e("network_disk", "m3u8 stop")
            return false
        }
        totalBytes = contentLength
        // Bytes go to _tmp, and the final name appears only after the full length is read.
        val outStream = FileOutputStream(outTmpFile)

        try {
            val headers = HashMap<String, String>()
            headers["User-Agent"] =
                "Mozilla/5.0 (iPhone; CPU iPhone OS 9_1 like Mac OS X) AppleWebKit/601.1.46 (KHTML, like Gecko) Version/9.0 Mobile/13B143 Safari/601.1"
            // The data request sends only this fixed user agent, with no Range or Referer header.
            inStream = HttpClientHelper.openConnection(url, headers).getInputStream()
            var bytesRead: Int
            val buffer = ByteArray(2048)
            // The loop ends when read returns -1 or 0.
            while ((inStream?.read(buffer) ?: -1).also { bytesRead = it } > 0) {
                if (stopped) {
                    break
                }
                if (bytesRead > 0) {
                    outStream.write(buffer, 0, bytesRead)
                    downloadedBytes += bytesRead.toLong()
                    listener?.onProgress(bytesRead, contentLength)
                }
            }
            if (stopped) {
                return false
            }
            // A stream that ends before the probed length fails the segment; its _tmp is fetched again.
            if (downloadedBytes < contentLength) return false
            outTmpFile.renameTo(outFile)
            // Runs only after the rename, once per completed file.
            onFinished?.invoke()
            return true
        } catch (e: Exception) {
            val msg = "m3u8 download error ${e.message}"
            if(AppConfig.debug) Log.e("network_disk", msg)
            errorMessage = e.message ?: ""
            e.printStackTrace()
            return false
        } finally {
            // Close errors are only printed, so the value already returned stands.
            try {
                inStream?.close()
                outStream.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
