/*
 * Tracks a position in a playlist of VideoItem that may be null. It writes playback progress to
 * the current item and, the first time a duration is known, to the database. current() clamps the
 * index before reading, and saveProgress works through it.
 */
package app.clicklisteners

import com.tb.local.player.TheApplication
import com.tb.networkdisk.db.AppDatabase

class PlaylistCursor(val playlist: List<VideoItem>?) {
    var currentIndex: Int = 0

    /**
     * A negative index or one past the end resets to 0. A null list returns null directly; an
     * empty list makes get(0) throw, which is caught and printed, also returning null.
     */
    fun current(): VideoItem? {
        if (currentIndex < 0) {
            currentIndex = 0
        } else {
            val size = playlist?.size ?: 0
            if (currentIndex >= size) {
                currentIndex = 0
            }
        }
        return try {
            playlist?.get(currentIndex)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun saveProgress(progress: Long, duration: Long) {
        current()?.apply {
            this.savedPosition = progress
            // Durations of 1000 or less are ignored. The database is written only while the item
            // has no positive duration; after that only the in-memory value changes.
            if (duration> 1000) {
                if (this.duration <= 0) {
                    this.duration = duration
                    val database: AppDatabase = TheApplication.database!!
                    val dao = database.quinaryDao()
                    val mediaInfo = task
                    val displayName = name
                    // Without a task, the record is matched by url; otherwise every record with
                    // the same fileId is rewritten.
                    if (mediaInfo == null) {
                        dao.updateNameAndDuration(displayName, this.duration, this.path)
                    } else {
                        val records = dao.findRecordsByFileId(mediaInfo.fileId)
                        if (records.isNotEmpty()) {
                            records.forEach {
                                it.url = this.path
                                it.name = displayName
                                it.duration = this.duration
                                it.size = this.size
                                it.resolution = resolution
                            }
                            dao.update(records)
                        }
                    }
                } else
                    this.duration = duration
            }
        }
    }
}
