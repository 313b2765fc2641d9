/*
 * Writes two PrefKeys values, then replaces PrefsStore.instance with a new store over
 * TheApplication.PREFS_NAME. Both values must read back from the new store, and isCloakPass, never
 * written here, must read false.
 */
package prefs

import org.robolectric.RuntimeEnvironment
import com.tb.local.player.TheApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrefKeysTest {

    @Test
    fun valueWrittenIsReadBackAfterTheStoreIsReopened() {
        PrefKeys.lastBrowserLoadUrl = "https://example.org/page"
        PrefKeys.firstOpenTime = 1234L
        PrefsStore.instance = PrefsStore(RuntimeEnvironment.getApplication() as TheApplication, TheApplication.PREFS_NAME)
        assertEquals("https://example.org/page", PrefKeys.lastBrowserLoadUrl)
        assertEquals(1234L, PrefKeys.firstOpenTime)
        assertEquals(false, PrefKeys.isCloakPass)
    }
}
