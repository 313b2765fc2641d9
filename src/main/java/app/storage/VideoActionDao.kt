/*
 * Room data access for table_video_action. Each filtered lookup, and the delete, also match on
 * _action, so the same key or path can hold separate rows for different actions.
 */
package app.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.storage.db.VideoFileAction

@Dao
interface VideoActionDao {

    @Query("select * from table_video_action")
    fun getAll(): List<VideoFileAction>

    /**
     * The parameters come in the order action then key, the reverse of their order in the query
     * text; Room binds them by name, so only callers need to keep the order straight.
     */
    @Query("select * from table_video_action where p_key=:key and _action=:action")
    fun findByKeyAndAction(action: Int, key: String): List<VideoFileAction>

    @Query("select * from table_video_action where _oldPath=:path and _action=:action")
    fun findByOldPath(action: Int, path: String): List<VideoFileAction>

    @Query("select * from table_video_action where _replace_content=:name and _action=:action")
    fun findByReplaceContent(name: String, action: Int): List<VideoFileAction>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg rows: VideoFileAction)

    @Update
    fun update(vararg rows: VideoFileAction)

    @Query("delete from table_video_action where _oldPath=:path and _action=:action")
    fun deleteByOldPath(action: Int, path: String)

}
