/*
 * Upgrades version 4 to 5. It adds a privacy flag to download records and renames the like table
 * to table_video_mgr_record, then gives that table like and privacy columns.
 */
package db.migration

import ads.loader.AppConfig
import android.util.Log
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration4To5 : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        if (AppConfig.debug) {
            Log.e("network_disk", "----------------检测到数据库升级  4 - 5")
        }

        database.execSQL("ALTER TABLE `table_download_record` ADD COLUMN `privacy` INTEGER NOT NULL DEFAULT 0")

        // The rename must come before the three ALTERs below, which use the new name; later
        // migrations use it too.
        database.execSQL("ALTER TABLE `table_video_like` "+" RENAME TO `table_video_mgr_record`")
        // Every row carried over gets _like = 1, while both privacy columns start at 0.
        database.execSQL("ALTER TABLE `table_video_mgr_record` ADD COLUMN `_like` INTEGER NOT NULL DEFAULT 1")
        database.execSQL("ALTER TABLE `table_video_mgr_record` ADD COLUMN `_privacy` INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE `table_video_mgr_record` ADD COLUMN `_privacy_from` INTEGER NOT NULL DEFAULT 0")
    }
}
