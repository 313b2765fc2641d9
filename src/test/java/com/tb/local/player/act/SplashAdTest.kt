/*
 * Checks the two ways Splash can end. With network, an open ad dialog appears, closing it starts
 * Main, and the day's show count is saved under the current key. Without network, no ad appears
 * and Main opens only after the splash time runs out. setUp clears ad caches, counters and show
 * times so each test starts able to request and show an ad.
 */
package com.tb.local.player.act

import android.app.AlertDialog
import android.content.Context
import android.net.ConnectivityManager
import ads.loader.AdCache
import ads.loader.AdState
import com.tb.local.player.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import prefs.PrefKeys
import testing.TestSupport

@RunWith(RobolectricTestRunner::class)
class SplashAdTest {

    @Before
    fun setUp() {
        MainActivity.ready = false // a Main left by another test would make Splash hand over at once
        // Clears cached ads, the saved day count, the last request time and earlier show times, so
        // neither the cap nor the interval blocks the ad.
        AdCache.entries.clear()
        PrefKeys.mDayShowAdCount = ""
        AdState.refresh()
        AdState.lastRequestTime = 0L
        AdState.lastShowTimes.clear()
    }

    @Test
    fun openAdIsShownThenClosingItOpensMain() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        TestSupport.idle(500)
        val ad = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(ad.isShowing)
        ad.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        TestSupport.idle(100)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        // After a show, the saved count string begins with the current key, before its first
        // comma.
        assertEquals(AdState.currentKey(), PrefKeys.mDayShowAdCount.substringBefore(","))
    }

    @Test
    fun withoutNetworkNoAdAndMainOpensWhenTheTimeRunsOut() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network is how this test takes the device offline.
        shadowOf(cm).setActiveNetworkInfo(null)
        ShadowChoreographer.setPaused(true) // frames follow the clock instead of running the splash animation at once
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // 90 × 100 ms is 9 s of clock with no dialog and no handover. The next 15 steps, to 10.5
        // s, must open Main, so the splash time falls between the two.
        repeat(90) { TestSupport.idle(100) }
        assertNull(ShadowDialog.getLatestDialog())
        assertNull(shadowOf(splash).nextStartedActivity)
        repeat(15) { TestSupport.idle(100) }
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }
}
