/*
 * Holds the shared set of serialized events that EventPayloads adds to, EventHelpers snapshots for
 * upload and ConsentFlushAction removes from, and copies it to or from a PrefsStore through
 * syncEvents.
 */
package app.events2

import com.tb.local.player.TheApplication
import common.UserSession
import prefs.PrefsStore
import prefs.StringSetGetter
import prefs.StringSetPutter

object EventStore {
    @JvmField
    val pendingEvents: MutableSet<String> =
        java.util.Collections.synchronizedSet<String>(HashSet<String>())

    @JvmField
    val cacheHolder = UserSession.createLazy { PrefsStore(TheApplication.instance!!, "iplayer_tba_event_cache") }

    @JvmField
    var isEnabled: Boolean = false

    // true saves the pending events to the cache, false restores them from it
    @JvmStatic
    fun syncEvents(isUpdate: Boolean) {
        val events = pendingEvents
        try {
            val store = cacheHolder.value
            if (isUpdate) {
                store.edit(StringSetPutter(events))
            } else {
                val stored = store.read(StringSetGetter(HashSet<String>()))
                if (stored == null) return
                // An empty or missing cache leaves the events in memory untouched; otherwise they
                // are replaced, not merged.
                if (stored.isNotEmpty()) {
                    events.clear()
                    events.addAll(stored)
                }
            }
        } catch (e: Exception) {
            // Any failure is printed and swallowed, leaving the set as it was.
            e.printStackTrace()
        }
    }

}
