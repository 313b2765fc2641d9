/*
 * Takes a download from request to stored record. queueRecord builds a DownloadInfo and either
 * calls startDownload directly or first resolves the link through enqueueTask, whose callback
 * calls startDownload. startDownload reuses an active queue task, refuses finished files, writes
 * the database record, logs analytics and hands the transfer to DownloadQueue through attachTask.
 * downloads and pendingItems are snapshots that refreshAsync reloads on a new thread, so they can
 * lag right after a write. The state methods merge lookups, queue tasks, progress entries and
 * records into one integer per file.
 */
package download

import android.util.Log
import androidx.core.widget.DeferredTaskRunnable
import androidx.core.widget.ProgressEventRunnable
import app.analytics.AnalyticsUtils
import app.api.ApiService
import app.clicklisteners.MediaItem
import app.clicklisteners.VideoItem
import common.UserSession
import app.download.DirectDownloadTask
import app.download.FileLink
import app.download.DownloadTask as LinkTask
import app.download.ServiceDownloadTask
import app.files.FileEntry
import app.net.ApiFactory
import app.storage.DownloadRecordDao
import app.storage.db.DownloadRecord
import app.util3.CallbackHolder
import app.util3.FileUtils
import app.util3.deleteFile
import app.video.VideoInfo
import com.applovin.exoplayer2.b.e0_2
import com.applovin.exoplayer2.f.o_2
import com.tb.local.player.PlayerStartup
import com.tb.local.player.TheApplication
import ads.loader.AppConfig
import java.io.File
import org.json.JSONObject

/**
 * Keeps link lookups (tasks), stored records (downloads, pendingItems) and listeners. Active
 * transfers are looked up through DownloadQueue.
 */
object DownloadManager {
    val listeners = ArrayList<TaskListener>()
    /**
     * The client is created once, on first use, by ClientFactory and cast to ApiService when a task
     * needs it.
     */
    val httpClientLazy: Lazy<Any> = lazy(ClientFactory)
    val tasks = ArrayList<LinkTask>()
    /**
     * Unfinished records (any status but 1), replaced as a whole on each reload.
     */
    var downloads: ArrayList<DownloadRecord> = ArrayList()
    /**
     * Finished records (status 1): a match here makes startDownload return null and the state
     * methods report 2.
     */
    var pendingItems: ArrayList<DownloadRecord> = ArrayList()
    val fileStore = CallbackHolder()

    fun enqueueTask(fileId: String, userId: String, flags: Int, callback: (LinkTask, FileLink) -> Unit) {
        // flags 3 picks DirectDownloadTask; any other value picks ServiceDownloadTask, which
        // forces creation of the shared client.
        val task = if (flags == 3) {
            DirectDownloadTask(fileId, callback)
        } else {
            ServiceDownloadTask(httpClientLazy.value as ApiService, fileId, userId, callback)
        }
        tasks.add(task)
        // Only a task still in status 0 is moved to 1 and executed, so checkStatus and
        // getFileState report 1 for it while the lookup runs.
        if (task.status == 0) {
            task.status = 1
            task.execute()
        }
    }

