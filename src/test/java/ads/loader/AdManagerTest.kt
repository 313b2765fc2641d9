/*
 * Robolectric tests that drive AdManager end to end. Ad JSON goes into the Firebase Remote Config
 * defaults as Base64. Placements listed in PlainAd.noFill get no fill, and shown ads appear as
 * AlertDialogs read through ShadowDialog. TestSupport idles the looper and collects server
 * uploads. setUp and tearDown clear caches, counters and config, so each test starts with no
 * recent show and no daily count.
 */
package ads.loader

import android.app.Activity
import android.app.AlertDialog
import androidx.lifecycle.Lifecycle
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import prefs.PrefKeys
import standin.PlainAd
import testing.TestSupport
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class AdManagerTest {
    private lateinit var screen: ActivityController<Activity>
    private val activity get() = screen.get()

    /**
     * The daily count is cleared before AdState.refresh so the refresh reads it empty. Zeroing the
     * request and show times keeps the interval from blocking the first show.
     */
    @Before
    fun setUp() {
        AdCache.entries.clear()
        AdCache.nativeEntries.clear()
        PrefKeys.mDayShowAdCount = ""
        AdState.refresh()
        AdState.lastRequestTime = 0L
        AdState.lastShowTimes.clear()
        // setup() brings the activity to resumed, so ads have a live screen to show on.
        screen = Robolectric.buildActivity(Activity::class.java).setup()
    }

    @After
    fun tearDown() {
        PlainAd.noFill.clear()
        remoteAdJson("")
        AdConfigHolder.defaultLoadCount = 0
        AdConfigHolder.reload()
    }

    private fun remoteAdJson(json: String) {
        // The value is the Base64 of the JSON; the tests then reload or clear AdConfigHolder so
        // the new JSON is read.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("ad_json_and" to Base64.getEncoder().encodeToString(json.toByteArray())))
    }

    /**
     * Null when no dialog has been shown.
     */
    private fun shownAd() = ShadowDialog.getLatestDialog() as AlertDialog?

    @Test
    fun playEndInterstitialComesThroughTheWaterfallIsConsumedAndThenHeldBack() {
        // MAX first by priority; it has no fill, so the waterfall falls through to AdMob
        remoteAdJson("""{"playEndConfigs":[{"placementId":"admob-inter","priority":1,"adSource":"admob","adType":"Interstitial"},
            {"placementId":"max-inter","priority":5,"adSource":"max","adType":"Interstitial"}],
            "downloadConfigs":[{"placementId":"admob-inter","priority":1,"adSource":"admob","adType":"Interstitial"}]}""")
        // The reload picks up the JSON just set as defaults.
        AdConfigHolder.reload()
        PlainAd.noFill += "max-inter"
        AdManager.requestPlayEndAd("play")
        TestSupport.idle(100)
        // The cached playEnd ad is ready, loaded from the AdMob placement.
        assertTrue(AdCache["playEnd"]!!.cache.isReady())

        // Showing returns true and takes the ad out of AdCache.
        assertTrue(AdManager.showPlayEndAd(activity, AdInfo("play_end"), null))
        TestSupport.idle(100)
        assertTrue(shownAd()!!.isShowing)
        assertNull(AdCache["playEnd"])
        // The positive button closes the shown ad so the flow can go on.
        shownAd()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        TestSupport.idle(100)

        // within the interval no other interstitial shows, even with one loaded
        AdManager.requestDownloadAd("download")
        TestSupport.idle(100)
        // Refused even though a download ad was just requested, because the play-end ad was shown
        // moments earlier.
        assertFalse(AdManager.showDownloadAd(activity, AdInfo("download"), null))
        // past the interval it shows, unless the day's cap is reached
        AdState.lastRequestTime -= 61_000
        AdState.lastShowTimes.clear()
        // A day,count value of today with 100 blocks the show; refresh makes AdState read the pref
        // again.
        PrefKeys.mDayShowAdCount = AdState.currentKey() + ",100"
        AdState.refresh()
        assertFalse(AdManager.showDownloadAd(activity, AdInfo("download"), null))
        // A count of 5 for the same day stays under the cap, so the show goes through.
        PrefKeys.mDayShowAdCount = AdState.currentKey() + ",5"
        AdState.refresh()
        assertTrue(AdManager.showDownloadAd(activity, AdInfo("download"), null))
    }

    @Test
    fun remoteConfigAdJsonReplacesTheAdConfigElseTheDefaultHolds() {
        AdConfigHolder.config = null // as in a fresh process
        // Resetting this with config makes the next request build the config again. The defaults
        // are used here, since tearDown left the remote JSON empty.
        AdConfigHolder.defaultLoadCount = 0
        AdManager.requestPlayEndAd("play")
        // 100 and an admob first entry are the default config's values.
        assertEquals(100, AdConfigHolder.config!!.maxPlayCount)
        assertEquals("admob", AdConfigHolder.config!!.playEndConfigs[0].adSource)

        remoteAdJson("""{"maxPlayCount":3,"playEndConfigs":[{"placementId":"max-inter","priority":1,"adSource":"max","adType":"Interstitial"}]}""")
        AdConfigHolder.config = null
        AdConfigHolder.defaultLoadCount = 0
        AdManager.requestPlayEndAd("play")
        // The remote JSON's values, 3 and a max first entry, now replace the defaults.
        assertEquals(3, AdConfigHolder.config!!.maxPlayCount)
        assertEquals("max", AdConfigHolder.config!!.playEndConfigs[0].adSource)
    }

    @Test
    fun appOpenAdShowsWhenTheAppComesBackToTheForeground() {
        // Sends the process to the background and back, then idles so an open ad can load or show.
        fun backgroundAndBack() {
            TestSupport.processLifecycle(Lifecycle.Event.ON_STOP)
            TestSupport.processLifecycle(Lifecycle.Event.ON_START)
            TestSupport.idle(100)
        }
        backgroundAndBack() // an open ad loads (shown already if one was cached)
        shownAd()?.dismiss()
        AdState.lastRequestTime = 0L // as after the interval
        AdState.lastShowTimes.clear()
        backgroundAndBack()
        // The second return finds an ad loaded and the interval clear, so a dialog shows.
        assertTrue(shownAd()!!.isShowing)
        TestSupport.processLifecycle(Lifecycle.Event.ON_STOP)
    }

    @Test
    fun aShownAdReportsItsRevenueAsAdvProfit() {
        // Counting uploads first lets the search skip events that earlier tests sent.
        val before = TestSupport.server.events("upload").size
        AdManager.requestPlayEndAd("play")
        TestSupport.idle(100)
        // adLevel is what the upload reports as link_id, which is checked below.
        AdManager.showPlayEndAd(activity, AdInfo("play_end").apply { adLevel = "demo123"; adPlacement = "play_end" }, null)
        TestSupport.idle(100)
        // CacheUploader is given 0L, and the profit event is then polled for rather than expected
        // at once.
        CacheUploader.accept(0L)
        // Returns the last upload since that count that is an adv_profit event for the play_end
        // channel, or null.
        fun profit() = TestSupport.server.events("upload").drop(before).map { JSONObject(it) }.lastOrNull { it.getString("event_type") == "adv_profit" && it.getString("channel_id") == "play_end" }
        TestSupport.waitFor(what = "adv_profit upload") { profit() != null }
        val event = profit()!!
        assertEquals("demo123", event.getString("link_id"))
        // Values are compared as strings, as the uploaded JSON carries them.
        assertEquals("1000", event.getString("val"))
        assertEquals("USD", event.getString("cur"))
    }
}
