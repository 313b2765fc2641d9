package start

import android.app.Activity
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
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

/**
 * The program's start in its host here, Robolectric (README: "Start"). Boots TheApplication from the manifest,
 * opens the launcher activity (with -Dstart.uri=... as its VIEW data), lets it run for -Dstart.seconds (default 12)
 * of the main looper's time, and prints what the screen shows: each visible view's class, id and text.
 */
@RunWith(RobolectricTestRunner::class)
class StartProgram {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication() as TheApplication
        println("== application ${app.javaClass.name} started")
        val db = TheApplication.database!!.openHelper.readableDatabase
        println("== database version ${db.version}")
        db.query("SELECT name FROM sqlite_master WHERE type='table' ORDER BY name").use {
            while (it.moveToNext()) println("   table ${it.getString(0)}")
        }
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        if (launch == null) {
            println("== no launcher activity in the build yet")
            return
        }
        System.getProperty("start.uri")?.let { launch.action = Intent.ACTION_VIEW; launch.data = Uri.parse(it) }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(launch.component!!.className) as Class<out Activity>
        println("== launcher ${cls.name}")
        var activity: Activity = Robolectric.buildActivity(cls, launch).setup().get()
        val seconds = (System.getProperty("start.seconds") ?: "12").toLong()
        repeat(seconds.toInt() * 10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        val next = shadowOf(activity).nextStartedActivity
        if (next != null) {
            println("== ${cls.simpleName} started ${next.component?.className}")
            @Suppress("UNCHECKED_CAST")
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<out Activity>, next).setup().get()
            repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        }
        println("== screen of ${activity.javaClass.name}")
        printView(activity.window.decorView, 0)
    }

    private fun printView(v: View, depth: Int) {
        if (v.visibility != View.VISIBLE) return
        val id = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        val text = (v as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("  ".repeat(depth) + v.javaClass.simpleName + (id?.let { " #$it" } ?: "") + text)
        if (v is ViewGroup) for (i in 0 until v.childCount) printView(v.getChildAt(i), depth + 1)
    }
}
