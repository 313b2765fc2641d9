/*
 * Keeps at most three download tasks running and queues the rest, driven by a one-second timer on
 * the main thread. On each tick, dispatchTasks removes tasks that left the running statuses,
 * writes their outcome to the stored records, posts progress events and starts waiting tasks in
 * the freed slots. TaskCountUpdater then reports the total count to the fileStore listeners.
 * createTask and the path helpers name every download file by the MD5 of its URL under the app's
 * share_receive folder. The queue lists are plain ArrayLists, and the timer touches them only on
 * the main thread.
 */
package download

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.webkit.MimeTypeMap
import com.tb.iplayer.VideoPlayActivity
import com.tb.local.player.TheApplication
import common.UserSession
import iplayer.video.mdisk.terabox.com.R
import java.io.File
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import app.net.ApiFactory
import app.ui.ActivityLifecycleTracker
import app.util3.AnalyticsLogger
import app.util3.ToastHelper
import app.util3.ToastManager

/**
 * The value returned by the subscription chain in init is not kept.
 */
@SuppressLint("CheckResult")
object DownloadQueue {

    /**
     * The number of slots dispatchTasks fills. clearAll and removeTask can leave fewer running
     * until the next tick fills them again.
     */
    val maxRunning = 3
    val runningTasks = ArrayList<DownloadTask>()
    val waitingTasks = ArrayList<DownloadTask>()
    /**
     * Completion events are only appended here, so findProgressByFileId returns the first one
     * added for an id.
     */
    var progressEvents = ArrayList<ProgressEvent>()
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * One client shared by every task that createTask builds.
     */
    val httpClient: OkHttpClient = ApiFactory.createClient()

    /**
     * A Kotlin object initializes on first access, so the timer starts the first time anything
     * touches DownloadQueue. With a delay of 0, the first tick fires at once.
     */
    init {
        // refresh the task queues once per second on the main thread
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(TaskCountUpdater)
    }

    /**
     * Runs once per tick. It first rebalances the queues, then publishes the running plus waiting
     * count to the fileStore listeners. Listeners are called only when that count changes, e.g. 2
     * running + 4 waiting gives 6, and nothing is sent if 6 is already stored.
     */
    object TaskCountUpdater : Consumer<Long> {
        override fun accept(t: Long) {
            DownloadQueue.dispatchTasks()
            val runningCount: Int = DownloadQueue.runningTasks.size
            val newCount: Int = runningCount + DownloadQueue.waitingTasks.size
            val holder = DownloadManager.fileStore
            if (holder.refCount != newCount) {
                holder.refCount = newCount
                for (callback in holder.listeners)
                    callback.onResult(holder.refCount)
            }
        }
    }


