/*
 * Opens MainActivity's settings panel and checks it end to end in one test. It checks that the
 * cache size shows the bytes placed in cacheDir, that clearing takes a confirming dialog and
 * empties the cache, and that the privacy and terms rows start WebViewActivity with a data_url
 * extra while feedback starts a mailto SENDTO intent.
 */
package com.tb.local.player

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.tb.local.player.act.WebViewActivity
import iplayer.video.mdisk.terabox.com.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.TestSupport
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingsPanelTest {

    @Test
    fun panelShowsAndClearsTheCacheAndOpensItsPages() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Empties cacheDir first, so the shown size counts only the 20 × 1024-byte file, displayed
        // as "20K".
        main.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
        val cached = File(main.cacheDir, "clip.part").apply { writeBytes(ByteArray(20 * 1024)) }
        main.requireViewById<View>(R.id.iv_setting).performClick()
        val size = main.requireViewById<TextView>(R.id.tv_cache_size)
        TestSupport.waitFor(what = "cache size") { size.text.toString() == "20K" }

        main.requireViewById<View>(R.id.layout_clear_cache).performClick()
        // The clear only happens after the latest dialog's tv_delete is tapped; afterwards the
        // size reads "0M".
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.tv_delete).performClick()
        TestSupport.waitFor(what = "cache cleared") { !cached.exists() }
        assertEquals("0M", size.text.toString())

        main.requireViewById<View>(R.id.layout_privacy).performClick()
        // Each row click only records an intent, and nextStartedActivity hands them back in the
        // order they were started.
        var next = shadowOf(main).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, next.component?.className)
        assertEquals("https://videoapp.example/privacy/", next.getStringExtra("data_url"))
        main.requireViewById<View>(R.id.layout_terms).performClick()
        assertEquals("https://videoapp.example/terms/", shadowOf(main).nextStartedActivity.getStringExtra("data_url"))
        main.requireViewById<View>(R.id.layout_feedback).performClick()
        next = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, next.action)
        assertEquals("mailto", next.data?.scheme)
    }
}
