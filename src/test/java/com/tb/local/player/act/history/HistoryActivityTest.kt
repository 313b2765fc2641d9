/*
 * Exercises HistoryActivity against rows written directly through secondaryDao. open builds the
 * screen and waits until every adapter item has an attached view, so names reads the whole list.
 * The tests check newest-first order, which activity a tap starts for a video row and for a
 * shared-link row, single delete, clear-all after confirmation, and PlayHistoryUpdater writing a
 * downloaded item without touching other rows.
 */
package com.tb.local.player.act.history

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.history.ui.HistoryListUpdater
import app.storage.db.PlayHistory
import com.tb.iplayer.VideoPlayActivity
import com.tb.local.player.TheApplication
import com.tb.local.player.act.sr.ShareReceiveActivity
import iplayer.video.mdisk.terabox.com.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.TestSupport

@RunWith(RobolectricTestRunner::class)
class HistoryActivityTest {
    private val dao get() = TheApplication.database!!.secondaryDao()

    /**
     * Every row gets the path /sdcard/Movies/<name> and size 2048. time sets the order, and type 0
     * with an empty linkId marks a plain video.
     */
    private fun row(name: String, time: Long, type: Int = 0, linkId: String = "") = PlayHistory(
        0, linkId, "", "/sdcard/Movies/$name", "", name, "", 2048L, time, 60_000L, 30_000L, type, 0, "", "", "video/mp4")

    private fun open(): Pair<HistoryActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.rv_content)
        // Waits for the views as well as the data, because names reads attached children only.
        TestSupport.waitFor(what = "history rows") { activity.adapter.itemCount > 0 && list.childCount == activity.adapter.itemCount }
        return activity to list
    }

    private fun names(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.tv_name).text.toString() }

    @Test
    fun rowsShowNewestFirstAndAVideoRowPlays() {
        // Inserted out of time order, so the check proves the list sorts by time, newest first.
        dao.insert(row("old.mp4", 1_000L), row("new.mp4", 3_000L), row("mid.mp4", 2_000L))
        val (activity, list) = open()
        assertEquals(listOf("new.mp4", "mid.mp4", "old.mp4"), names(list))
        list.getChildAt(1).requireViewById<android.view.View>(R.id.layout_content).performClick()
        assertEquals(VideoPlayActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // Tapping the middle row hands the player only that item, through pendingList.
        assertEquals(listOf("/sdcard/Movies/mid.mp4"), VideoPlayActivity.pendingList!!.map { it.path })
    }

    @Test
    fun sharedLinkRowOpensTheLandingPage() {
        dao.insert(row("v.mp4", 1_000L))
        val (activity, list) = open()
        // findRecent (given SQL) reads type 0 rows only, so the shared-link row is handed to the screen's own load callback.
        HistoryListUpdater(activity)(listOf(row("Alice", 2_000L, type = 1, linkId = "demo123")))
        TestSupport.idle()
        list.getChildAt(0).requireViewById<android.view.View>(R.id.layout_content).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ShareReceiveActivity::class.java.name, next.component?.className)
        assertEquals("demo123", next.getStringExtra("linkId"))
    }

    @Test
    fun deleteOneRowThenClearAllAfterConfirm() {
        dao.insert(row("a.mp4", 1_000L), row("b.mp4", 2_000L))
        val (activity, list) = open()
        // The row's tv_delete removes the newest row, b.mp4, from both the list and the table with
        // no dialog.
        list.getChildAt(0).requireViewById<TextView>(R.id.tv_delete).performClick()
        TestSupport.idle()
        assertEquals(listOf("a.mp4"), names(list))
        assertEquals(listOf("a.mp4"), dao.findRecent(0, 10).map { it.name })

        activity.requireViewById<android.view.View>(R.id.iv_all_delete).performClick()
        // Clear-all does nothing until the dialog is confirmed: one row is still stored.
        assertEquals(1, dao.findRecent(0, 10).size)
        ShadowDialog.getLatestDialog().requireViewById<TextView>(R.id.tv_delete).performClick()
        TestSupport.idle()
        assertEquals(0, activity.adapter.itemCount)
        assertEquals(0, dao.findRecent(0, 10).size)
    }

    @Test
    fun playingADownloadWithNoFileIdLeavesOtherRowsAlone() {
        dao.insert(row("seen.mp4", 1_000L))
        val path = "/sdcard/Download/clip.mp4"
        // A task with a path but no fileId must still add a row for that path, while seen.mp4
        // stays.
        app.history.PlayHistoryUpdater.apply(app.clicklisteners.VideoItem("clip.mp4", path, "", 2048L, 60_000L, 0L, "video/mp4")
            .apply { task = app.clicklisteners.MediaInfo().also { it.path = path } })
        assertEquals(setOf("/sdcard/Movies/seen.mp4", path), dao.findRecent(0, 10).map { it.path }.toSet())
    }
}
