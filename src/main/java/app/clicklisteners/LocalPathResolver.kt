/*
 * Finds a playable path for a MediaItem. An item without a task gets its own path back. An item
 * whose file has a stored local copy uses that copy's path. Any other item gets a download url
 * from DownloadUrlFetcher. Both lookup branches write the result into item.path and the task's
 * name before calling back.
 */
package app.clicklisteners

import com.tb.local.player.TheApplication
import download.DownloadUrlFetcher
import app.net.ApiFactory

class LocalPathResolver : PathResolver() {
    override fun resolve(item: MediaItem) {
        val task = item.task
        if (task == null) {
            callback?.invoke(item.path)
            return
        }
        // A missing database or dao gives an empty path, so the url is fetched instead.
        val database = TheApplication.getDatabase()
        val dao = database?.secondaryDao()
        val records = dao?.findByFileIdAndType(task.fileId, 0)
        // Only the first matching record is used. A path of four characters or fewer counts as
        // absent.
        val localPath = records?.firstOrNull()?.path.orEmpty()
        // A stored local path is used directly; otherwise the download url is fetched.
        if (localPath.length > 4) {
            item.path = localPath
            item.task?.name = localPath
            callback?.invoke(localPath)
        } else {
            DownloadUrlFetcher.fetchDownloadUrl(ApiFactory.createApi(), task.fileId, task.url) { url ->
                item.path = url
                item.task?.name = url
                callback?.invoke(url)
            }
        }
    }
}
