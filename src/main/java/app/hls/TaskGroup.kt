package app.hls

import download.DownloadQueue
import java.io.File
import java.util.Collections

abstract class TaskGroup : ProgressListener {

    var listener: ProgressListener?=null
    val parallelism = 4
    val workers: MutableList<AbstractWorker> = Collections.synchronizedList(ArrayList())

    /**
     * Acts only once every worker has stopped; earlier calls are dropped. The group reports 2 only
     * if each worker ended with 2; a 2 while another worker ended otherwise is reported as 3, and
     * any other code is passed on.
     */
    override fun onResult(code: Int, errorMsg: String) {
        var allStopped = true
        for(worker in workers) {
            if (!worker.stopped) {
                allStopped = false
                break
            }
        }
        if (allStopped) {
            var ok = true
            if (code == 2) {  // 判断是不是已完全下载
                for (worker in workers) {
                    if (worker.resultCode != 2) {
                        ok = false
                        break
                    }
                }
            }
            if (code == 2 && ok) {
                // This cast requires the group to be a PlaylistTask; info_suc marks a complete
                // download.
                val savePath = DownloadQueue.getM3u8FilePath((this as PlaylistTask).streamUrl) + File.separator + "info_suc"
                val outFile = File(savePath)
                if (!outFile.exists()) outFile.createNewFile()
                listener?.onResult(2, errorMsg)
            } else listener?.onResult(if (code == 2) 3 else code, errorMsg)
        }
    }

    override fun onPercent(percent: Float) {
        listener?.onPercent(percent)
    }

}
