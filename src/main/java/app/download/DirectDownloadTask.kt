/*
 * Resolves a file's stream information through StreamExtractor and hands the outcome to the main
 * thread. execute sends the file id with a callback. On success it posts a StreamLinkRunnable
 * carrying the info and this task. On failure it posts a FileTaskRunnable with this task. Both go
 * through TheApplication.runOnMainThread.
 */
package app.download

import androidx.appcompat.widget.FileTaskRunnable
import com.applovin.exoplayer2.task.StreamLinkRunnable
import com.tb.local.player.TheApplication
import video.stream.StreamCallback
import video.stream.StreamExtractor
import video.stream.StreamInfo

class DirectDownloadTask(
    fileId: String,
    callback: ((DownloadTask, FileLink) -> Unit)?
) : DownloadTask(fileId, callback) {

    override fun execute() {
        val callback = object : StreamCallback<StreamInfo> {
            override fun onStreamInfo(streamInfo: StreamInfo) {
                TheApplication.runOnMainThread(
                    StreamLinkRunnable(16, streamInfo, this@DirectDownloadTask)
                )
            }

            override fun onFailed(message: String) {
                TheApplication.runOnMainThread(FileTaskRunnable(this@DirectDownloadTask, 8))
            }
        }

        StreamExtractor.httpClient
        StreamExtractor.requestStreamInfo(fileId, callback)
    }
}
