/*
 * Completion callback for a link lookup: it drops the finished lookup from DownloadManager.tasks
 * and posts a type 0 event. When the lookup returned a URL, it starts the real download from the
 * FileEntry metadata.
 */
package download

import app.download.FileLink
import app.download.DownloadTask as LinkTask
import app.files.FileEntry

class DownloadCompleteCallback(
    val fileInfo: FileEntry,
    val linkId: String,
    val userId: String
) : (LinkTask, FileLink) -> Unit {

    override fun invoke(task: LinkTask, info: FileLink) {
        DownloadManager.tasks.remove(task)
        DownloadManager.postEvent(
            ProgressEvent(
                type = 0,
                fileId = info.fileId,
                url = info.url,
                progress = 0.0f,
                speed = 0L
            )
        )
        val url = info.url
        // With an empty URL no download starts; missing metadata falls back to empty strings and
        // size 0.
        if (url.isNotEmpty()) {
            val meta = fileInfo.fileMeta
            DownloadManager.startDownload(
                DownloadInfo(
                    meta?.displayName ?: "",
                    url,
                    meta?.thumbnail ?: "",
                    fileInfo.id ?: "",
                    meta?.size ?: 0L,
                    linkId,
                    userId,
                    "",
                    "",
                    0,
                    meta?.mimeType ?: "video/1234",
                    0L
                )
            )
        }
    }
}
