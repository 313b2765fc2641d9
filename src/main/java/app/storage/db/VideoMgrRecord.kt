package app.storage.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Here id is var, unlike in PlayHistory and UserChannel, and leaving it 0 lets Room assign the
 * next rowid on insert. Only linkId, userId, channelId, fileId and mimeType are read-only.
 */
@Entity(tableName = "table_video_mgr_record")
data class VideoMgrRecord(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var id: Int,
    @ColumnInfo(name = "_linkId")
    val linkId: String,

    @ColumnInfo(name = "_userId")
    val userId: String,

    @ColumnInfo(name = "_channelId")
    val channelId: String,

    @ColumnInfo(name = "_fileId")
    val fileId: String,

    @ColumnInfo(name = "_name")
    var name: String,

    @ColumnInfo(name = "_url")
    var url: String,

    @ColumnInfo(name = "_size")
    var size: Long,

    @ColumnInfo(name = "_time")
    var time: Long,

    @ColumnInfo(name = "_updateTime")
    var updateTime: Long,

    @ColumnInfo(name = "_duration")
    var duration: Long,

    @ColumnInfo(name = "_resolution")
    var resolution: String,

    @ColumnInfo(name = "_thumbnail")
    var thumbnail: String,

    @ColumnInfo(name = "_like")
    var like: Int,

    @ColumnInfo(name = "_like_from")
    var likeFrom: Int,

    @ColumnInfo(name = "_privacy")
    var privacy: Int,

    @ColumnInfo(name = "_privacy_from")
    var privacyFrom: Int,

    @ColumnInfo(name = "mime_type")
    val mimeType: String
)
