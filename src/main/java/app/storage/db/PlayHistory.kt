package app.storage.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Leaving id 0 on insert lets Room assign the next rowid. After construction, only path,
 * thumbnail, name, size, updateTime, duration and progress can change.
 */
@Entity(tableName = "table_play_history")
data class PlayHistory(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    @ColumnInfo(name = "_linkId")
    val linkId: String,
    @ColumnInfo(name = "_fileId")
    val fileId: String,
    @ColumnInfo(name = "_path")
    var path: String,
    @ColumnInfo(name = "_thumbnail")
    var thumbnail: String,
    @ColumnInfo(name = "_name")
    var name: String,
    @ColumnInfo(name = "_resolution")
    val resolution: String,
    @ColumnInfo(name = "_size")
    var size: Long,
    @ColumnInfo(name = "_updateTime")
    var updateTime: Long,
    @ColumnInfo(name = "_duration")
    var duration: Long,
    @ColumnInfo(name = "_progress")
    var progress: Long,
    @ColumnInfo(name = "_type")
    val type: Int,
    @ColumnInfo(name = "_from")
    val from: Int,
    @ColumnInfo(name = "_userId")
    val userId: String,
    @ColumnInfo(name = "_channelId")
    val channelId: String,
    @ColumnInfo(name = "mime_type")
    val mimeType: String
)
