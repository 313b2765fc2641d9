/*
 * Room entity for table_video_action, with equality, hashing and text written by hand over all six
 * columns.
 */
package app.storage.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "table_video_action")
class VideoFileAction(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    @JvmField val recordId: Int,

    @ColumnInfo(name = "_action")
    @JvmField val action: Int,

    @ColumnInfo(name = "_modify_time")
    @JvmField var time: Long,

    @ColumnInfo(name = "p_key")
    @JvmField val key: String,

    @ColumnInfo(name = "_oldPath")
    @JvmField val oldPath: String,

    @ColumnInfo(name = "_replace_content")
    @JvmField var newContent: String
) {
    // 比较、哈希和输出均按 id、key、oldPath、action、newContent、time 的顺序
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Null or an object of any other type is never equal.
        if (other !is VideoFileAction) return false
        if (recordId != other.recordId) return false
        if (key != other.key) return false
        if (oldPath != other.oldPath) return false
        if (action != other.action) return false
        if (newContent != other.newContent) return false
        return time == other.time
    }

    override fun hashCode(): Int {
        // Starts from recordId and folds in each field with multiplier 31, so recordId 1 with a
        // key hash of 2 gives 33 before oldPath is added.
        var result = recordId
        result = 31 * result + key.hashCode()
        result = 31 * result + oldPath.hashCode()
        result = 31 * result + action
        result = 31 * result + newContent.hashCode()
        // time and newContent are var, so changing them alters the hash of an object already
        // stored in a hash set or used as a map key.
        result = 31 * result + time.hashCode()
        return result
    }

    override fun toString(): String {
        return "VideoFileAction(id=$recordId, key=$key, oldPath=$oldPath, action=$action, newContent=$newContent, time=$time)"
    }
}
