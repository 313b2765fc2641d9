/*
 * Checks Home in MainActivity under Robolectric. Each test writes real files in a temporary folder
 * and reports them through TestSupport as the device's videos. It then boots MainActivity and
 * reads and clicks the rv_content list. Helpers gather the text of shown views, find the last
 * attached row that holds a text, click views of the latest dialog, and read the latest toast and
 * the next started intent. Assertions check what the rows show, which activity starts with which
 * extras, and what the database holds afterwards. Each startHome call clears the app's scan
 * caches, so calling it again gives a fresh scan.
 */
package home

import android.Manifest
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.storage.db.PlayHistory
import app.storage.db.UserChannel
import com.tb.iplayer.VideoPlayActivity
import com.tb.local.player.MainActivity
import com.tb.local.player.TheApplication
import com.tb.local.player.act.VideoListActivity
import com.tb.local.player.act.channel.UserChannelActivity
import com.tb.local.player.act.channel.UserChannelInfoActivity
import com.tb.local.player.act.history.HistoryActivity
import com.tb.local.player.act.like.SupportResLikeActivity
import com.tb.local.player.act.privacy.PrivacySpaceSetPwdActivity
import iplayer.video.mdisk.terabox.com.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import prefs.PrefKeys
import testing.TestSupport
import java.io.File

