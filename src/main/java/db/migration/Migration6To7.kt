/*
 * Upgrades version 6 to 7 by adding the same mime_type column, with the same default, to the
 * download record, play history and video management tables. Existing rows all take that default.
 * The third table exists only under the name that Migration4To5 gave it.
 */
package db.migration

import ads.loader.AppConfig
import android.util.Log
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration6To7 : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        if (AppConfig.debug) {
            Log.e("network_disk", "----------------检测到数据库升级  6 - 7")
        }

        database.execSQL("ALTER TABLE `table_download_record` ADD COLUMN `mime_type` TEXT NOT NULL DEFAULT \"video/1234\"")

        database.execSQL("ALTER TABLE `table_play_history` ADD COLUMN `mime_type` TEXT NOT NULL DEFAULT \"video/1234\"")

        database.execSQL("ALTER TABLE `table_video_mgr_record` ADD COLUMN `mime_type` TEXT NOT NULL DEFAULT \"video/1234\"")
    }
}
