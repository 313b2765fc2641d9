/*
 * Upgrades a Room database from schema version 1 to 2 by creating the download record table. Room
 * applies it only to a database found at version 1. The column list must match what the entity
 * expects, or Room's schema check after the migration fails.
 */
package db.migration

import ads.loader.AppConfig
import android.util.Log
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration1To2 : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The log runs only in debug builds; the migration itself runs either way.
        if (AppConfig.debug) {
            Log.e("network_disk", "----------------检测到数据库升级  1 - 2")
        }
        // IF NOT EXISTS leaves an already present table untouched, keeping whatever columns it
        // has.
        database.execSQL("CREATE TABLE IF NOT EXISTS `table_download_record` (" +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`create_time` INTEGER NOT NULL, " +
                "`name` TEXT NOT NULL, " +
                "`fileid` TEXT NOT NULL, " +
                "`url` TEXT NOT NULL, " +
                "`size` INTEGER NOT NULL, " +
                "`local_path` TEXT NOT NULL, " +
                "`width` INTEGER NOT NULL, " +
                "`height` INTEGER NOT NULL, " +
                "`icon_url` TEXT NOT NULL, " +
                "`status` INTEGER NOT NULL)")
    }
}
