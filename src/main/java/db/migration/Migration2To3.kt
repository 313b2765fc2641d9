/*
 * Upgrades version 2 to 3 by adding link_id to the download record table and creating the play
 * history table. The ALTER needs the table that Migration1To2 creates, so a database that started
 * at version 1 needs that step first.
 */
package db.migration

import ads.loader.AppConfig
import android.util.Log
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration2To3 : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        if (AppConfig.debug) {
            Log.e("network_disk", "----------------检测到数据库升级  2 - 3")
        }
        // SQLite refuses to add a NOT NULL column without a non-null default, so the DEFAULT is
        // required; every existing row takes that default.
        database.execSQL("ALTER TABLE `table_download_record` ADD `link_id` TEXT NOT NULL DEFAULT \"\"")

        // If this table already exists, the statement does nothing, and the existing columns must
        // already match.
        database.execSQL("CREATE TABLE IF NOT EXISTS `table_play_history` (" +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`_linkId` TEXT NOT NULL, " +
                "`_fileId` TEXT NOT NULL, " +
                "`_path` TEXT NOT NULL, " +
                "`_thumbnail` TEXT NOT NULL, " +
                "`_name` TEXT NOT NULL, " +
                "`_resolution` TEXT NOT NULL, " +
                "`_size` INTEGER NOT NULL, " +
                "`_updateTime` INTEGER NOT NULL, " +
                "`_duration` INTEGER NOT NULL, " +
                "`_progress` INTEGER NOT NULL, " +
                "`_type` INTEGER NOT NULL, " +
                "`_from` INTEGER NOT NULL)")
    }
}
