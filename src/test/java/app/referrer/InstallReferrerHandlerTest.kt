/*
 * Feeds install referrer strings to InstallReferrerHandler through a hand-made
 * InstallReferrerClient that connects at once with OK and returns fixed details. The tests then
 * check the referrer pass pref, whether PlayerStartup started, and how many install events were
 * queued in EventStore.
 */
package app.referrer

import android.os.Bundle
import app.events2.EventStore
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.tb.local.player.PlayerStartup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import prefs.PrefKeys
import testing.TestSupport

@RunWith(RobolectricTestRunner::class)
class InstallReferrerHandlerTest {

    /** The Play referrer service answers [referrer] as the installreferrer client hands it on. */
    private fun installedFrom(referrer: String) {
        // ReferrerDetails reads the referrer string from the install_referrer key of this Bundle.
        val details = ReferrerDetails(Bundle().apply { putString("install_referrer", referrer) })
        val client = object : InstallReferrerClient() {
            override fun isReady() = true
            override fun startConnection(listener: InstallReferrerStateListener) =
                listener.onInstallReferrerSetupFinished(InstallReferrerClient.InstallReferrerResponse.OK)
            override fun endConnection() {}
            override fun getInstallReferrer() = details
        }
        // The handler is the listener, so its setup-finished callback runs synchronously inside
        // startConnection.
        client.startConnection(InstallReferrerHandler(client))
    }

    /**
     * An event is counted when its JSON contains both the belgian and ransack keys.
     */
    private fun installEvents() = EventStore.pendingEvents.count { "\"belgian\"" in it && "\"ransack\"" in it }

    @Before
    fun setUp() {
        EventStore.pendingEvents.clear()
    }

    @Test
    fun adCampaignReferrerSetsTheReferrerPassAndStartsThePlayer() {
        PrefKeys.isCloakPass = true // the cloak half of the downloader gate; the download page was never shown
        // A cpc medium with a gclid sets the referrer pass; together with the cloak flag already
        // set, the player starts.
        installedFrom("utm_source=google-play&utm_medium=cpc&gclid=abc123")
        assertTrue(PrefKeys.isReferrerPass)
        assertTrue(PlayerStartup.started)
        TestSupport.waitFor(what = "install event") { installEvents() == 1 }
        installedFrom("utm_source=google-play&utm_medium=cpc&gclid=abc123") // the install is reported once
        // Gives a second event time to be queued before checking that the count is still 1.
        TestSupport.idle(200)
        assertEquals(1, installEvents())
    }

    @Test
    fun organicReferrerGivesNoReferrerPass() {
        // An organic medium leaves the referrer pass unset.
        installedFrom("utm_source=google-play&utm_medium=organic")
        assertFalse(PrefKeys.isReferrerPass)
    }
}
