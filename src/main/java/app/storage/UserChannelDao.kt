/*
 * Room data access for table_user_channel, which lists channels with a higher _sub first and,
 * among equal _sub values, the most recent _time first.
 */
package app.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.storage.db.UserChannel

@Dao
interface UserChannelDao {

    @Query("select * from table_user_channel order by _sub desc,_time desc")
    fun findAllOrdered(): List<UserChannel>

    @Query("select * from table_user_channel where _userId=:userId")
    fun findByUserId(userId: String): List<UserChannel>

    @Query("update table_user_channel set _sub=:sub,_time=:time where _userId=:userId")
    fun updateSubAndTime(sub: Int, time: Long, userId: String)

    /**
     * Same ordering as findAllOrdered, one page at a time; an offset of 0 and a count of 20 return
     * the first twenty channels.
     */
    @Query("select * from table_user_channel order by _sub desc,_time desc limit:offset,:count")
    fun findPage(offset: Int, count: Int): List<UserChannel>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg rows: UserChannel)

    @Query("select count(*) from table_user_channel")
    fun count(): Int

}
