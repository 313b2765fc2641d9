package app.storage.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A plain class, so each instance equals only itself.
 */
@Entity(tableName = "table_ytb_search_record")
class YtbSearchRecord(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    val id: Int,
    @ColumnInfo(name = "_time")
    val time: Long,
    @ColumnInfo(name = "_content")
    val content: String
)