    /**
     * Returns the running queue task if there is one, null if the file is already finished,
     * otherwise a newly attached task.
     */
    fun startDownload(info: DownloadInfo): DownloadTask? {
        val fileId = info.fileId
        val existingTask = if (fileId.isEmpty()) {
            DownloadQueue.findTaskByUrl(info.url)
        } else {
            DownloadQueue.findTaskByFileId(fileId)
        }
        if (existingTask != null) return existingTask
        if (findPending(fileId) != null) return null

        val existingRecord = findDownload(fileId)
        // An unfinished record is reused: it goes back to status 2 in memory and in the database,
        // and no analytics event is sent.
        if (existingRecord != null) {
            existingRecord.status = 2
            dao?.updateStatusByFileId(2, fileId)
        } else {
            var title = info.name
            // If the DAO returns two records named clip, the new one is stored as clip(2).
            val dupCount = dao?.findByName(title)?.size ?: 0
            if (dupCount > 0) {
                title = "$title($dupCount)"
            }
            val record = DownloadRecord(
                0,
                System.currentTimeMillis(),
                title,
                info.fileId,
                info.url,
                info.fileSize,
                "",
                info.width,
                info.height,
                info.iconUrl,
                2,
                info.linkId,
                info.userId,
                info.channelId,
                0,
                info.referer,
                info.kind,
                info.mimeType,
                info.duration
            )
            // A null dao skips the insert; the record appears in downloads only after the refresh
            // below finishes.
            dao?.insert(record)

            val linkId = info.linkId
            val channelId = info.channelId
            val userId = info.userId
            // The event is sent only when at least one of linkId, userId or channelId is set. An
            // empty userId is replaced by UserSession.defaultUid.
            if (linkId.isNotEmpty() || userId.isNotEmpty() || channelId.isNotEmpty()) {
                val analyticsUserId = userId.ifEmpty { UserSession.defaultUid }
                val map = JSONObject()
                map.put("event_type", "down_video")
                map.put("uid", analyticsUserId)
                map.put("channel_id", channelId)
                map.put("link_id", linkId)
                map.put("file_id", fileId)
                map.put("log_id", AnalyticsUtils.newRequestId)
                map.put("cur", "")
                map.put("val", "")
                map.put("version", "")
                AnalyticsUtils.addDeviceInfo(map)
                AnalyticsUtils.enqueue(map.toString())
            }
        }
        refreshAsync(false)
        return attachTask(info.kind, fileId, info.url, info.referer)
    }

    fun queueRecord(item: MediaItem) {
        val task = item.task ?: return
        // Only VideoItem carries a duration; other items use 0.
        val duration = if (item is VideoItem) item.duration else 0L
        if (PlayerStartup.markReady()) {
            PlayerStartup.initialize()
        }
        // Source 4 becomes flags 3, which makes enqueueTask use DirectDownloadTask and is also
        // stored as the download kind; every other source gives 0.
        val flags = when (item.source) {
            2 -> 0
            4 -> 3
            else -> 0
        }
        val downloadInfo = DownloadInfo(
            item.name,
            task.url,
            task.thumbnail,
            task.fileId,
            item.size,
            task.linkId,
            task.userId,
            task.channelId,
            "",
            flags,
            item.mimeType,
            duration
        )
        if (item is VideoItem) {
            val resolution = FileUtils.parseResolution(item.resolution)
            downloadInfo.width = resolution[0]
            downloadInfo.height = resolution[1]
        }
        val taskUrl = task.url
        // A known URL starts at once; otherwise the lookup callback starts the download only if it
        // gets a non-empty URL.
        if (taskUrl.length > 0) {
            startDownload(downloadInfo)
        } else {
            enqueueTask(task.fileId, task.linkId, flags) { linkTask, fileLink ->
                tasks.remove(linkTask)
                postEvent(ProgressEvent(0, fileLink.fileId, fileLink.url, 0.0f, 0L))
                val fileUrl = fileLink.url
                if (fileUrl.length > 0) {
                    // The callback captures downloadInfo, so the resolved URL is written into the
                    // same object before startDownload.
                    downloadInfo.url = fileUrl
                    startDownload(downloadInfo)
                }
            }
        }
    }

    fun attachTask(kind: Int, fileId: String, url: String, referer: String): DownloadTask {
        val task = DownloadQueue.createTask(kind, fileId, url, referer)
        if (AppConfig.debug) {
            Log.i("network_disk", "attachTask -> ${task.url}")
        }
        DownloadQueue.runOnMainThread(DeferredTaskRunnable(task, 11))
        postEvent(ProgressEvent(8, fileId, url, 0.0f, 0L))
        return task
    }

    fun syncInfoFile(path: String, expected: Boolean) {
        val infoFile = File(path, "info_suc")
        // Acts only when the presence of info_suc differs from expected. removeItem passes true,
        // so the worker starts when the file is missing; deleteTask passes false, so it starts
        // when the file exists.
        if (expected == infoFile.exists()) return
        Thread(o_2(path, 14)).start()
    }