/** A tall screen, so that the header strips and the rows below them are all laid out. */
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    /**
     * A new folder for each test, so file paths never carry over from one test to the next.
     */
    @get:Rule val tmp = TemporaryFolder()
    /**
     * Set by startHome, or directly in the history test; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var main: MainActivity
    private lateinit var list: RecyclerView
    /**
     * Read again on each use, so it is always the database the application holds at that moment;
     * the !! fails at once when there is none.
     */
    private val db get() = TheApplication.getDatabase()!!

    /**
     * Writes a file of the given size and sets its modified time in milliseconds; DeviceVideoStore
     * sorts on that time divided by 1000, so a larger value lists first.
     */
    private fun video(dir: String, name: String, modified: Long, bytes: Int = 2048) =
        File(tmp.root, dir).apply { mkdirs() }.resolve(name).apply { writeBytes(ByteArray(bytes)); setLastModified(modified) }

    /** The device reports [files] (newest first), then Home starts as the app starts it. */
    private fun startHome(vararg files: File, grant: Boolean = true) {
        // Every reported file gets a 65 000 ms duration, which the rows show as 01:05.
        TestSupport.reportDeviceVideos(files.toList(), grant) { 65_000 }
        // setup() runs create, start and resume, so Home is on screen when this returns.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        list = main.requireViewById(R.id.rv_content)
        // Files are passed newest first, so the last one is the oldest; without the grant, or with
        // no files, nothing is waited for.
        if (grant && files.isNotEmpty()) showing(files.last().name)
    }

    /**
     * Collects the text of every TextView under v, depth first; with shown true, a view that isn't
     * shown is skipped along with all its children, so hidden panels add nothing.
     */
    private fun texts(v: View?, shown: Boolean = true): List<String> = when {
        v == null || (shown && !v.isShown) -> emptyList()
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it), shown) }
        else -> listOfNotNull((v as? TextView)?.text?.toString())
    }

    /**
     * Matches by substring, so a longer text containing the name also counts; fails after
     * waitFor's default 10 s.
     */
    private fun showing(text: String) = TestSupport.waitFor(what = text) { texts(list).any { text in it } }

    /**
     * Looks only at children attached to the list right now and takes the last one holding the
     * text; throws NoSuchElementException when none does.
     */
    private fun row(text: String): View = (0 until list.childCount).map { list.getChildAt(it) }.last { texts(it).any { t -> text in t } }

    private fun dialogClick(id: Int) {
        // After the click the main looper runs 100 ms, so the click's posted work and any next
        // dialog are in place before the following step.
        ShadowDialog.getLatestDialog().requireViewById<View>(id).performClick(); TestSupport.idle()
    }

    /**
     * A toast's view is not shown in a window, so shown is false here, or nothing would be read; a
     * toast must already have been shown.
     */
    private fun toast() = texts(ShadowToast.getLatestToast().view, shown = false).joinToString()

    /**
     * Each call pops one intent, so two calls return two different starts; null when none is left.
     */
    private fun started() = shadowOf(main).nextStartedActivity

    private fun more(name: String) {
        // Opens the more dialog of the row holding name and lets it settle.
        row(name).requireViewById<View>(R.id.iv_more).performClick(); TestSupport.idle()
    }

    @Test
    fun localVideosShowAndPlayFromTappedRow() {
        val a = video("Movies", "a.mp4", 2_000_000_000_000)
        val b = video("Movies", "b.mp4", 1_000_000_000_000, bytes = 3 * 1024 * 1024)
        startHome(a, b)
        // b is 3 * 1024 * 1024 bytes, shown as 3.0M, and has the 65 000 ms duration, shown as
        // 01:05.
        val info = texts(row("b.mp4"))
        assertTrue(info.toString(), info.any { "01:05" in it && "3.0M" in it })
        // a is newer, so it is row 0 and b is row 1.
        row("b.mp4").performClick()
        val play = started()
        assertEquals(VideoPlayActivity::class.java.name, play.component?.className)
        // The tapped row's position in the newest-first list is passed as the start index.
        assertEquals(1, play.getIntExtra("init_play_idx", -1))
        // The play list is the whole list, newest first, not just the tapped video.
        assertEquals(listOf(a.path, b.path), VideoPlayActivity.pendingList!!.map { it.path })
    }

    @Test
    fun foldersOpenTheirVideosAndReloadAfterAChange() {
        val a = video("Movies", "a.mp4", 3_000_000_000_000)
        val b = video("Movies", "b.mp4", 2_000_000_000_000)
        val c = video("Camera", "c.mp4", 1_000_000_000_000)
        startHome(a, b, c)
        // The first child is the header; its layout_folder switches the list to folders.
        list.getChildAt(0).requireViewById<View>(R.id.layout_folder).performClick()
        showing("Camera")
        // Movies holds a and b; c alone is in Camera.
        assertTrue(texts(row("Movies")).contains("2 videos"))
        row("Movies").performClick()
        val open = started()
        assertEquals(VideoListActivity::class.java.name, open.component?.className)
        // In the folder's screen the user deletes a.mp4, then comes back.
        val folder = Robolectric.buildActivity(VideoListActivity::class.java, open).setup().get()
        // The folder's list is newest first, so its first row is a.mp4.
        folder.requireViewById<RecyclerView>(R.id.rv_content).getChildAt(0).requireViewById<View>(R.id.iv_more).performClick()
        // layout_delete opens the confirmation and tv_delete confirms it.
        dialogClick(R.id.layout_delete); dialogClick(R.id.tv_delete)
        folder.finish()
        // Hands the folder screen's result back to MainActivity, as the system does after the
        // folder screen finishes.
        shadowOf(main).receiveResult(open, shadowOf(folder).resultCode, null)
        TestSupport.idle()
        // The whole text must match, so the count reads exactly "1 videos".
        assertTrue(texts(row("Movies")).contains("1 videos"))
    }

    @Test
    fun renameRefusesEmptyAndTakenNamesThenRenames() {
        val a = video("Movies", "a.mp4", 2_000_000_000_000)
        val b = video("Movies", "b.mp4", 1_000_000_000_000)
        startHome(a, b)
        // The rename dialog's et_content is kept and reused for three tries, because a refused
        // name leaves the same dialog open.
        more("a.mp4"); dialogClick(R.id.layout_rename)
        val input = ShadowDialog.getLatestDialog().requireViewById<EditText>(R.id.et_content)
        // A name of only a space is refused as empty.
        input.setText(" "); dialogClick(R.id.tv_done)
        assertEquals(main.getString(R.string.t_fname_empty_hint), toast())
        // The name is typed without its extension, and b.mp4 already exists in the same folder.
        input.setText("b"); dialogClick(R.id.tv_done)
        assertEquals(main.getString(R.string.t_fname_exists), toast())
        input.setText("holiday"); dialogClick(R.id.tv_done)
        // The extension is kept, so holiday becomes holiday.mp4.
        showing("holiday.mp4")
    }

    @Test
    fun deleteDropsTheVideoAndItsHistory() {
        val a = video("Movies", "a.mp4", 2_000_000_000_000)
        val b = video("Movies", "b.mp4", 1_000_000_000_000)
        val c = video("Movies", "c.mp4", 900_000_000_000)
        val d = video("Movies", "d.mp4", 800_000_000_000)
        // A history row for a's path, so the delete can be shown to drop it too.
        db.secondaryDao().insert(PlayHistory(0, "", "", a.path, "", "Seen", "", 2048, 1, 65_000, 1_000, 0, 0, "", "", "video/mp4"))
        startHome(a, b, c, d)
        more("a.mp4"); dialogClick(R.id.layout_delete); dialogClick(R.id.tv_delete)
        assertFalse(texts(list).contains("a.mp4"))
        // No history row is left for a's path with type 0.
        assertTrue(db.secondaryDao().findByPathAndType(a.path, 0).isEmpty())
        // The rows below the first removed one have moved up: a second delete takes the row it is asked on.
        more("c.mp4"); dialogClick(R.id.layout_delete); dialogClick(R.id.tv_delete)
        // Only video names end with .mp4, which leaves out the list's other texts.
        assertEquals(listOf("b.mp4", "d.mp4"), texts(list).filter { it.endsWith(".mp4") })
        // The device still lists the file, but a new scan leaves it out.
        startHome(a, b)
        assertFalse(texts(list).contains("a.mp4"))
    }

    @Test
    fun moreDialogShowsInfoTogglesLikeAndSendsToVaultSetUp() {
        val a = video("Movies", "a.mp4", 2_000_000_000_000)
        startHome(a)
        // layout_info opens a dialog showing the file's full path.
        more("a.mp4"); dialogClick(R.id.layout_info)
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(a.path))
        more("a.mp4"); dialogClick(R.id.layout_like)
        // The first like stores one row for the path in quinaryDao.
        assertEquals(1, db.quinaryDao().findLikedByPath(a.path).size)
        more("a.mp4")
        // Reopened, the dialog labels the item as liked.
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(main.getString(R.string.t_liked)))
        // A second click on layout_like removes the row again.
        dialogClick(R.id.layout_like)
        assertEquals(0, db.quinaryDao().findLikedByPath(a.path).size)
        // No vault password is set in this test, so lock opens the password set-up screen in mode
        // 0.
        more("a.mp4"); dialogClick(R.id.layout_lock)
        val setUp = started()
        assertEquals(PrivacySpaceSetPwdActivity::class.java.name, setUp.component?.className)
        assertEquals(0, setUp.getIntExtra("mode", -1))
    }

    @Test
    fun storagePermissionIsAskedAndAfterADenialTheFooterOpensSettings() {
        // grant is false, so startHome waits for no row.
        startHome(video("Movies", "a.mp4", 1), grant = false)
        val asked = shadowOf(main).lastRequestedPermission
        // The permission request goes out with code 10000 and asks only for READ_MEDIA_VIDEO.
        assertEquals(10000, asked.requestCode)
        assertEquals(listOf(Manifest.permission.READ_MEDIA_VIDEO), asked.requestedPermissions.toList())
        // Answers the request as the system would after the user denies it.
        main.onRequestPermissionsResult(10000, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // tv_authorize sits in the list's footer, which shows once permission is missing.
        list.requireViewById<View>(R.id.tv_authorize).performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started().action)
    }

    @Test
    fun historyAndChannelStripsShowRowsAndOpenTheirPages() {
        val a = video("Movies", "a.mp4", 1)
        // The controller is kept so the activity can be paused and resumed later; startHome keeps
        // no controller.
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        TestSupport.reportDeviceVideos(listOf(a))
        main = controller.setup().get()
        list = main.requireViewById(R.id.rv_content)
        // One idle only: there are no history or channel rows to wait for yet.
        TestSupport.idle()
        val head = list.getChildAt(0)
        // With both tables empty, neither strip is shown.
        assertFalse(head.requireViewById<View>(R.id.layout_history).isShown || head.requireViewById<View>(R.id.layout_channel).isShown)
        db.secondaryDao().insert(PlayHistory(0, "", "", a.path, "", "Watched", "", 2048, 1, 65_000, 1_000, 0, 0, "", "", "video/mp4"))
        db.tertiaryDao().insert(UserChannel(0, "link1", "u1", "", 1, "Sharer", "s@example.org", "", 1))
        // Pause then resume makes Home show the rows just inserted, as the waits below show.
        controller.pause().resume()
        showing("Watched"); showing("Sharer")
        // The header holding "Watched" contains rv_history; its first row opens the player.
        row("Watched").requireViewById<RecyclerView>(R.id.rv_history).getChildAt(0).performClick()
        assertEquals(VideoPlayActivity::class.java.name, started().component?.className)
        head.requireViewById<View>(R.id.layout_history).requireViewById<View>(R.id.tv_viewall).performClick()
        assertEquals(HistoryActivity::class.java.name, started().component?.className)
        // The channel strip's first row opens that channel's info page.
        head.requireViewById<RecyclerView>(R.id.rv_channel).getChildAt(0).performClick()
        assertEquals(UserChannelInfoActivity::class.java.name, started().component?.className)
        head.requireViewById<View>(R.id.layout_channel).requireViewById<View>(R.id.tv_viewall).performClick()
        assertEquals(UserChannelActivity::class.java.name, started().component?.className)
    }

    @Test
    fun toolCellsOpenLikesAndTheVaultInItsMode() {
        // No files: startHome waits for nothing, and the header's tool cells are still shown.
        startHome()
        // The first cell opens likes and the second the vault.
        val cells = list.getChildAt(0).requireViewById<ViewGroup>(R.id.menu_container)
        cells.getChildAt(0).performClick()
        assertEquals(SupportResLikeActivity::class.java.name, started().component?.className)
        cells.getChildAt(1).performClick()
        // With no passwords set, the vault cell passes mode 0.
        assertEquals(0, started().getIntExtra("mode", -1))
        PrefKeys.personalSpacePwd = "0123"; PrefKeys.personalSpaceSafePwd = "1234"
        cells.getChildAt(1).performClick()
        // With both passwords set, the same cell passes mode 1.
        assertEquals(1, started().getIntExtra("mode", -1))
    }

    @Test
    fun afterAMoveToTheVaultAFolderRowPlaysItsOwnVideo() {
        // Both passwords are set before Home starts; the asserts below show lock then moves the
        // video.
        PrefKeys.personalSpacePwd = "[0, 1, 2, 5]"; PrefKeys.personalSpaceSafePwd = "1234"
        val a = video("Movies", "a.mp4", 2_000_000_000_000)
        val b = video("Movies", "b.mp4", 1_000_000_000_000)
        startHome(a, b)
        list.getChildAt(0).requireViewById<View>(R.id.layout_folder).performClick()
        showing("Movies")
        row("Movies").performClick()
        val folder = Robolectric.buildActivity(VideoListActivity::class.java, started()).setup().get()
        val rows = folder.requireViewById<RecyclerView>(R.id.rv_content)
        // The folder is newest first, so row 0 is a.mp4 when its more dialog opens.
        rows.getChildAt(0).requireViewById<View>(R.id.iv_more).performClick()
        dialogClick(R.id.layout_lock)
        // After the lock, a is gone and row 0 holds b.
        rows.getChildAt(0).performClick()
        val play = shadowOf(folder).nextStartedActivity
        // The index passed must point at b in the play list, so list and index still agree after
        // the removal.
        assertEquals(b.path, VideoPlayActivity.pendingList!![play.getIntExtra("init_play_idx", -1)].path)
    }

    @Test
    fun aVideoMovedToTheVaultLeavesItsFolderCount() {
        PrefKeys.personalSpacePwd = "[0, 1, 2, 5]"; PrefKeys.personalSpaceSafePwd = "1234"
        startHome(video("Movies", "a.mp4", 2_000_000_000_000), video("Movies", "b.mp4", 1_000_000_000_000))
        // The lock runs from Home's own row, not from the folder screen.
        more("a.mp4"); dialogClick(R.id.layout_lock)
        list.getChildAt(0).requireViewById<View>(R.id.layout_folder).performClick()
        showing("Movies")
        // Only b is left to count in Movies.
        assertTrue(texts(row("Movies")).contains("1 videos"))
    }

    @Test
    fun theFooterStaysWhileOneOfItsPanelsShows() {
        // EmptyStateController is driven alone on a plain Activity, with a fixed 300 height.
        val footer = EmptyStateController(Robolectric.buildActivity(android.app.Activity::class.java).setup().get())
        footer.heightProvider = { 300 }
        footer.setNoPermissionVisible(true)
        // Hiding the empty panel must not hide layout_content while the no-permission panel still
        // shows.
        footer.setEmptyVisible(false)
        assertEquals(View.VISIBLE, footer.binding.layoutContent.visibility)
    }
}
