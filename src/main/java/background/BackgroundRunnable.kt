/*
 * Cleans up download leftovers when constructed with mode 3, and any other mode makes run do
 * nothing.
 */
package background

import app.util3.deleteFile
import download.DownloadManager
import download.DownloadQueue
import java.io.File

/**
 * Mode 3 runs after every unfinished download was deleted: it drops the partial files (.tmp) and
 * the m3u8 folders that never completed (no info_suc).
 */
class BackgroundRunnable(val mode: Int) : Runnable {
    override fun run() {
        if (mode != 3) return
        // listFiles returns null for a missing directory, so the ?. skips that directory.
        File(DownloadQueue.getReceiveDir()).listFiles()?.forEach {
            if (it.name.endsWith(".tmp")) it.deleteFile()
        }
        File(DownloadQueue.getM3u8Dir()).listFiles()?.forEach {
            DownloadManager.syncInfoFile(it.path, true)
        }
    }
}
