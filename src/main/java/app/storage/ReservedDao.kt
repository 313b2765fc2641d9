/*
 * Room DAO interface that declares no query, insert, update or delete methods.
 */
package app.storage

import androidx.room.Dao

@Dao
interface ReservedDao {


}
