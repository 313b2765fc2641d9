/*
 * Room database declaration: Room generates the implementation, which creates one table for each
 * listed entity at schema version 8 and serves the five DAO accessors.
 */
package com.tb.networkdisk.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.storage.DownloadRecordDao
import app.storage.PlayHistoryDao
import app.storage.UserChannelDao
import app.storage.VideoActionDao
import app.storage.VideoMgrRecordDao
import app.storage.db.DownloadRecord
import app.storage.db.PlayHistory
import app.storage.db.UserChannel
import app.storage.db.VideoFileAction
import app.storage.db.VideoMgrRecord
import app.storage.db.YtbSearchRecord

/**
 * Any change to these entities needs a higher version number; exportSchema = false stops Room from
 * writing schema JSON files.
 */
@Database(
    entities = [
        VideoFileAction::class,
        DownloadRecord::class,
        PlayHistory::class,
        VideoMgrRecord::class,
        UserChannel::class,
        YtbSearchRecord::class
    ],
    version = 8, exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun primaryDao(): DownloadRecordDao
    abstract fun secondaryDao(): PlayHistoryDao
    abstract fun tertiaryDao(): UserChannelDao
    abstract fun quaternaryDao(): VideoActionDao
    abstract fun quinaryDao(): VideoMgrRecordDao

}
