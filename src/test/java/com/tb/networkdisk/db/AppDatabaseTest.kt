/*
 * Checks the Room database two ways: a fresh database opens at version 8 with all its tables, and
 * a hand-made version 1 file migrates to 8 and keeps its rows.
 */
package com.tb.networkdisk.db

import android.database.sqlite.SQLiteDatabase
import org.robolectric.RuntimeEnvironment
import app.storage.db.VideoFileAction
import com.tb.local.player.TheApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    @Test
    fun freshDatabaseOpensAtVersion8WithEveryTable() {
        val db = TheApplication.database!!
        // A new database starts straight at version 8; the inserted action row shows the action
        // table can be used.
        assertEquals(8, db.openHelper.writableDatabase.version)
        db.quaternaryDao().insert(VideoFileAction(0, 1, 5L, "k", "/a.mp4", ""))
        assertEquals("/a.mp4", db.quaternaryDao().getAll().single().oldPath)
        db.openHelper.writableDatabase.query("SELECT name FROM sqlite_master WHERE type='table'").use {
            // Reads one table name per row until the cursor is exhausted.
            val names = generateSequence { if (it.moveToNext()) it.getString(0) else null }.toSet()
            for (t in listOf("table_video_action", "table_download_record", "table_play_history",
                    "table_video_mgr_record", "table_user_channel", "table_ytb_search_record")) {
                assert(t in names) { "missing $t in $names" }
            }
        }
    }

    @Test
    fun version1DatabaseMigratesTo8AndKeepsItsRows() {
        val ctx = RuntimeEnvironment.getApplication() as TheApplication
        val file = ctx.getDatabasePath("v1.db").apply { parentFile?.mkdirs() }
        // Writes the version 1 action table with plain SQLite, so the migrations have real old
        // data to carry forward.
        SQLiteDatabase.openOrCreateDatabase(file, null).use {
            it.execSQL("CREATE TABLE `table_video_action` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`p_key` TEXT NOT NULL, `_oldPath` TEXT NOT NULL, `_action` INTEGER NOT NULL, " +
                "`_replace_content` TEXT NOT NULL, `_modify_time` INTEGER NOT NULL)")
            it.execSQL("INSERT INTO table_video_action (p_key, _oldPath, _action, _replace_content, _modify_time) " +
                "VALUES ('k1', '/sdcard/old.mp4', 2, 'new.mp4', 42)")
            // Marking the file as version 1 makes the database run every migration from 1 to 8
            // when it opens.
            it.version = 1
        }
        val db = TheApplication.buildDatabase(ctx, "v1.db")
        assertEquals(8, db.openHelper.writableDatabase.version)
        val row = db.quaternaryDao().getAll().single()
        // The old _replace_content and _modify_time values come through as newContent and time.
        assertEquals("new.mp4", row.newContent)
        assertEquals(42L, row.time)
        // A table added by a later migration exists and is empty.
        assertEquals(0, db.secondaryDao().findRecent(0, 10).size)
        db.close()
    }
}
