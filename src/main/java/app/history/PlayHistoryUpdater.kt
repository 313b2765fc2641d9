/*
 * Rx map step that saves play progress for a VideoItem in the secondary DAO, unless the quinary
 * DAO holds a private record for its fileId or path. Identity fields come from the item's task
 * when it has one. A new PlayHistory is inserted when no row matches; otherwise only the first
 * match is updated.
 */
package app.history

import android.util.Log
import ads.loader.AppConfig
import app.clicklisteners.VideoItem
import app.storage.db.PlayHistory
import com.tb.local.player.TheApplication
import com.google.gson.internal.ObjectConstructor
import io.reactivex.rxjava3.functions.Function
import java.util.LinkedHashSet

/**
 * Records play progress for a VideoItem and returns the same item unchanged.
 */
object PlayHistoryUpdater : Function<Any, Any>, ObjectConstructor<Any> {
    /**
     * Gives Gson a new, empty LinkedHashSet each time it asks this constructor for an instance.
     */
    override fun construct(): Any = LinkedHashSet<Any>()

    override fun apply(value: Any): Any {
        value as VideoItem

        // Without a task, path and name both start as value.path and the id fields stay empty, so
        // the lookups below go by path.
        var path = value.path
        var name = value.path
        var folderId = ""
        var fileId = ""
        var channelId = ""
        var userId = ""
        value.task?.let {
            folderId = it.linkId
            fileId = it.fileId
            path = it.path
            // An empty task name falls back to the task path; for example, name "" with path
            // /v/a.mp4 yields /v/a.mp4.
            name = it.name.ifEmpty { it.path }
            userId = it.userId
            channelId = it.channelId
        }

        // 添加播放记录
        val exist = if (fileId.isEmpty()) {
            // Both lookups use !!, so a null database throws here, whereas the progress write
            // below is skipped through ?.let.
            TheApplication.database!!.quinaryDao().findPrivateByPath(path).isNotEmpty()
        } else {
            TheApplication.database!!.quinaryDao().findPrivateByFileId(fileId).isNotEmpty()
        }
        if (!exist) {
            // 添加播放进度
            TheApplication.database?.secondaryDao()?.let { dao ->
                val records = if (fileId.isNotEmpty()) {
                    // By fileId when there is one, else by path, as the privacy check above.
                    dao.findByFileIdAndType(fileId, 0)
                } else {
                    dao.findByPathAndType(path, 0)
                }
                val timestamp = System.currentTimeMillis()
                if (records.isEmpty()) {
                    // A new row stores both the task-derived name and value.name, plus the item's
                    // resolution, size, duration and saved position.
                    val record = PlayHistory(
                        0,
                        folderId,
                        fileId,
                        path,
                        name,
                        value.name,
                        value.resolution,
                        value.size,
                        timestamp,
                        value.duration,
                        value.savedPosition,
                        0,
                        value.source,
                        userId,
                        channelId,
                        value.mimeType
                    )
                    dao.insert(record)
                    if (AppConfig.debug) {
                        Log.i("network_disk", "add video history")
                    }
                } else {
                    val record = records.first()
                    record.updateTime = timestamp
                    record.path = path
                    record.name = value.name
                    record.size = value.size
                    record.progress = value.savedPosition
                    record.duration = value.duration
                    // thumbnail receives the task-derived name computed above, while the name
                    // field takes value.name.
                    record.thumbnail = name
                    dao.update(record)
                    if (AppConfig.debug) {
                        Log.i("network_disk", "update video history")
                    }
                }
            }
        }
        return value
    }
}
