/*
 * Gets a file's download URL from DownloadUrlFetcher using the API service, file id and uid, then
 * delivers it as a FileLink through deliverResult.
 */
package app.download

import download.DownloadUrlFetcher
import app.api.ApiService

class ServiceDownloadTask(
    val service: ApiService,
    fileId: String,
    val uid: String,
    callback: ((DownloadTask, FileLink) -> Unit)?
) : DownloadTask(fileId, callback) {

    override fun execute() {
        DownloadUrlFetcher.fetchDownloadUrl(service, fileId, uid) { url ->
            deliverResult(FileLink(url, fileId))
        }
    }
}
