/*
 * Room data access for table_download_record, where most lookups, updates and deletes are keyed by
 * fileid or by status. Room generates the SQL implementations from these annotations. The
 * status-based statements move or remove whole groups of records in a single statement, and the
 * plain listings come back oldest first by create_time.
 */
package app.storage

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.storage.db.DownloadRecord

@Dao
interface DownloadRecordDao {

    @Query("select * from table_download_record order by create_time asc")
    fun findAll(): List<DownloadRecord>

    @Query("select * from table_download_record where fileid=:fileId")
    fun findByFileId(fileId: String): List<DownloadRecord>

    @Query("select * from table_download_record where name=:name")
    fun findByName(name: String): List<DownloadRecord>

    /**
     * With REPLACE, inserting a row whose primary key already exists overwrites that row instead
     * of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg rows: DownloadRecord)

    @Update
    fun update(vararg rows: DownloadRecord)

    @Delete
    fun delete(vararg rows: DownloadRecord)

    @Query("update table_download_record set status=:status where fileid=:fileId")
    fun updateStatusByFileId(status: Int, fileId: String)

    @Query("update table_download_record set status=:status where status=:oldStatus")
    fun updateStatus(oldStatus: Int, status: Int)

    /**
     * Removes every row whose status differs from the given value, so only rows with that one
     * status remain.
     */
    @Query("delete from table_download_record where status!=:invertStatus")
    fun deleteExceptInverted(invertStatus: Int)

    @Query("delete from table_download_record where status=:status")
    fun deleteByStatus(status: Int)

    @Query("delete from table_download_record where fileid=:fileId")
    fun deleteByFileId(fileId: String)

    /**
     * Sets status on every row not already at invertStatus; for example, status 2 and invertStatus
     * 3 turn rows at 0 or 1 into 2 and leave rows at 3 alone.
     */
    @Query("update table_download_record set status=:status where status!=:invertStatus")
    fun updateStatusExceptInverted(status: Int, invertStatus: Int)

    @Query("select * from table_download_record where privacy=0 order by create_time asc")
    fun findPublicRecords(): List<DownloadRecord>

    /**
     * Changing create_time also moves the record within the ascending order used by findAll and
     * findPublicRecords.
     */
    @Query("update table_download_record set create_time=:time,privacy=:privacy  where fileId=:fileId")
    fun updateTimeAndPrivacy(privacy: Int, time: Long, fileId: String)

}
