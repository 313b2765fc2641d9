/*
 * Room data access for table_video_mgr_record, where a video is addressed either by _fileId or by
 * its _url path, and _privacy and _like are stored as 0 or 1. Each like or privacy update also
 * stamps _updateTime, which orders the private and liked listings newest first.
 * deleteUnlikedPublic removes rows that carry neither flag, so a row is kept only while it is
 * private or liked.
 */
package app.storage

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.storage.db.VideoMgrRecord

@Dao
interface VideoMgrRecordDao {

    @Query("select * from table_video_mgr_record where _fileId=:fileId")
    fun findRecordsByFileId(fileId: String): List<VideoMgrRecord>

    @Query("select * from table_video_mgr_record where _fileId=:fileId")
    fun findByFileId(fileId: String): List<VideoMgrRecord>

    @Query("select * from table_video_mgr_record where _fileId=:fileId and _privacy=1")
    fun findPrivateByFileId(fileId: String): List<VideoMgrRecord>

    @Query("select * from table_video_mgr_record where _fileId=:fileId and _like=1")
    fun findLikedByFileId(fileId: String): List<VideoMgrRecord>

    @Query("select * from table_video_mgr_record where _url=:path")
    fun findByPath(path: String): List<VideoMgrRecord>

    @Query("select * from table_video_mgr_record where _url=:path and _privacy=1")
    fun findPrivateByPath(path: String): List<VideoMgrRecord>

    @Query("select * from table_video_mgr_record where _url=:path and _like=1")
    fun findLikedByPath(path: String): List<VideoMgrRecord>

    /**
     * Matches by path only, so every row that shares this _url gets the new name and duration.
     */
    @Query("update table_video_mgr_record set _name=:name,_duration=:duration where _url=:path")
    fun updateNameAndDuration(name: String, duration: Long, path: String)

    @Query("update table_video_mgr_record set _like=:like,_updateTime=:time where _fileId=:fileId")
    fun updateLikeByFileId(like: Int, time: Long, fileId: String)

    @Query("update table_video_mgr_record set _like=:like,_updateTime=:time where _url=:path")
    fun updateLikeByPath(like: Int, time: Long, path: String)

    @Query("update table_video_mgr_record set _privacy=:privacy,_updateTime=:time where _fileId=:fileId")
    fun updatePrivacyByFileId(privacy: Int, time: Long, fileId: String)

    @Query("update table_video_mgr_record set _privacy=:privacy,_updateTime=:time where _url=:path")
    fun updatePrivacyByPath(privacy: Int, time: Long, path: String)


    @Query("select * from table_video_mgr_record where _privacy=1 order by _updateTime desc")
    fun findPrivateByTime(): List<VideoMgrRecord>

    /**
     * Liked videos that are not private, newest update first; a private row never appears here,
     * even when it is liked.
     */
    @Query("select * from table_video_mgr_record where _privacy=0 and _like=1 order by _updateTime desc")
    fun findPublicLiked(): List<VideoMgrRecord>

    @Query("delete from table_video_mgr_record where _privacy=0 and _like= 0")
    fun deleteUnlikedPublic()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg rows: VideoMgrRecord)

    /**
     * Unlike the other write methods, this one takes a List rather than varargs; Room matches each
     * row by its primary key and changes nothing for rows that have no match.
     */
    @Update
    fun update(rows: List<VideoMgrRecord>)

    @Delete
    fun delete(vararg rows: VideoMgrRecord)

}
