/*
 * Drives VideoPlayActivity under Robolectric the way the app launches it. Each test writes a small
 * media file into filesDir and passes VideoItems to VideoPlayActivity.start from a throwaway
 * Activity, then builds the player from the intent that start recorded. Playback is read through
 * the activity's player wrapper, the control panel binding and toast text, while run and
 * TestSupport.waitFor advance the clock so the engine threads can catch up. Touch helpers build
 * MotionEvents by hand to drive the gestures. Every controller built is kept in opened so tearDown
 * can destroy it, and tearDown also lowers the ad count that setUp raised.
 */
package com.tb.iplayer

import ads.loader.AdState
import android.app.Activity
import android.content.pm.ActivityInfo
import android.media.AudioManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.clicklisteners.MediaInfo
import app.clicklisteners.VideoItem
import app.player.IjkPlayer
import app.util3.formatFileSize
import com.tb.local.player.TheApplication
import com.tb.local.player.act.history.HistoryActivity
import iplayer.video.mdisk.terabox.com.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import testing.ShadowWaitingSleepClock
import testing.TestSupport
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.util.Base64

/** The player as the app opens it (VideoPlayActivity.start), on an .mp4 ExoPlayer plays and an .avi for the ijk stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowWaitingSleepClock::class])
class VideoPlayActivityTest {
    /**
     * A getter, so each test reads the application of its own Robolectric environment.
     */
    private val ctx get() = RuntimeEnvironment.getApplication()
    /**
     * Controllers of every player this class opens; a test that destroys one itself removes it
     * from the list first.
     */
    private val opened = ArrayList<ActivityController<*>>()

    @Before
    fun setUp() {
        // Evaluated only for its side effect, so whatever TestSupport does to set up server has
        // happened before any activity opens.
        TestSupport.server
        // These tests time playback by the clock, which must move only as they idle. An unpaused Choreographer moves
        // it 15 ms a frame, and a looping animation left by an earlier test (the browser tab's Lottie guide rows in a
        // MainActivity never destroyed) then runs it seconds ahead in one idle. Paused, frames follow the clock.
        ShadowChoreographer.setPaused(true)
        AdState.sameCount = Int.MAX_VALUE // the day's interstitials are used up, so none holds playback
    }

    @After
    fun tearDown() {
        // Newest first, each inside runCatching, so a controller that is already destroyed or
        // throws does not stop the others from being torn down.
        opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        // Undoes the Int.MAX_VALUE from setUp so the raised count does not carry into later tests.
        AdState.sameCount = 0
    }

    /** A real MP4 ExoPlayer parses: one tx3g text track of [ms] (no decoder needed; the player's own clock runs it). */
    private fun mp4(name: String, ms: Int): File {
        // Each value is written as 4 big-endian bytes by DataOutputStream, the byte order MP4 box
        // fields use.
        fun ints(vararg v: Int) = ByteArrayOutputStream().also { o -> DataOutputStream(o).run { v.forEach { writeInt(it) } } }.toByteArray()
        // A box is its total size (8 header bytes plus the body) followed by the 4-character type
        // and the parts joined in order; for example, box("mdat", ByteArray(2)) is 10 bytes.
        fun box(type: String, vararg parts: ByteArray): ByteArray {
            val body = parts.fold(ByteArray(0)) { a, b -> a + b }
            return ints(8 + body.size) + type.toByteArray() + body
        }
        val matrix = ints(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000)
        val ftyp = box("ftyp", "isom".toByteArray(), ints(0x200), "isommp41".toByteArray())
        // moov takes off because the chunk offset inside it must be the absolute file position of
        // the sample bytes, which is known only once moov's own size is known.
        fun moov(off: Int) = box("moov",
            box("mvhd", ints(0, 0, 0, 1000, ms, 0x10000), byteArrayOf(1, 0) + ByteArray(10), matrix, ByteArray(24), ints(2)),
            box("trak", box("tkhd", ints(7, 0, 0, 1, 0, ms, 0, 0, 0, 0), matrix, ints(0, 0)),
                box("mdia", box("mdhd", ints(0, 0, 0, 1000, ms, 0x55c40000)), box("hdlr", ints(0, 0), "text".toByteArray(), ByteArray(13)),
                    box("minf", box("stbl", box("stsd", ints(0, 1), box("tx3g", ByteArray(6), byteArrayOf(0, 1))),
                        box("stts", ints(0, 1, 1, ms)), box("stsc", ints(0, 1, 1, 1, 1)), box("stsz", ints(0, 2, 1)), box("stco", ints(0, 1, off)))))))
        val file = File(ctx.filesDir, name)
        // off is ftyp plus moov plus mdat's 8-byte header, which is where mdat's payload starts;
        // moov(0) measures the same size as the real moov because off is always one fixed 4-byte
        // int.
        file.writeBytes(ftyp + moov(ftyp.size + moov(0).size + 8) + box("mdat", ByteArray(2)))
        return file
    }

    /** An .avi the ijk stand-in's MediaPlayer plays for [ms]. */
    private fun avi(name: String, ms: Int): File {
        // The 16 bytes are never parsed: ShadowMediaPlayer answers from the MediaInfo registered
        // for this path, with duration ms and a 10 ms preparation delay.
        val file = File(ctx.filesDir, name).apply { writeBytes(ByteArray(16)) }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.path), ShadowMediaPlayer.MediaInfo(ms, 10))
        return file
    }

    private fun item(f: File, ms: Long = 0) = VideoItem(f.name, f.path, "", f.length(), ms, f.lastModified(), f.extension)

    /**
     * start does not launch anything under Robolectric; it records an intent on from, and the
     * player is built from nextStartedActivity so it receives exactly what the app would send.
     * Index 0 plays the first item.
     */
    private fun open(items: List<VideoItem>, from: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()): VideoPlayActivity {
        VideoPlayActivity.start(from, items, 0)
        val c = Robolectric.buildActivity(VideoPlayActivity::class.java, shadowOf(from).nextStartedActivity).setup()
        opened += c
        return c.get()
    }

    /** The engine plays (not only "will start once prepared", which the wrapper also reports as playing). */
    private fun VideoPlayActivity.playing() = player?.let { it.prepared && it.isPlaying() } == true
    /**
     * Reads 0 while no player exists, as after a failed open.
     */
    private fun VideoPlayActivity.position() = player?.currentPosition() ?: 0L
    private val VideoPlayActivity.ctrl get() = controlPanel().binding

    /** Runs the app for [ms] of the clock, giving ExoPlayer's thread time to follow. */
    private fun run(ms: Long) {
        // end is fixed before waiting, so the wait covers ms of clock time however far each idle
        // step inside waitFor moves it.
        val end = SystemClock.uptimeMillis() + ms
        TestSupport.waitFor { SystemClock.uptimeMillis() >= end }
    }

    /**
     * down stamps the start of the whole gesture and now stamps this event; MotionEvent.obtain
     * needs both to tell a tap from a held press.
     */
    private fun touch(act: VideoPlayActivity, action: Int, x: Float, y: Float, down: Long) {
        val now = SystemClock.uptimeMillis()
        val ev = MotionEvent.obtain(down, now, action, x, y, 0)
        act.dispatchTouchEvent(ev)
        // Idles longer after an up than after a down or a move, so work posted on release runs
        // before the next event arrives.
        TestSupport.idle(if (action == MotionEvent.ACTION_UP) 60 else 10)
    }

    /**
     * Two down/up pairs at y 200. x picks the side of the screen: the tests use 0.9 of the width
     * to go forward and 0.1 to go back.
     */
    private fun doubleTap(act: VideoPlayActivity, x: Float) {
        repeat(2) {
            val down = SystemClock.uptimeMillis()
            touch(act, MotionEvent.ACTION_DOWN, x, 200f, down)
            touch(act, MotionEvent.ACTION_UP, x, 200f, down)
        }
    }

    /**
     * The finger goes down at y 260, then moves to 236, 232 and so on, 4 px per step; steps = 5
     * ends at y 220.
     */
    private fun dragUp(act: VideoPlayActivity, x: Float, steps: Int) {
        val down = SystemClock.uptimeMillis()
        touch(act, MotionEvent.ACTION_DOWN, x, 260f, down)
        for (i in 1..steps) touch(act, MotionEvent.ACTION_MOVE, x, 240f - i * 4, down)
        touch(act, MotionEvent.ACTION_UP, x, 240f - steps * 4, down)
    }

    /**
     * Matches the shown label with exactly this text, then climbs parents until it reaches the
     * view that holds the click listener, because the row, not the label, handles the tap.
     */
    private fun clickRow(act: VideoPlayActivity, text: String) {
        var v: View = texts(act.binding().container).first { it.text == text && it.isShown }
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
    }

    /**
     * Depth-first, in child order, so the first match is the topmost one in the layout.
     */
    private fun texts(v: View): List<TextView> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull(v as? TextView)

    @Test
    fun playsTheItemShowingTimeThenTheNextOnCompletion() {
        val act = open(listOf(item(mp4("a.mp4", 5000)), item(avi("b.avi", 4000))))
        // Zero-padded HH:MM:SS strings sort like times, so a string comparison is enough here and
        // in the later waits.
        TestSupport.waitFor(what = "mp4 at 2 s") { act.ctrl.tvTime.text.toString() >= "00:00:02" } // a drifting 1 s tick may skip a second
        assertTrue(act.playing())
        // The 5000 ms clip total.
        assertEquals(" / 00:00:05", act.ctrl.tvTimeTotal.text.toString())
        // Completion of a.mp4 moves the cursor to index 1, and the .avi must be running on
        // IjkPlayer.
        TestSupport.waitFor(what = "the avi playing") { act.cursor().currentIndex == 1 && act.playing() }
        assertEquals("b.avi", act.ctrl.tvTitle.text.toString())
        assertTrue(act.player!!.player is IjkPlayer)
        TestSupport.waitFor(what = "avi time") { act.ctrl.tvTimeTotal.text == " / 00:00:04" && act.ctrl.tvTime.text.toString() >= "00:00:01" }
    }

    @Test
    fun pauseShowsThePauseAdAndPlayHidesIt() {
        // A 60 s clip cannot end during the test, so a still position can only mean it is paused.
        val act = open(listOf(item(mp4("a.mp4", 60_000)), item(avi("b.avi", 4000))))
        TestSupport.waitFor(what = "playing") { act.playing() }
        act.ctrl.ivPlayPause.performClick()
        TestSupport.waitFor(what = "pause ad") { act.binding().adContainer.root.visibility == View.VISIBLE }
        // After 100 ms to settle, the position must stay exactly the same for 2 s, which shows the
        // engine stopped and not only the button.
        run(100)
        val at = act.position()
        run(2000)
        assertEquals(at, act.position())
        act.ctrl.ivPlayPause.performClick()
        // Resuming must both move the position past the paused one and hide the ad again.
        TestSupport.waitFor(what = "playing again") { act.playing() && act.position() > at }
        assertEquals(View.GONE, act.binding().adContainer.root.visibility)
    }

    @Test
    fun nextAndThePlaylistPanelPlayTheChosenItem() {
        val a = mp4("a.mp4", 60_000)
        val act = open(listOf(item(a), item(avi("b.avi", 30_000))))
        TestSupport.waitFor(what = "playing") { act.playing() }
        act.ctrl.ivNext.performClick()
        TestSupport.waitFor(what = "next item playing") { act.cursor().currentIndex == 1 && act.playing() }
        assertEquals("b.avi", act.ctrl.tvTitle.text.toString())
        assertTrue(act.player!!.player is IjkPlayer)
        act.ctrl.ivMenu.performClick()
        TestSupport.idle(500)
        // a.mp4's playlist row ends with its file size formatted with the "#.0" pattern.
        assertTrue(texts(act.binding().container).any { it.isShown && it.text.endsWith(a.length().formatFileSize("#.0")) })
        clickRow(act, "a.mp4")
        TestSupport.waitFor(what = "picked item playing") { act.cursor().currentIndex == 0 && act.playing() }
        assertEquals("a.mp4", act.ctrl.tvTitle.text.toString())
    }

    @Test
    fun speedFromThePanelIsAppliedToTheEngine() {
        val act = open(listOf(item(mp4("a.mp4", 60_000))))
        TestSupport.waitFor(what = "playing") { act.playing() }
        act.ctrl.tvMultiple.performClick()
        TestSupport.idle(500)
        texts(act.binding().container).first { it.text == "2.0x" && it.isShown }.performClick()
        assertEquals("2.0x", act.ctrl.tvMultiple.text.toString())
        // Until ExoPlayer's thread takes the new speed, the app side reads a position frozen at the change.
        val atChange = act.position()
        TestSupport.waitFor(what = "the engine at the new speed") { act.position() != atChange }
        val from = act.position()
        run(1000)
        // At 2.0x, 1000 ms of clock should advance about 2000 ms of media, within 150 ms.
        assertEquals(2000.0, (act.position() - from).toDouble(), 150.0)
    }

    @Test
    fun seekByTheBarAndByDoubleTap() {
        val act = open(listOf(item(mp4("a.mp4", 60_000))))
        TestSupport.waitFor(what = "playing") { act.playing() }
        val bar = act.ctrl.seekBar
        // The listener is called directly, in the order a real drag produces: start, change with
        // fromUser true, stop. Progress 50 must land near 30 000 ms of the 60 s clip.
        val drag = shadowOf(bar).onSeekBarChangeListener
        drag.onStartTrackingTouch(bar)
        bar.progress = 50
        drag.onProgressChanged(bar, 50, true)
        drag.onStopTrackingTouch(bar)
        run(200)
        assertTrue(act.playing())
        assertEquals(30_000.0, act.position().toDouble(), 500.0)
        val width = act.resources.displayMetrics.widthPixels
        // A double tap on the right tenth jumps ahead 10 s (40 000 within 800 ms) and shows
        // t_forward_10. One on the left tenth goes back to about 30 000, with a wider tolerance
        // for the time played in between.
        doubleTap(act, width * 0.9f)
        run(200)
        assertEquals(40_000.0, act.position().toDouble(), 800.0)
        assertEquals(act.getString(R.string.t_forward_10), act.binding().layoutPlaytime.tvValue.text.toString())
        doubleTap(act, width * 0.1f)
        run(200)
        assertEquals(30_000.0, act.position().toDouble(), 1200.0)
    }

    @Test
    fun rotateVolumeAndBrightness() {
        val act = open(listOf(item(mp4("a.mp4", 60_000))))
        TestSupport.waitFor(what = "playing") { act.playing() }
        act.ctrl.ivRotate.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, act.requestedOrientation)
        val audio = act.getSystemService(AudioManager::class.java)!!
        val volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC)
        val width = act.resources.displayMetrics.widthPixels
        // A short drag on the right half raises the music volume and shows its overlay. A 40-step
        // drag on the left changes the window brightness, which must land in 0.01..1.
        dragUp(act, width * 0.9f, 5)
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > volume)
        assertEquals(View.VISIBLE, act.binding().layoutVolume.root.visibility)
        dragUp(act, width * 0.1f, 40)
        assertEquals(View.VISIBLE, act.binding().layoutBright.root.visibility)
        assertTrue(act.window.attributes.screenBrightness in 0.01f..1f)
    }

    @Test
    fun progressIsSavedToHistoryAndResumedWhenOpenedAgain() {
        val file = mp4("a.mp4", 60_000)
        val act = open(listOf(item(file)))
        // The 1 s ticker that shows and saves the position drifts with its thread, so it may step from 00:00:04 to 00:00:06.
        TestSupport.waitFor(what = "5 s played") { act.ctrl.tvTime.text.toString() >= "00:00:05" }
        // Removed from opened before destroying, so tearDown does not destroy the same controller
        // again.
        opened.removeAt(0).pause().stop().destroy()
        val dao = TheApplication.database!!.secondaryDao()
        // Waits until the type 0 row for this path holds at least 5000 ms of progress.
        TestSupport.waitFor(what = "history row") { dao.findByPathAndType(file.path, 0).singleOrNull()?.progress ?: 0 >= 5000 }
        val row = dao.findByPathAndType(file.path, 0).single()
        val saved = row.progress
        assertEquals(file.length(), row.size)
        // Tapping the row in the history screen starts the player again, and that intent is opened
        // here.
        val history = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        val list = history.requireViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_content)
        TestSupport.waitFor(what = "history list") { list.childCount > 0 }
        list.getChildAt(0).requireViewById<View>(R.id.layout_content).performClick()
        val again = Robolectric.buildActivity(VideoPlayActivity::class.java, shadowOf(history).nextStartedActivity).setup().also { opened += it }.get()
        // The resume toast shows the saved seconds; for example, 5300 ms gives "00:05".
        TestSupport.waitFor(what = "resume toast") { TestSupport.toastText() == act.getString(R.string.t_pos_to, "00:0${saved / 1000}") }
        assertTrue(again.position() >= saved)
    }

    @Test
    fun missingFileShowsThePlayErrorToast() {
        // The file is never written, so opening fails: the error toast shows, the activity stays
        // open and no player exists.
        val act = open(listOf(item(File(ctx.filesDir, "gone.mp4"))))
        TestSupport.waitFor(what = "error toast") { TestSupport.toastText() == act.getString(R.string.t_play_error) }
        assertTrue(!act.isFinishing && act.player == null)
    }

    @Test
    fun downloadButtonQueuesTheItemAndShowsItsState() {
        // Download state is reset before the item is built.
        TestSupport.passDownloaderGate()
        TestSupport.resetDownloads()
        // The task points at the test server's files/demo123/clip.mp4. Its fileId is the URL-safe,
        // unpadded Base64 of that relative path.
        val media = item(mp4("a.mp4", 60_000)).apply {
            source = 2
            task = MediaInfo().apply {
                linkId = "demo123"; fileId = Base64.getUrlEncoder().withoutPadding().encodeToString("demo123/clip.mp4".toByteArray())
                name = "clip.mp4"; url = TestSupport.server.base + "files/demo123/clip.mp4"
            }
        }
        val act = open(listOf(media))
        // The engine's 1 s tick (observeOn main) made before the player opened stops here; run a fresh one.
        TestSupport.resetDownloads()
        // Registered after the reset, so DownloadManager's progress reaches this panel's icon.
        download.DownloadManager.addListener(act.controlPanel().downloadListener)
        TestSupport.waitFor(what = "playing") { act.playing() }
        assertEquals(View.VISIBLE, act.ctrl.ivDownload.visibility)
        act.ctrl.ivDownload.performClick()
        // The spinner shows at once. The single queued row must carry the task's fileId and the
        // item's size.
        assertEquals(View.VISIBLE, act.ctrl.cpLoading.visibility)
        val queued = TheApplication.database!!.primaryDao().findAll().single()
        assertEquals(media.task!!.fileId to media.size, queued.fileId to queued.size)
        // Waits until the download finishes and the icon switches to the complete image.
        TestSupport.waitFor(what = "complete icon") {
            act.ctrl.ivDownload.isShown && shadowOf(act.ctrl.ivDownload.drawable).createdFromResId == R.mipmap.ic_play_download_complete
        }
    }
}