    fun removeItem(fileId: String) {
        // Only the first record with this fileId leaves downloads, while removeTask and the
        // database delete go by fileId whether or not one matched.
        var matchIndex = -1
        val size = downloads.size
        var i = 0
        while (i < size) {
            if (fileId == downloads[i].fileId) {
                matchIndex = i
                break
            }
            i++
        }
        val removed = if (matchIndex >= 0) downloads.removeAt(matchIndex) else null
        DownloadQueue.removeTask(fileId)
        dao?.deleteByFileId(fileId)
        refreshAsync(false)
        // Files are cleaned up only for a record found in downloads, never for finished ones. An
        // m3u8 URL goes through its folder; any other URL loses its temp file.
        if (removed != null) {
            val url = removed.url
            if (url.endsWith(".m3u8")) {
                syncInfoFile(DownloadQueue.getM3u8FilePath(url), true)
            } else {
                File(DownloadQueue.getTempPath(url)).deleteFile()
            }
        }
    }

    fun findPending(fileId: String): DownloadRecord? {
        for (record in pendingItems) {
            if (fileId == record.fileId) return record
        }
        return null
    }

    fun findTask(fileId: String): LinkTask? {
        for (task in tasks) {
            if (fileId == task.fileId) return task
        }
        return null
    }

    fun findDownload(fileId: String): DownloadRecord? {
        for (record in downloads) {
            if (fileId == record.fileId) return record
        }
        return null
    }

    /**
     * Order: a running lookup gives 1; a queue task gives 2 if its status is 2, else 1; a progress
     * entry or finished record gives 2; an unfinished record gives 1; nothing gives 0. A null id
     * is looked up as an empty string.
     */
    fun checkStatus(file: FileEntry): Int {
        val fileId = file.id ?: ""
        val task = findTask(fileId)
        if (task != null && task.status == 1) {
            return 1
        }
        val serviceTask = DownloadQueue.findTaskByFileId(fileId)
        if (serviceTask != null) {
            return if (serviceTask.status == 2) 2 else 1
        }
        if (DownloadQueue.findProgressByFileId(fileId) != null) {
            return 2
        }
        if (findPending(fileId) != null) {
            return 2
        }
        if (findDownload(fileId) != null) {
            return 1
        }
        return 0
    }

    /**
     * Read fresh on each access; null while TheApplication.database is null, and then callers
     * using dao?. skip their writes.
     */
    val dao: DownloadRecordDao?
        get() {
            return TheApplication.database?.primaryDao()
        }

    /**
     * Same order as checkStatus, but an unfinished record's status maps 3 to 3, 4 to 0 and
     * anything else to 1.
     */
    fun getFileState(fileId: String): Int {
        val task = findTask(fileId)
        if (task != null && task.status == 1) {
            return 1
        }
        val serviceTask = DownloadQueue.findTaskByFileId(fileId)
        if (serviceTask != null) {
            return if (serviceTask.status == 2) 2 else 1
        }
        if (DownloadQueue.findProgressByFileId(fileId) != null) {
            return 2
        }
        if (findPending(fileId) != null) {
            return 2
        }
        val record = findDownload(fileId)
        if (record != null) {
            return when (record.status) {
                3 -> 3
                4 -> 0
                else -> 1
            }
        }
        return 0
    }

    /**
     * Like checkStatus, keyed by computeId and without the lookup check.
     */
    fun getVideoState(video: VideoInfo): Int {
        val fileId = video.computeId()
        val serviceTask = DownloadQueue.findTaskByFileId(fileId)
        if (serviceTask != null) {
            return if (serviceTask.status == 2) 2 else 1
        }
        if (DownloadQueue.findProgressByFileId(fileId) != null) {
            return 2
        }
        if (findPending(fileId) != null) {
            return 2
        }
        if (findDownload(fileId) != null) {
            return 1
        }
        return 0
    }

