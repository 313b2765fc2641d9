/*
 * Runs one of two background jobs chosen by mode. Mode 0 cleans the receive directory and passes
 * every m3u8 folder to DownloadManager.syncInfoFile. Any other mode reads the advertising ID and
 * stores it in TextHolder.text.
 */
package download

import app.util3.TextHolder
import app.util3.deleteFile
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.tb.local.player.TheApplication
import java.io.File

class BackgroundTask(val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            // Clear the receive dir except for .tmp files, then re-check the info file of each m3u8 folder
            0 -> {
                val recvDir = DownloadQueue.getReceiveDir()
                try {
                    // If the receive dir cannot be listed, run returns here and the m3u8 pass is
                    // skipped too.
                    val files = File(recvDir).listFiles() ?: return
                    for (f in files) {
                        val path = f.absolutePath
                        if (!path.endsWith(".tmp")) {
                            f.deleteFile()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val m3u8Dir = DownloadQueue.getM3u8Dir()
                try {
                    val dirs = File(m3u8Dir).listFiles() ?: return
                    for (d in dirs) {
                        // With expected false, syncInfoFile starts its worker only for folders
                        // that contain an info_suc file.
                        DownloadManager.syncInfoFile(d.path, false)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {
                val adId = try {
                    // getAdvertisingIdInfo blocks and cannot run on the main thread, so this mode
                    // needs a worker thread; a null ID or any failure leaves an empty string.
                    val info = AdvertisingIdClient.getAdvertisingIdInfo(TheApplication.instance!!)
                    info.id ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                TextHolder.text = adId
            }
        }
    }
}