    /**
     * Works in three phases: drop tasks that are no longer in status 1 or 5, persist their
     * outcome, then start waiting tasks in any free slots.
     */
    fun dispatchTasks() {

        //更新本轮运行任务状态
        val cache = ArrayList<DownloadTask>()
        // Reused twice: first for the task status, then, in the second loop, for the record status
        // to write.
        var status: Int
        // Removing from runningTasks while iterating it would throw, so ended tasks are collected
        // in cache and removed in a separate loop.
        for (task in runningTasks) {
            status = task.status
            // 1 and 5 keep the task in the running queue
            if (status == 1 || status == 5) {
                // Speed is updated only for tasks that stay running.
                task.updateSpeed()
            } else {
                cache.add(task)
            }
        }

        //更新已经结束任务状态
        for (task in cache) {
            runningTasks.remove(task)
        }
        for (task in cache) {

            status = task.status
            val referer = task.referer
            val sourceType = task.sourceType

            // task status 2 = finished, 3 = failed; mapped to the stored record status
            when (status) {
                2 -> {
                    // Progress is reported as 100. The event is kept in progressEvents and also
                    // posted.
                    val evt = ProgressEvent(5, task.fileId, task.url, 100f, 0L)
                    progressEvents.add(evt)
                    DownloadManager.postEvent(evt)

                    // show toast
                    val lastAct = ToastManager.topActivity
                    // The completion toast needs a live top activity, at least one started
                    // activity, and a top activity that is not the player.
                    if (lastAct != null && lastAct.isDestroyed.not() && ActivityLifecycleTracker.startedCount > 0) {
                        // Canonical names are compared, so the toast is skipped only when the top
                        // activity is exactly VideoPlayActivity, not a subclass.
                        val cn1 = lastAct::class.java.canonicalName
                        val play = VideoPlayActivity::class.java
                        val cn2 = play.canonicalName
                        if (cn1 != cn2) {

                            val currentTime = System.currentTimeMillis()
                            // Allows at most one completion toast per 30 s, so three tasks
                            // finishing within 10 s show a single toast.
                            val enable = currentTime - ToastHelper.lastShowTime >= 30_000L
                            if (enable) {
                                ToastHelper.lastShowTime = currentTime
                                ToastManager.showSuccessToast(R.string.t_download_complete)
                            }
                        }
                    }
                    // Logged for every finished task, whether or not a toast was shown. sourceType
                    // 2 also logs the referer.
                    AnalyticsLogger.logEvent("download_suc_and", null)
                    if (sourceType == 2) {
                        val map = java.util.HashMap<kotlin.String, kotlin.String>()
                        map["value"] = referer
                        AnalyticsLogger.logEvent("browser_download_suc_and", map)
                    }
                    // A finished task becomes record status 1, which the record loop below treats
                    // as completion.
                    status = 1
                }
                3 -> {
                    val err = task.errorMessage
                    // Failures are logged only for sourceType 2, with the task's error message
                    // sent as code.
                    if (sourceType == 2) {
                        val map = java.util.HashMap<kotlin.String, kotlin.String>()
                        map["value"] = referer
                        map["code"] = err
                        AnalyticsLogger.logEvent("browser_download_fail_and", map)
                    }
                    // A failed task becomes record status 4.
                    status = 4
                }
                else -> {
                    // Any other status that left the running queue, such as 0 or 4, becomes record
                    // status 3.
                    status = 3
                }
            }

            val dao = DownloadManager.dao
            // Without a dao the records keep their old status. The task has already left
            // runningTasks, so this outcome is not written later.
            if (dao == null) continue
            // Every record with this fileId is updated, so duplicate records all get the same
            // status.
            val list = dao.findByFileId(task.fileId)
            for (record in list) {
                record.status = status

                if (status == 1) {
                    // createTime is overwritten with the completion time.
                    record.createTime = System.currentTimeMillis()

                    val fileId = record.fileId
                    // Throws if the database is not available.
                    val database = TheApplication.getDatabase()!!
                    val recordDao = database.quinaryDao()
                    val findRecord = recordDao.findPrivateByFileId(fileId)
                    // privacy is 1 when quinaryDao has any row for this fileId, otherwise 0.
                    val privacy = if (findRecord.isEmpty()) 0 else 1
                    record.privacy = privacy
                    // localPath is set before the icon check below, which reads it back.
                    record.localPath = task.completePath

                    // Records without a linkId use the local file as their icon, unless the
                    // ".m3u8" check on the path holds.
                    if (record.linkId.isEmpty()) {
                        val path = record.localPath
                        if (!path.contains(".m3u8", false))
                            record.iconUrl = path
                    }

                    // A size already stored is kept; only a zero size is filled from the task.
                    if (record.size == 0L) {
                        record.size = task.contentLength
                    }
                }
                // Each record is written back on its own, whatever its status.
                dao.update(record)
            }
        }

        // 通知下载状态更新
        if (cache.isNotEmpty()) {

            // Posted once per tick in which any task ended, not once per task, with empty ids.
            val evt2 = ProgressEvent(6, "", "", 0f, 0L)
            DownloadManager.postEvent(evt2)
        }

        //删选等待执行任务，执行优先的
        if (runningTasks.size < maxRunning) {
            val size2 = waitingTasks.size
            if (size2 != 0) {

                // Fills free slots oldest-first. For example, with 1 running and 5 waiting, 2
                // tasks are started and 3 keep waiting.
                val loop = Math.min(maxRunning - runningTasks.size, size2)
                for (i in 0 until loop) {
                    val task = waitingTasks.removeAt(0)
                    runningTasks.add(task)
                    // The task is started before status 0 is written to the dao and to the
                    // in-memory download.
                    task.start()
                    val fileId = task.fileId
                    val dao = DownloadManager.dao
                    if (dao != null) {
                        // The stored records and the in-memory download both get status 0, and
                        // each write is skipped when its target is missing.
                        dao.updateStatusByFileId(0, fileId)
                    }
                    val download = DownloadManager.findDownload(fileId)
                    if (download != null) {
                        download.status = 0
                    }
                }
            }
        }
    }

