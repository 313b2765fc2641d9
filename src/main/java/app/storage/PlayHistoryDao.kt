/*
 * Room data access for table_play_history, where entries are found by path or by file id together
 * with a _type value, and deleted by path, file id, _from or all at once. Inserts overwrite any
 * row with the same primary key.
 */
package app.storage

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.storage.db.PlayHistory

@Dao
interface PlayHistoryDao {

    /**
     * Uses SQLite's "limit offset,count" form: offset rows are skipped first, so an offset of 20
     * and a count of 10 return the 21st to 30th most recently updated entries of type 0.
     */
    @Query("select * from table_play_history where _type=0 order by _updateTime desc limit:offset,:count")
    fun findRecent(offset: Int, count: Int): List<PlayHistory>

    @Query("select * from table_play_history where _path=:path and _type=:type")
    fun findByPathAndType(path: String, type: Int): List<PlayHistory>

    @Query("select * from table_play_history where _fileId=:fileId and _type=:type")
    fun findByFileIdAndType(fileId: String, type: Int): List<PlayHistory>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg rows: PlayHistory)

    @Update
    fun update(vararg rows: PlayHistory)

    @Delete
    fun delete(vararg rows: PlayHistory)

    @Query("delete from table_play_history where _path=:path")
    fun deleteByPath(path: String)

    @Query("delete from table_play_history where _fileId=:fileId")
    fun deleteByFileId(fileId: String)

    @Query("delete from table_play_history where _from=:from")
    fun deleteByFrom(from: String)


    @Query("delete from table_play_history")
    fun deleteAll()

}
