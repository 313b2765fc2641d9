/*
 * Downloads an HLS stream to local files. parsePlaylist reads the playlist from a local cache or
 * over HTTP. It follows the first variant it meets, turns key and map URIs into local paths,
 * queues every key, map and segment file in segmentQueue, and writes an index.m3u8 naming the
 * segment files. download then sets segmentCount and starts parallelism SegmentDownloader threads
 * that drain the shared queue. Each thread reports bytes back through onProgress, and after each
 * finished file it runs a ProgressFileWriter. segmentCount must be set after parsing and before
 * the workers start, because the progress math divides by it.
 */
package app.hls

import ads.loader.AppConfig
import android.util.Log
import app.util3.FileUtils
import app.util3.getUrlExtension
import download.DownloadQueue
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.net.URL
import java.util.concurrent.LinkedBlockingQueue
import java.util.regex.Pattern
import kotlin.random.Random
import okhttp3.OkHttpClient
import okhttp3.Request

class PlaylistTask(
    streamUrl: String,
    referer: String,
    client: OkHttpClient,
) : TaskGroup() {

    /**
     * One queued download: the absolute remote URL and the absolute local path. Key and map files
     * use this type as well as media segments.
     */
    class PendingSegment(
        val url: String,
        val outPath: String
    )

    /**
     * The queue size right after parsing, so it counts key and map entries too. It is the divisor
     * for all progress figures.
     */
    var segmentCount: Int = 0
    var hasKey = false
    var hasMap = false

    val streamUrl = streamUrl
    val referer = referer
    val client = client

    /**
     * Shared by every worker, which polls entries from it. Its size drops when a file is taken,
     * not when the file finishes.
     */
    val segmentQueue = LinkedBlockingQueue<PendingSegment>()
    val playlistBuilder = StringBuilder()
    var lastLine = ""
    val segments = ArrayList<PendingSegment>()

    /**
     * Reports progress as the share of entries taken off the queue, plus each worker's fraction of
     * its current file. Example: 10 entries, 4 still queued, and workers at 50, 50, 0 and 0
     * percent give 60 + 100/10 = 70.
     */
    override fun onProgress(index: Int, sofar: Long) {
        listener?.onProgress(index, sofar)

        // The second argument is the current file's probed length as passed by SegmentDownloader;
        // zero skips the percent update.
        if (sofar == 0L) return

        val downloaded = segmentCount - segmentQueue.size
        if (downloaded < 0) return

        var percent = downloaded * 100.0f / segmentCount

        // Once every entry has been taken off the queue, 100 is reported without looking at the
        // workers' byte counts.
        if (downloaded == segmentCount) {
            onPercent(100.0f)
            return
        }

        var intraPercent = 0.0f
        if (workers.size > 0) {
            var sum = 0.0f
            for (worker in workers) {
                // A worker whose file length is still unknown adds 0.
                sum += if (worker.totalBytes == 0L) 0.0f else worker.downloadedBytes * 100.0f / worker.totalBytes
            }
            // Dividing by segmentCount keeps each in-flight file's share at no more than
            // 100/segmentCount.
            intraPercent = sum / segmentCount
        }

        onPercent(percent + intraPercent)

    }


    @Throws(IOException::class)
    fun parsePlaylist(url: String) : Boolean {
        // The cache name comes from the md5 of this call's URL, so the master and the variant
        // playlist each get their own cached copy.
        val localIndexFile = File(DownloadQueue.getM3u8FilePath(streamUrl), DownloadQueue.md5Hex(url) + "_init.m3u8").absolutePath
        var content = FileUtils.readFileText(localIndexFile)
        // An empty result leads to a network fetch.
        if (content.length==0) {
            try {
                val builder = Request.Builder().url(url)
                // Picks one of the first 11 entries of the user agent list.
                val userAgent = FileUtils.userAgents[Random.nextInt(11)]
                builder.addHeader("User-Agent", userAgent)
                if (referer.length > 0) {
                    builder.addHeader("Referer", referer)
                }
                val request = builder.build()
                val response = client.newCall(request).execute()
                if (response.isSuccessful) {
                    content = response.body()?.string() ?: ""
                } else {
                    content = ""
                    response.close()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                val msg = "m3u8 getUrlContent error ${e.message}"
                if(AppConfig.debug) Log.e("network_disk", msg)
                content = ""
            }
            // Only a non-empty body is cached, so a failed fetch is tried again on the next call.
            if (content.length>0) {
                val parentDir =  DownloadQueue.getM3u8FilePath(streamUrl)
                val parent = File(parentDir)
                if (!parent.exists())  parent.mkdirs()
                val localIndexFile = File(parentDir, DownloadQueue.md5Hex(url) + "_init.m3u8").absolutePath
                val fw = FileWriter(localIndexFile)
                val bw = BufferedWriter(fw)
                bw.write(content)
                bw.flush()
                bw.close()
            }
        }

        // download turns this false into result code 3.
        if (content.length==0) return false

        playlistBuilder.clear()
        // Each call, the recursive one for a variant included, starts from an empty builder and
        // queue.
        segmentQueue.clear()
        // make sure the folder exists
        val parentDir =  DownloadQueue.getM3u8FilePath(streamUrl)
        val parent = File(parentDir)
        if (!parent.exists())  parent.mkdirs()

        var isVariant = false
        for (item in Regex("\n").split(content)) {
            var line = item
            if(line.trim().length==0) continue
            if (line.startsWith("#")) {
                // The STREAM-INF tag itself is not copied; the next URI line is followed instead.
                if (line.startsWith("#EXT-X-STREAM-INF")) {
                    isVariant = true
                    continue
                } else if (line.startsWith("#EXT-X-KEY:")) {
                    // Relative key URIs are resolved against this call's URL. The URI is then
                    // swapped for the local path, so the written index points to the downloaded
                    // key.
                    val pattern = Pattern.compile("URI=\"(.*?)\"")
                    val matcher = pattern.matcher(line)
                    if (matcher.find()) {
                        var keyUrl = matcher.group(1) ?: ""
                        if (!keyUrl.startsWith("http://") && !keyUrl.startsWith("https://")) {
                            val base = URL(url)
                            keyUrl = URL(base, keyUrl.trim()).toString()
                        }
                        // Naming by the md5 of the absolute URL gives a repeated key URI the same
                        // path, and downloadFile skips a file that already has content.
                        val fileName = DownloadQueue.md5Hex(keyUrl) + ".key"
                        val outPath = parentDir + File.separator + fileName
                        segmentQueue.add(PendingSegment(keyUrl, outPath))
                        line = pattern.matcher(line).replaceAll("URI=\"$outPath\"")
                    } else throw IOException("EXT-X-KEY解析失败")
                } else if (line.startsWith("#EXT-X-MAP:")) {
                    val pattern = Pattern.compile("URI=\"(.*?)\"")
                    val matcher = pattern.matcher(line)
                    if (matcher.find()) {
                        var mapUrl = matcher.group(1) ?: ""
                        if (!mapUrl.startsWith("http://") && !mapUrl.startsWith("https://")) {
                            val base = URL(url)
                            mapUrl = URL(base, mapUrl.trim()).toString()
                        }
                        val ext = mapUrl.getUrlExtension()
                        val fileName = DownloadQueue.md5Hex(mapUrl) + "map." + ext
                        val outPath = parentDir + File.separator + fileName
                        segmentQueue.add(PendingSegment(mapUrl, outPath))
                        line = pattern.matcher(line).replaceAll("URI=\"$outPath\"")
                    } else throw IOException("EXT-X-KEY解析失败")
                }
                // Every tag line except STREAM-INF is copied, with key and map URIs rewritten.
                playlistBuilder.append(line + "\n")
            } else {
                var targetUrl = ""
                if (!line.startsWith("http://") && !line.startsWith("https://")) {
                    val base = URL(url)
                    targetUrl = URL(base, line.trim()).toString()
                } else targetUrl = line.trim()
                // Only the first URI after a STREAM-INF is used; the recursion's result is
                // returned and the rest of this playlist is ignored.
                if (isVariant) {
                    return parsePlaylist(targetUrl)
                } else {
                    var ext = targetUrl.getUrlExtension()
                    // A URL without an extension is saved as .ts.
                    if (ext.length == 0) ext = "ts"
                    val fileName = DownloadQueue.md5Hex(targetUrl) + "." + ext
                    val outPath = parentDir + File.separator + fileName
                    segmentQueue.add(PendingSegment(targetUrl, outPath))
                    // Segments are listed by bare file name, whereas key and map lines hold
                    // absolute paths.
                    playlistBuilder.append(fileName + "\n")
                }
            }
        }

        val indexContent = playlistBuilder.toString()

        val indexPath = DownloadQueue.getM3u8FilePath(url) + File.separator + "index.m3u8"
        val fw = FileWriter(indexPath)
        val bw = BufferedWriter(fw)
        bw.write(indexContent)
        bw.flush()
        bw.close()

        return true
    }

    /**
     * Parses the playlist, then fetches its files with [parallelism] workers sharing the queue. A
     * playlist that cannot be read ends at once with error 3.
     */
    fun download(url: String) {
        // A malformed URL or a key or map tag without URI throws IOException, which is reported as
        // a parse failure.
        val parsed = try {
            parsePlaylist(url)
        } catch (e: IOException) {
            false
        }
        if (!parsed) {
            onResult(3, "m3u8 parse error")
            return
        }
        // Parsing has finished, so the queue holds every entry at this point.
        segmentCount = segmentQueue.size
        for (i in 0 until parallelism) {
            val worker = SegmentDownloader(client, segmentQueue, referer, "m3u8 worker $i")
            worker.listener = this
            worker.onFinished = ProgressFileWriter(this)
            workers.add(worker)
        }
        // Threads start only after all workers are in the list, so the group's all-stopped check
        // in onResult cannot pass while some workers are still to be added.
        for (worker in workers.toList()) worker.start()
    }
}
