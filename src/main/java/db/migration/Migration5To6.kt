/*
 * Upgrades version 5 to 6 by adding referer and from columns to download records, each with a
 * DEFAULT so that existing rows can take the NOT NULL column.
 */
package db.migration

import ads.loader.AppConfig
import android.util.Log
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration5To6 : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        if (AppConfig.debug) {
            Log.e("network_disk", "----------------检测到数据库升级  5 - 6")
        }

        database.execSQL("ALTER TABLE `table_download_record` ADD COLUMN `referer` TEXT NOT NULL DEFAULT \"\"")
        // from is an SQL keyword, so the backticks are what lets this statement parse.
        database.execSQL("ALTER TABLE `table_download_record` ADD COLUMN `from` INTEGER NOT NULL DEFAULT 0")
    }
}
