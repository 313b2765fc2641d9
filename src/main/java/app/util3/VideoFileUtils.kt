/*
 * Renames and deletes videos. Cached videos change the file on disk, while others are recorded as
 * database actions (1 for delete, 2 for rename). Those records are mirrored in two in-memory maps
 * keyed by original path. loadRecords fills the maps from the database once, and cacheRecord keeps
 * them in step with each write.
 */
package app.util3

import app.storage.db.VideoFileAction
import com.tb.local.player.TheApplication
import java.io.File

object VideoFileUtils {
    var loaded = false
    /**
     * Paths that have a delete record (action 1).
     */
    val flagsByPath = HashMap<String, Boolean>()
    /**
     * The most recently cached rename record (action 2) for each original path.
     */
    val recordsByPath = HashMap<String, VideoFileAction>()

    fun renameVideo(vf: VideoInfo, newName: String): Boolean {
        var canRename = false
        if (vf.isCached) {
            val file = File(vf.path)
            val destFile = File(file.parent, newName)
            // Fails without renaming when a file with the new name already exists in the same
            // folder.
            if (destFile.exists()) {
                return false
            }
            canRename = file.renameTo(destFile)
        } else {
            // Returns false if the database or its dao is null. Otherwise it takes the first
            // rename record for this key and updates it with the new name, or inserts a new record
            // if none exists.
            TheApplication.getDatabase()?.quaternaryDao()?.let { dao ->
                val key = buildKey(vf)
                val record = dao.findByKeyAndAction(2, key).let { if (it.isEmpty()) null else it[0] }
                if (record == null) {
                    val newRecord = VideoFileAction(0, 2, System.currentTimeMillis(), key, vf.path, newName)
                    dao.insert(newRecord)
                    cacheRecord(newRecord)
                } else {
                    record.newContent = newName
                    record.time = System.currentTimeMillis()
                    dao.update(record)
                    cacheRecord(record)
                }
                canRename = true
            }
        }
        return canRename
    }

    fun deleteVideo(vf: VideoInfo): Boolean {
        var deleted = false
        if (vf.isCached) {
            deleted = File(vf.path).delete()
        } else {
            TheApplication.getDatabase()?.quaternaryDao()?.let { dao ->
                val key = buildKey(vf)
                val record = dao.findByKeyAndAction(1, key).let { if (it.isEmpty()) null else it[0] }
                if (record == null) {
                    val oldPath = vf.path
                    val time = System.currentTimeMillis()
                    val newRecord = VideoFileAction(0, 1, time, key, oldPath, "")
                    dao.insert(newRecord)
                    cacheRecord(newRecord)
                } else {
                    record.time = System.currentTimeMillis()
                    dao.update(record)
                    cacheRecord(record)
                }
                val oldPath = vf.path
                // Deleting also drops any rename records for the path, in the database and in
                // recordsByPath, so a deleted video keeps no pending rename.
                dao.deleteByOldPath(2, oldPath)
                recordsByPath.remove(oldPath)
                deleted = true
            }
        }
        return deleted
    }

    fun buildKey(vf: VideoInfo): String {
        val pathHash = vf.path.hashCode()
        // Joins the path's hashCode and the size as text: hash -12 and size 678 give "-12678".
        return pathHash.toString() + vf.size
    }

    fun cacheRecord(record: VideoFileAction) {
        val path = record.oldPath
        // Records with any other action are ignored.
        if (record.action == 1) {
            flagsByPath.put(path, true)
        } else if (record.action == 2 ) {
            recordsByPath.put(path, record)
        }
    }

    fun loadRecords() {
        // The flag makes this run once per process; later calls leave the maps as they are.
        if (loaded) return
        loaded = true
        recordsByPath.clear()
        flagsByPath.clear()
        val dao = TheApplication.getDatabase()?.quaternaryDao() ?: return
        for (r in dao.getAll()) {
            cacheRecord(r)
        }

    }
}