    /**
     * Both branches derive their paths from the URL's MD5, so the same URL always maps to the same
     * files.
     */
    fun createTask(type: Int, id: String, url: String, referer: String): DownloadTask {
        // Any URL containing ".m3u8", even in its query string, gets a playlist task. The match is
        // case-sensitive.
        return if (url.contains(".m3u8", false)) {
            // For example, <filesDir>/share_receive/m3u8/<md5>/index.m3u8.
            val tempPath = "${getM3u8FilePath(url)}${File.separator}index.m3u8"
            M3u8DownloadTask(httpClient, url, id, tempPath, referer, type)

        } else {
            // The temp path drops the URL's extension and the complete path keeps it, for example
            // <md5>.tmp and <md5>.mp4 side by side.
            val completePath = buildFilePath(url)
            FileDownloadTask(
                httpClient, url, id,
                getTempPath(url), completePath, referer, type
            )
        }
    }

    fun findProgressByFileId(fileId: String): ProgressEvent? {
        // An empty fileId never matches. Otherwise the earliest added event for the id is
        // returned.
        if (fileId.isEmpty()) return null
        for (progressEvent in progressEvents) {
            if (fileId == progressEvent.fileId) {
                return progressEvent
            }
        }
        return null
    }

    /**
     * Running tasks are searched before waiting ones.
     */
    fun findTaskByFileId(fileId: String): DownloadTask? {
        // Returns the first match. A fileId present in both lists resolves to the running task.
        for (task in runningTasks) {
            if (fileId == task.fileId) {
                return task
            }
        }
        for (task in waitingTasks) {
            if (fileId == task.fileId) {
                return task
            }
        }
        return null
    }

    fun findTaskByUrl(url: String): DownloadTask? {
        // Uses the same search order as findTaskByFileId, but requires an exact URL string. The
        // same file reached by a differently written URL is not found.
        for (task in runningTasks) {
            if (url == task.url) {
                return task
            }
        }
        for (task in waitingTasks) {
            if (url == task.url) {
                return task
            }
        }
        return null
    }

    /**
     * For a URL ending in "a.mp4" this gives <filesDir>/share_receive/<md5>.mp4; with no extension
     * the bare MD5 name is used.
     */
    fun buildFilePath(url: String): String {
        // getFileExtensionFromUrl returns an empty string when it finds no extension, and the bare
        // MD5 name is then used.
        val extensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(url)
        val cachePath = buildCachePath(url)
        if (extensionFromUrl.isEmpty()) {
            return cachePath
        } else {
            return "${cachePath}.${extensionFromUrl}"
        }
    }

    fun buildCachePath(name: String): String {
        val receiveDir = getReceiveDir()
        // The whole string is hashed, so URLs that differ only in their query strings map to
        // different files.
        val md5 = md5Hex(name)

        return "$receiveDir${File.separator}$md5"
    }

