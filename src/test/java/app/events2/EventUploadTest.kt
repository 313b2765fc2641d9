/*
 * Checks the analytics path end to end. A logged event is written to the FirebaseAnalytics log and
 * queued in EventStore.pendingEvents as JSON, with its name under the field derision. It is then
 * posted to a collector URL, which the tests point at the local server through a system property.
 * The queue is a shared list that is locked on itself when read. A post the collector refuses
 * leaves the event queued, and process stop and start save and restore the queue.
 */
package app.events2

import androidx.lifecycle.Lifecycle
import app.util3.AnalyticsLogger
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import testing.TestSupport

@RunWith(RobolectricTestRunner::class)
class EventUploadTest {
    private val collector get() = TestSupport.server.base + "collector"

    @Before
    fun setUp() {
        EventStore.pendingEvents.clear()
        // Set again after each test because the refusal test points it at a path that answers 404.
        System.setProperty("iplayer.collector.url", collector)
    }

    @After
    fun tearDown() {
        System.setProperty("iplayer.collector.url", collector)
    }

    private fun pending(name: String) =
        synchronized(EventStore.pendingEvents) { EventStore.pendingEvents.any { JSONObject(it).optString("derision") == name } }

    @Test
    fun loggedEventReachesAnalyticsAndTheCollectorThenLeavesTheQueue() {
        AnalyticsLogger.logEvent("ads_test_and", mapOf("value" to "one"))
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.startsWith("ads_test_and") })
        TestSupport.waitFor(what = "queued") { pending("ads_test_and") }
        // The tests use accept(0L) on EventHelpers to ask for the queue to be sent now.
        EventHelpers.INSTANCE.accept(0L)
        TestSupport.waitFor(what = "posted") {
            TestSupport.server.events("collector").any { JSONObject(it).optJSONObject("ads_test_and")?.optString("value") == "one" }
        }
        TestSupport.waitFor(what = "removed") { !pending("ads_test_and") }
    }

    @Test
    fun eventTheCollectorRefusesIsKeptAcrossARestart() {
        TestSupport.processLifecycle(Lifecycle.Event.ON_START) // the app is in use
        System.setProperty("iplayer.collector.url", TestSupport.server.base + "refused") // answered 404
        AnalyticsLogger.logEvent("ads_kept_and", null)
        TestSupport.waitFor(what = "queued") { pending("ads_kept_and") }
        EventHelpers.INSTANCE.accept(0L)
        // A refused post leaves no event to wait for, so the test sleeps and idles to let the
        // attempt finish before checking that the event is still queued.
        Thread.sleep(500)
        TestSupport.idle(100)
        assertTrue(pending("ads_kept_and"))
        TestSupport.processLifecycle(Lifecycle.Event.ON_STOP) // to the background: the queue is saved
        EventStore.pendingEvents.clear() // the process ends
        TestSupport.processLifecycle(Lifecycle.Event.ON_START) // and the app starts again: the queue is restored
        TestSupport.processLifecycle(Lifecycle.Event.ON_STOP)
        assertTrue(pending("ads_kept_and"))
    }
}
