/*
 * Robolectric tests of the Likes screen that seed the database with liked, private and unliked
 * records and set both vault secrets before each test. Each test opens the activity through
 * open(), which waits until every adapter item has a laid-out row, so later getChildAt indexes
 * match the list order. The tests then tap rows, Play all, or a row's more dialog. They check the
 * started player intent, VideoPlayActivity.pendingList and what the DAO queries return afterwards,
 * so the screen, its dialog and the stored records are tested together.
 */
package com.tb.local.player.act.like

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.storage.db.VideoMgrRecord
import com.tb.iplayer.VideoPlayActivity
import com.tb.local.player.TheApplication
import iplayer.video.mdisk.terabox.com.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import prefs.PrefKeys
import testing.TestSupport

@RunWith(RobolectricTestRunner::class)
class SupportResLikeActivityTest {
    /**
     * A getter, not a stored field, so each use reads TheApplication.database at that moment; the
     * !! throws if the application has no database.
     */
    private val dao get() = TheApplication.database!!.quinaryDao()

    /**
     * Builds a record with file id "f-<name>", a path under /sdcard/Movies, both time fields set
     * to time, and like 1 and privacy 0 unless given. The time sets the order on screen: b.mp4
     * (2000) lists above a.mp4 (1000).
     */
    private fun liked(name: String, time: Long, privacy: Int = 0, like: Int = 1) = VideoMgrRecord(
        0, "demo123", "u1", "", "f-$name", name, "/sdcard/Movies/$name", 2048L, time, time, 60_000L, "", "",
        like, 2, privacy, 0, "video/mp4")

    @Before
    fun setUp() {
        // With both vault secrets present, the lock actions below move a row straight into the
        // vault, and no test draws a pattern first.
        PrefKeys.personalSpacePwd = "[0, 1, 2, 5]"
        PrefKeys.personalSpaceSafePwd = "1234"
        // Only a.mp4 and b.mp4 belong on the Likes list: hidden.mp4 has privacy 1 and plain.mp4
        // has like 0. hidden.mp4 is still expected later among the private records.
        dao.insert(liked("a.mp4", 1_000L), liked("b.mp4", 2_000L), liked("hidden.mp4", 3_000L, privacy = 1),
            liked("plain.mp4", 4_000L, like = 0))
    }

    private fun open(): Pair<SupportResLikeActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(SupportResLikeActivity::class.java).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.rv_content)
        // Waiting for childCount to equal itemCount means every row is bound, so the getChildAt
        // indexes used in the tests are valid.
        TestSupport.waitFor(what = "liked rows") { activity.adapter.itemCount > 0 && list.childCount == activity.adapter.itemCount }
        return activity to list
    }

    /**
     * Reads tv_name from each laid-out child in order, so the result also reflects rows the
     * adapter still shows after their data changed.
     */
    private fun names(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.tv_name).text.toString() }

    @Test
    fun likedVideosShowAndTapOrPlayAllPlays() {
        val (activity, list) = open()
        // Newest first: b.mp4 (time 2000) comes before a.mp4 (time 1000).
        assertEquals(listOf("b.mp4", "a.mp4"), names(list))
        assertEquals(activity.getString(R.string._x_files, "2"), activity.requireViewById<TextView>(R.id.tv_items).text.toString())

        // Tapping the second row starts the player at index 1, and the whole liked list becomes
        // the pending play list.
        list.getChildAt(1).performClick()
        var next = shadowOf(activity).nextStartedActivity
        assertEquals(VideoPlayActivity::class.java.name, next.component?.className)
        assertEquals(1, next.getIntExtra("init_play_idx", -1))
        assertEquals(listOf("b.mp4", "a.mp4"), VideoPlayActivity.pendingList!!.map { it.name })

        // Play all starts the same list at index 0.
        activity.requireViewById<View>(R.id.layout_playall).performClick()
        next = shadowOf(activity).nextStartedActivity
        assertEquals(0, next.getIntExtra("init_play_idx", -1))
    }

    @Test
    fun moreDialogUnlikesAndMovesToTheVault() {
        val (_, list) = open()
        list.getChildAt(0).requireViewById<View>(R.id.iv_more).performClick()
        // Unliking b.mp4 in row 0 takes it out of findPublicLiked, but its row stays, so row 1 is
        // still a.mp4 below.
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.layout_like).performClick()
        assertEquals(listOf("a.mp4"), dao.findPublicLiked().map { it.name })

        list.getChildAt(1).requireViewById<View>(R.id.iv_more).performClick()
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.layout_lock).performClick()
        // Lets the move into the vault finish before the list and the DAO are checked.
        TestSupport.idle()
        // a.mp4 left the list on moving to the vault, while the unliked b.mp4 is still shown.
        assertEquals(listOf("b.mp4"), names(list))
        assertEquals(listOf("a.mp4", "hidden.mp4"), dao.findPrivateByTime().map { it.name })
        // The moved record keeps a privacyFrom of 4, the value that the vault test's liked record
        // carries back into Likes.
        assertEquals(4, dao.findByFileId("f-a.mp4").single().privacyFrom)
    }

    @Test
    fun tappingALikedAudioRowStartsAtTheFirstVideo() {
        // At time 500 the audio row is the oldest and lands at index 2, yet the play index is 0,
        // because the audio row is not counted as a video.
        dao.insert(liked("song.mp3", 500L).copy(mimeType = "audio/mpeg"))
        val (activity, list) = open()
        list.getChildAt(2).performClick()
        assertEquals(0, shadowOf(activity).nextStartedActivity.getIntExtra("init_play_idx", -1))
    }

    @Test
    fun anUnlikedRowKeepsItsStateWhenARowAboveItLeaves() {
        // With c.mp4 at time 500 the rows are b, a, c. The test unlikes c, locks b, and then
        // toggles c again at its new index 1. That toggle must like c again, not unlike it, so the
        // unliked state moved with the row.
        dao.insert(liked("c.mp4", 500L))
        val (_, list) = open()
        list.getChildAt(2).requireViewById<View>(R.id.iv_more).performClick()
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.layout_like).performClick()
        list.getChildAt(0).requireViewById<View>(R.id.iv_more).performClick()
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.layout_lock).performClick()
        TestSupport.idle()
        assertEquals(listOf("a.mp4", "c.mp4"), names(list))
        list.getChildAt(1).requireViewById<View>(R.id.iv_more).performClick()
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.layout_like).performClick()
        assertEquals(listOf("a.mp4", "c.mp4"), dao.findPublicLiked().map { it.name }.sorted())
    }
}