    fun getReceiveDir(): String {
        // With no application instance this returns "", and paths built on it then start with the
        // separator.
        val context = TheApplication.instance ?: return ""
        val topDir = "share_receive"
        val file = File(context.filesDir, topDir)
        // The folder is created on demand, so any call may touch the file system.
        if (!file.exists()) {
            file.mkdirs()
        }
        return file.absolutePath
    }

    fun getTempPath(url: String): String {
        // Hashed on the URL alone, so this gives the same <md5>.tmp name for both the complete
        // file and a later retry.
        return "${buildCachePath(url)}.tmp"
    }

    fun getM3u8FilePath(url: String): String {
        val m3u8Dir = getM3u8Dir()
        val md5Url = md5Hex(url)
        return "$m3u8Dir${File.separator}$md5Url"
    }

    /**
     * Playlist folders live under share_receive/m3u8, one subfolder per URL MD5.
     */
    fun getM3u8Dir(): String {
        // Returns "" with no application instance, just as getReceiveDir does.
        val context = TheApplication.instance ?: return ""
        val topDir = "share_receive/m3u8"
        val file = File(context.filesDir, topDir)
        if (!file.exists()) {
            file.mkdirs()
        }
        return file.absolutePath
    }

    /**
     * Turns the 16 digest bytes into 32 characters, looking up the high nibble and then the low
     * nibble of each byte.
     */
    fun md5Hex(content: String): String {
        try {
            val md5 = MessageDigest.getInstance("MD5")
            val bs = content.toByteArray(Charsets.UTF_8)
            md5.update(bs)
            val digest = md5.digest()
            // 16 digest bytes need 32 characters.
            val sb = StringBuilder(digest.size * 2)
            for (b in digest) {
                // Infix calls bind left to right, giving (b and 240) ushr 4, a value in the range
                // 0..15.
                sb.append(UserSession.hexDigits[b.toInt() and 240 ushr 4])
                // For example, byte 0x3C adds '3' from the line above and then 'c' here.
                sb.append(UserSession.hexDigits[b.toInt() and 15])
            }
            return sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            // Falls back to the decimal String.hashCode, which can be negative.
            return content.hashCode().toString()
        }
    }

    /**
     * 清空任务，并通知
     */
    fun clearAll() {
        // Only running tasks are stopped; waiting ones just get event 7 because they were never
        // started.
        for (task in runningTasks) {
            task.stop()
            val evt = ProgressEvent(7, task.fileId, task.url, task.progress, 0L)
            DownloadManager.postEvent(evt)
        }
        // Each list is cleared only after its loop, so nothing is removed while iterating.
        // progressEvents is left as is, so earlier completion events can still be found.
        runningTasks.clear()
        for (task in waitingTasks) {
            val evt = ProgressEvent(7, task.fileId, task.url, task.progress, 0L)
            DownloadManager.postEvent(evt)
        }
        waitingTasks.clear()
    }

    /**
     * Stops and drops the first task matching fileId in either list. An unknown id is ignored, and
     * unlike clearAll no event is posted.
     */
    fun removeTask(fileId: String) {
        for (task in runningTasks) {
            // Returning right after remove means the iterator is never advanced on the changed
            // list. Only the first match is removed.
            if (fileId == task.fileId) {
                task.stop()
                runningTasks.remove(task)
                return
            }

        }
        for (task in waitingTasks) {
            if (fileId == task.fileId) {
                // Waiting tasks are also stopped before they are dropped.
                task.stop()
                waitingTasks.remove(task)
                return
            }


        }
    }

    /**
     * Runs r inline on the main thread; from any other thread r is posted and runs later.
     */
    fun runOnMainThread(r: Runnable) {
        // Same rule as TheApplication.runOnMainThread, but posts through this object's own
        // main-thread handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run()
        } else {
            mainHandler.post(r)
        }
    }
}