    fun postEvent(event: ProgressEvent) {
        DownloadQueue.runOnMainThread(ProgressEventRunnable(event, 9))
    }

    fun pauseItem(fileId: String) {
        // If dao is null the method stops after dropping the queue task, so neither the database
        // nor the in-memory record gets status 3.
        DownloadQueue.removeTask(fileId)
        val dao = dao ?: return
        dao.updateStatusByFileId(3, fileId)
        findDownload(fileId)?.status = 3
    }

    fun cancelItem(fileId: String) {
        // As in pauseItem, a null dao leaves the status unchanged; getFileState reports status 4
        // as 0.
        DownloadQueue.removeTask(fileId)
        val dao = dao ?: return
        dao.updateStatusByFileId(4, fileId)
        findDownload(fileId)?.status = 4
    }

    fun refreshAsync(force: Boolean) {
        // Each call starts its own thread, so overlapping refreshes can finish in any order and
        // the last assignment wins.
        Thread(RefreshTask(force)).start()
    }

    /**
     * Reloads the records: finished ones (status 1) into pendingItems, the rest into downloads. With
     * force, unfinished records without a task get one again: downloading (0) ones start at once,
     * waiting (2) ones queue.
     */
    class RefreshTask(val force: Boolean) : Runnable {
        override fun run() {
            val all = dao?.findAll() ?: return
            val unfinished = ArrayList<DownloadRecord>()
            val finished = ArrayList<DownloadRecord>()
            for (record in all) {
                if (record.status == 1) finished.add(record) else unfinished.add(record)
            }
            downloads = unfinished
            pendingItems = finished
            if (!force) return
            val running = ArrayList<DownloadTask>()
            val waiting = ArrayList<DownloadTask>()
            for (record in unfinished) {
                // Only records in status 0 or 2 without a queue task get one, so repeated forced
                // refreshes create no duplicates.
                if ((record.status != 0 && record.status != 2) || DownloadQueue.findTaskByFileId(record.fileId) != null) continue
                val task = DownloadQueue.createTask(record.from, record.fileId, record.url, record.referer)
                if (record.status == 0) {
                    task.start()
                    running.add(task)
                } else {
                    waiting.add(task)
                }
            }
            DownloadQueue.runOnMainThread(e0_2(14, running, waiting))
        }
    }

    fun addListener(listener: TaskListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun deleteTask(fileId: String, url: String) {
        // Builds a new progress list without this file and swaps it in instead of removing entries
        // from the shared list.
        val progressEvents = ArrayList<ProgressEvent>()
        for (event in DownloadQueue.progressEvents) {
            if (fileId != event.fileId) {
                progressEvents.add(event)
            }
        }
        DownloadQueue.progressEvents = progressEvents
        if (url.length > 0) {
            // Unlike removeItem, a plain URL deletes the path from buildFilePath rather than the
            // temp file, and the database record stays.
            if (url.endsWith(".m3u8")) {
                syncInfoFile(DownloadQueue.getM3u8FilePath(url), false)
            } else {
                File(DownloadQueue.buildFilePath(url)).deleteFile()
            }
        }
        postEvent(ProgressEvent(7, fileId, url, 0.0f, 0L))
        refreshAsync(false)
    }

    fun restartItem(record: DownloadRecord) {
        // startDownload then finds this record in downloads and sets it back to status 2 instead
        // of inserting, or returns null if the file is finished.
        val info = DownloadInfo(
            record.name,
            record.url,
            record.iconUrl,
            record.fileId,
            record.size,
            record.linkId,
            record.userId,
            record.channelId,
            record.referer,
            record.from,
            record.mimeType,
            record.duration
        )
        startDownload(info)
    }

    fun removeListener(listener: TaskListener) {
        listeners.remove(listener)
    }

    /**
     * Invoked once, under lazy's default synchronized mode, when httpClientLazy.value is first
     * read.
     */
    object ClientFactory : () -> Any {
        override fun invoke(): Any {
            return ApiFactory.createApi()
        }
    }
}
