/*
 * Runs SplashActivity until it hands over, then opens MainActivity from the intent Splash started.
 * Any open ad is dismissed during the wait. The test checks that Main shows the home tab on page 0
 * with its HomeFragment resumed and visible.
 */
package com.tb.local.player.act

import android.app.AlertDialog
import android.content.Intent
import androidx.viewpager2.widget.ViewPager2
import com.tb.local.player.MainActivity
import home.HomeFragment
import iplayer.video.mdisk.terabox.com.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.TestSupport

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Test
    fun splashEndsOnMainWithTheHomeTab() {
        // Cleared so a MainActivity left from another test does not make Splash hand over at once.
        MainActivity.ready = false
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next: Intent? = null
        // Allows up to 20 s. Each poll first dismisses a showing AlertDialog with its positive
        // button, then checks whether Splash has started anything.
        TestSupport.waitFor(20_000, "Splash to hand over") {
            // The open ad (when the cap and interval allow one) is closed as a user would.
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
                ?.getButton(AlertDialog.BUTTON_POSITIVE)?.performClick()
            next = shadowOf(splash).nextStartedActivity
            next != null
        }
        assertEquals(MainActivity::class.java.name, next!!.component?.className)
        // Splash finishes itself once it hands over.
        assertTrue(splash.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        TestSupport.idle()
        assertEquals(0, main.requireViewById<ViewPager2>(R.id.view_pager).currentItem)
        val home = main.supportFragmentManager.fragments.single { it is HomeFragment }
        assertTrue(home.isResumed && home.requireView().isShown)
        // The flag is set again once Main is set up.
        assertTrue(MainActivity.ready)
    }
}
