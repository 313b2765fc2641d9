/*
 * Upgrades version 3 to 4. It creates the video like and user channel tables, then adds user and
 * channel id columns to the play history and download record tables that earlier migrations
 * created. The statements run in order, and each ALTER depends on its table being present. The two
 * older tables name the new columns differently: play history uses a leading underscore and
 * download record does not. Each name must match its own entity.
 */
package db.migration

import ads.loader.AppConfig
import android.util.Log
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration3To4 : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        if (AppConfig.debug) {
            Log.e("network_disk", "----------------检测到数据库升级  3 - 4")
        }
        // Migration4To5 later renames this table, so it is the source of table_video_mgr_record.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `table_video_like` (" +
                    "`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`_linkId` TEXT NOT NULL, " +
                    "`_userId` TEXT NOT NULL, " +
                    "`_channelId` TEXT NOT NULL, " +
                    "`_fileId` TEXT NOT NULL, " +
                    "`_name` TEXT NOT NULL, " +
                    "`_url` TEXT NOT NULL, " +
                    "`_size` INTEGER NOT NULL, " +
                    "`_time` INTEGER NOT NULL, " +
                    "`_updateTime` INTEGER NOT NULL, " +
                    "`_duration` INTEGER NOT NULL, " +
                    "`_resolution` TEXT NOT NULL, " +
                    "`_thumbnail` TEXT NOT NULL)"
        )

        // Created empty; no rows are copied in from other tables.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `table_user_channel` (" +
                    "`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`_linkId` TEXT NOT NULL, " +
                    "`_userId` TEXT NOT NULL, " +
                    "`_channelId` TEXT NOT NULL, " +
                    "`_sub` INTEGER NOT NULL, " +
                    "`_name` TEXT NOT NULL, " +
                    "`_email` TEXT NOT NULL, " +
                    "`_avatar` TEXT NOT NULL, " +
                    "`_time` INTEGER NOT NULL)"
        )

        // Each NOT NULL column needs its DEFAULT so SQLite can fill rows that already exist.
        database.execSQL("ALTER TABLE `table_play_history` ADD COLUMN `_userId` TEXT NOT NULL DEFAULT \"\"")
        database.execSQL("ALTER TABLE `table_play_history` ADD COLUMN `_channelId` TEXT NOT NULL DEFAULT \"\"")

        // No underscore here, unlike the play history columns above.
        database.execSQL("ALTER TABLE `table_download_record` ADD COLUMN `userId` TEXT NOT NULL DEFAULT \"\"")
        database.execSQL("ALTER TABLE `table_download_record` ADD COLUMN `channelId` TEXT NOT NULL DEFAULT \"\"")
    }
}
