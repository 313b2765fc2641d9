/*
 * Hands a resolved stream url to its DirectDownloadTask as a FileLink keyed by the task's fileId.
 * first must be a StreamInfo and second the task, or run throws.
 */
package com.applovin.exoplayer2.task

import app.download.DirectDownloadTask
import app.download.FileLink
import video.stream.StreamInfo

/** Shared runnable; [kind] 16 hands a resolved stream url to its download task. */
class StreamLinkRunnable(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Runnable {
    override fun run() {
        val task = second as DirectDownloadTask
        task.deliverResult(FileLink((first as StreamInfo).url, task.fileId))
    }
}
