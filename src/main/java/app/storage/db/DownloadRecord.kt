/*
 * Room entity for table_download_record: each constructor parameter becomes the column named in
 * its ColumnInfo, and an id of 0 lets Room generate one on insert.
 */
package app.storage.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Fields declared var, such as size, localPath, status and privacy, can be changed before an
 * update, while the rest stay fixed. As a plain class, two records are equal only when they are
 * the same instance.
 */
@Entity(tableName = "table_download_record")
class DownloadRecord(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val recordId: Int,

    @ColumnInfo(name = "create_time")
    var createTime: Long,

    @ColumnInfo(name = "name")
    val name: String,

    @ColumnInfo(name = "fileid")
    val fileId: String,

    @ColumnInfo(name = "url")
    val url: String,

    @ColumnInfo(name = "size")
    var size: Long,

    @ColumnInfo(name = "local_path")
    var localPath: String,

    @ColumnInfo(name = "width")
    var width: Int,

    @ColumnInfo(name = "height")
    var height: Int,

    @ColumnInfo(name = "icon_url")
    var iconUrl: String,

    @ColumnInfo(name = "status")
    var status: Int,

    @ColumnInfo(name = "link_id")
    val linkId: String,

    @ColumnInfo(name = "userId")
    val userId: String,

    @ColumnInfo(name = "channelId")
    val channelId: String,

    @ColumnInfo(name = "privacy")
    var privacy: Int,

    @ColumnInfo(name = "referer")
    val referer: String,

    @ColumnInfo(name = "from")
    val from: Int,

    @ColumnInfo(name = "mime_type")
    val mimeType: String,

    @ColumnInfo(name = "duration")
    val duration: Long
)
