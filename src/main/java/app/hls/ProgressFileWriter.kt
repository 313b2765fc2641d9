/*
 * Stores the fraction of playlist entries taken off the shared queue as JSON in dlinfo.txt,
 * replacing earlier content. SegmentDownloader calls it after each file is renamed into place.
 */
package app.hls

import download.DownloadQueue
import java.io.File
import java.io.FileOutputStream
import org.json.JSONObject

class ProgressFileWriter(val playlist: PlaylistTask) : () -> Unit {

    override fun invoke() {
        val url = playlist.streamUrl
        val pending = playlist.segmentQueue.size
        val count = playlist.segmentCount
        val done = count - pending

        try {
            val savePath = DownloadQueue.getM3u8FilePath(url) + File.separator + "dlinfo.txt"
            val outFile = File(savePath)
            if (!outFile.exists()) outFile.createNewFile()
            FileOutputStream(outFile).use { out ->
                val map = JSONObject()
                // Example: 10 entries with 3 still queued give 0.7.
                map.put("dl_progress", done.toFloat() / count)
                val data = map.toString().toByteArray(Charsets.UTF_8)
                out.write(data)
                out.flush()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
