/*
 * Each system property is optional and is read in turn: start.server serves a folder, start.videos
 * reports a folder's files as the device's videos, start.uri turns the launch into a VIEW, and
 * start.seconds sets how long the loop runs. The loop advances the main looper in 100 ms steps. On
 * each step it closes a showing AlertDialog and builds every activity started since the last step.
 * The last activity built is the one whose views are printed, so the output follows the app from
 * screen to screen.
 */
package start

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Rect
import android.provider.Settings
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.tb.local.player.TheApplication
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.ApiServer
import testing.TestSupport
import java.io.File
import android.os.Looper
import java.time.Duration

/**
 * The program's start in its host here, Robolectric (README: "Start"). Boots TheApplication from the manifest,
 * opens the launcher activity (with -Dstart.uri=... as its VIEW data), lets it run for -Dstart.seconds (default 12)
 * of the main looper's time, and prints what the screen shows: each visible view's class, id and text.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi") // a common phone's screen
class StartProgram {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication() as TheApplication
        System.getProperty("start.server")?.let { println("== web API stand-in at ${ApiServer.start(File(it)).base} serving $it") }
        println("== application ${app.javaClass.name} started")
        // A device answers android_id; the host doesn't, so it gets a made-up one.
        Settings.System.putString(app.contentResolver, "android_id", "5f3c9a1e7b2d4086")
        // The !! stops the run at once when the application opened no database.
        val db = TheApplication.database!!.openHelper.readableDatabase
        println("== database version ${db.version}")
        // sqlite_master lists every table the app created, printed by name in order.
        db.query("SELECT name FROM sqlite_master WHERE type='table' ORDER BY name").use {
            while (it.moveToNext()) println("   table ${it.getString(0)}")
        }
        System.getProperty("start.videos")?.let { dir ->
            val videos = File(dir).walk().filter { it.isFile }.toList()
            println("== the device's video store reports ${videos.size} videos from $dir")
            TestSupport.reportDeviceVideos(videos)
        }
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        // With no launcher activity nothing is opened, and the run ends after the database
        // listing.
        if (launch == null) {
            println("== no launcher activity in the build yet")
            return
        }
        // Only with start.uri does the launch intent become a VIEW of that URI.
        System.getProperty("start.uri")?.let { launch.action = Intent.ACTION_VIEW; launch.data = Uri.parse(it) }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(launch.component!!.className) as Class<out Activity>
        println("== launcher ${cls.name}")
        var activity: Activity = Robolectric.buildActivity(cls, launch).setup().get()
        // A value that is not a whole number throws NumberFormatException before anything runs.
        val seconds = (System.getProperty("start.seconds") ?: "12").toInt()
        // Ten steps a second: the default 12 gives 120 steps, 12 s of looper time and at least 3.6
        // s of real sleep.
        repeat(seconds * 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(30) // real time for the program's background threads (network, database)
            closeShownAd()
            // Robolectric hands the started intents back newest first: take them in the order they were started.
            val started = generateSequence { shadowOf(app).nextStartedActivity }.toList().asReversed()
            for (next in started) {
                val name = next.component?.className
                // An intent with no component, such as a settings or browser action, is printed
                // and no activity is built for it.
                if (name == null) {
                    println("== ${activity.javaClass.simpleName} asked the system: ${next.action}")
                    continue
                }
                println("== ${activity.javaClass.simpleName} started $name")
                @Suppress("UNCHECKED_CAST")
                activity = Robolectric.buildActivity(Class.forName(name) as Class<out Activity>, next).setup().get()
            }
        }
        println("== screen of ${activity.javaClass.name}")
        printView(activity.window.decorView, 0)
    }

    /** A person closes the ad stand-in's dialog when one shows. */
    private fun closeShownAd() {
        // Only an AlertDialog is handled; any other dialog, or none, returns at once.
        val dialog = ShadowDialog.getLatestDialog() as? AlertDialog ?: return
        if (dialog.isShowing) {
            println("== an ad shows; closing it")
            // The positive button is clicked, which closes the dialog.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
    }

    private fun printView(v: View, depth: Int) {
        // Hidden views and laid-out views wholly off-screen are skipped with their children; a
        // view still 0 wide is printed.
        if (v.visibility != View.VISIBLE || (v.width > 0 && !v.getGlobalVisibleRect(Rect()))) return
        // Names are looked up only for ids in package 0x7f (the app) or 0x01 (android); a view
        // with no id (-1) prints none, and runCatching drops ids with no entry.
        val id = if (v.id ushr 24 == 0x7f || v.id ushr 24 == 0x01) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        // An empty text prints nothing, so only views showing text print quotes.
        val text = (v as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("  ".repeat(depth) + v.javaClass.simpleName + (id?.let { " #$it" } ?: "") + text)
        // Children print one level deeper, two spaces per level.
        if (v is ViewGroup) for (i in 0 until v.childCount) printView(v.getChildAt(i), depth + 1)
    }
}
