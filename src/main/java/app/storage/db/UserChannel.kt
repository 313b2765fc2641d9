package app.storage.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * All fields are read-only and non-null, so a change goes through copy(), and Room declares every
 * column NOT NULL.
 */
@Entity(tableName = "table_user_channel")
data class UserChannel(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    val id: Int,
    @ColumnInfo(name = "_linkId")
    val linkId: String,
    @ColumnInfo(name = "_userId")
    val userId: String,
    @ColumnInfo(name = "_channelId")
    val channelId: String,
    @ColumnInfo(name = "_sub")
    val sub: Int,
    @ColumnInfo(name = "_name")
    val name: String,
    @ColumnInfo(name = "_email")
    val email: String,
    @ColumnInfo(name = "_avatar")
    val avatar: String,
    @ColumnInfo(name = "_time")
    val time: Long
)
