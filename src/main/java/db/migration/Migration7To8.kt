/*
 * Upgrades version 7 to 8. It creates the search record table, adds duration to download records
 * and adds _like_from to the video management table. Existing rows get 0 in both new integer
 * columns. The search table starts empty unless it already existed.
 */
package db.migration

import ads.loader.AppConfig
import android.util.Log
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration7To8 : Migration(7, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        if (AppConfig.debug) {
            Log.e("network_disk", "----------------检测到数据库升级  7 - 8")
        }

        // ytb搜索历史
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `table_ytb_search_record` (" +
                    "`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`_time` INTEGER NOT NULL," +
                    "`_content` TEXT NOT NULL)"
        )

        // 视频增加长度
        database.execSQL("ALTER TABLE `table_download_record` ADD COLUMN `duration` INTEGER NOT NULL DEFAULT 0")

        // 视频管理 增加 点赞来源字段
        database.execSQL("ALTER TABLE `table_video_mgr_record` ADD COLUMN `_like_from` INTEGER NOT NULL DEFAULT 0")
    }
}
