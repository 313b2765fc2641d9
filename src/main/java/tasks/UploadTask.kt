/*
 * Moves the event set between AppEventStore and a preferences file, and both kinds open the same
 * file name. Any exception, including a missing application instance, is printed and swallowed.
 */
package tasks

import ads.loader.AppEventStore
import com.tb.local.player.TheApplication
import prefs.PrefsStore
import prefs.StringSetGetter
import prefs.StringSetPutter

/** Kind 2 saves the pending app events to prefs; any other kind restores them from there. */
class UploadTask(private val kind: Int) : Runnable {
    override fun run() {
        try {
            val store = PrefsStore(TheApplication.instance!!, "iplayer_app_event_cache")
            if (kind == 2) {
                // Saving writes a HashSet copy of the events, not the live collection.
                store.edit(StringSetPutter(HashSet(AppEventStore.events)))
            } else {
                // Restoring passes an empty set as the default and adds whatever was read to
                // AppEventStore.
                store.read(StringSetGetter(HashSet()))?.let { AppEventStore.events.addAll(it) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
