/*
 * Robolectric tests of the vault screen, with both vault secrets set before each test. texts()
 * gathers the shown text of a view tree, openVault() waits until every vault item has a laid-out
 * row, and menu() runs one action from a row's more dialog and lets it finish. The first test
 * seeds private records and then plays, deletes and moves them out, checking the DAO and the empty
 * state. The second builds Home from files in a temporary folder, locks a video there, and checks
 * that it leaves Home, appears in the vault and returns after it is moved out.
 */
package com.tb.local.player.act.privacy

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.storage.db.VideoMgrRecord
import com.tb.iplayer.VideoPlayActivity
import com.tb.local.player.MainActivity
import com.tb.local.player.TheApplication
import iplayer.video.mdisk.terabox.com.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import prefs.PrefKeys
import testing.TestSupport
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PrivacyInfoActivityTest {
    /**
     * JUnit's TemporaryFolder gives each test a fresh directory and deletes it afterwards, so the
     * files made for Home never outlive the test.
     */
    @get:Rule val tmp = TemporaryFolder()
    private val dao get() = TheApplication.database!!.quinaryDao()

    @Before
    fun setUp() {
        PrefKeys.personalSpacePwd = "[0, 1, 2, 5]"
        PrefKeys.personalSpaceSafePwd = "1234"
    }

    /**
     * Walks child views depth-first in child order and keeps only TextViews that are shown, which
     * means they and all their ancestors are visible. first() on a row is therefore its first
     * visible text.
     */
    private fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.takeIf { it.isShown }?.text?.toString())

    private fun openVault(): Pair<PrivacyInfoActivity, RecyclerView> {
        val vault = Robolectric.buildActivity(PrivacyInfoActivity::class.java).setup().get()
        val list = vault.requireViewById<RecyclerView>(R.id.recycler_view)
        // Same wait as on the Likes screen: every item has a laid-out row before any getChildAt.
        TestSupport.waitFor(what = "vault rows") { vault.adapter.itemCount > 0 && list.childCount == vault.adapter.itemCount }
        return vault to list
    }

    /**
     * Opens row's more dialog, clicks the given action in the newest dialog, then idles so the
     * action's background work completes.
     */
    private fun menu(list: RecyclerView, row: Int, action: Int) {
        list.getChildAt(row).requireViewById<View>(R.id.iv_more).performClick()
        ShadowDialog.getLatestDialog().requireViewById<View>(action).performClick()
        TestSupport.idle()
    }

    @Test
    fun vaultListsItsItemsPlaysDeletesAndMovesOut() {
        // Two private rows. liked.mp4 has like 1, privacyFrom 4, time 2000 and an empty path.
        // clip.mp4 has like 0, privacyFrom 2, time 1000 and a real path. The later time puts
        // liked.mp4 first.
        dao.insert(VideoMgrRecord(0, "demo123", "u1", "", "f-liked", "liked.mp4", "", 2048L, 1L, 2_000L, 60_000L, "", "", 1, 2, 1, 4, "video/mp4"),
            VideoMgrRecord(0, "", "", "", "", "clip.mp4", "/sdcard/Movies/clip.mp4", 2048L, 1L, 1_000L, 60_000L, "", "", 0, 0, 1, 2, "video/mp4"))
        val (vault, list) = openVault()
        assertEquals(listOf("liked.mp4", "clip.mp4"), (0 until list.childCount).map { texts(list.getChildAt(it)).first() })

        // Tapping clip.mp4 plays only that one item, found by its path.
        list.getChildAt(1).performClick()
        assertEquals(VideoPlayActivity::class.java.name, shadowOf(vault).nextStartedActivity.component?.className)
        assertEquals(listOf("/sdcard/Movies/clip.mp4"), VideoPlayActivity.pendingList!!.map { it.path })

        menu(list, 1, R.id.layout_delete)
        // Delete asks again in a second dialog, and only its tv_delete removes the record.
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.tv_delete).performClick()
        TestSupport.idle()
        assertEquals(listOf("liked.mp4"), dao.findPrivateByTime().map { it.name })
        assertEquals(1, vault.adapter.itemCount)

        // Moved out, the liked item is back in Likes, where it came from.
        menu(list, 0, R.id.layout_unlock)
        // Moving out a record that was liked with privacyFrom 4 empties the vault, puts it back in
        // findPublicLiked and shows the empty layout.
        assertTrue(dao.findPrivateByTime().isEmpty())
        assertEquals(listOf("liked.mp4"), dao.findPublicLiked().map { it.name })
        assertEquals(View.VISIBLE, vault.requireViewById<View>(R.id.layout_empty).visibility)
    }

    /**
     * A screen 1600dp tall, so Home can lay out more rows at once; texts() only sees rows that are
     * laid out.
     */
    @Config(qualifiers = "h1600dp")
    @Test
    fun videoMovedFromHomeIsHiddenThereAndShowsAgainWhenMovedOut() {
        // Two real files of 2048 and 1024 bytes in a Movies folder under the temporary root.
        val a = File(tmp.root, "Movies").apply { mkdirs() }.resolve("a.mp4").apply { writeBytes(ByteArray(2048)) }
        val b = File(tmp.root, "Movies/b.mp4").apply { writeBytes(ByteArray(1024)) }
        // Reports both files again and builds a new MainActivity on each call. It waits on b.mp4,
        // which is never locked, so the wait ends whether or not a.mp4 is hidden.
        fun home(): RecyclerView {
            TestSupport.reportDeviceVideos(listOf(a, b))
            val list = Robolectric.buildActivity(MainActivity::class.java).setup().get().requireViewById<RecyclerView>(R.id.rv_content)
            TestSupport.waitFor(what = "home rows") { "b.mp4" in texts(list) }
            return list
        }
        var list = home()
        (0 until list.childCount).map { list.getChildAt(it) }.last { "a.mp4" in texts(it) }.requireViewById<View>(R.id.iv_more).performClick()
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.layout_lock).performClick()
        TestSupport.idle()
        assertFalse("a.mp4" in texts(list))
        // A newly built Home still leaves out a.mp4 even though both files are reported again.
        assertFalse("a.mp4" in texts(home()))

        val (_, vaultList) = openVault()
        assertEquals(listOf("a.mp4"), texts(vaultList.getChildAt(0)).take(1))
        menu(vaultList, 0, R.id.layout_unlock)
        list = home()
        // a.mp4 can come back after home() stopped waiting on b.mp4, so the test waits for it
        // separately.
        TestSupport.waitFor(what = "a.mp4 back on Home") { "a.mp4" in texts(list) }
    }
}
