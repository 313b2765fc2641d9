/*
 * Holds shared filter state; removeBlocked edits the given list in place, dropping each entry
 * whose f value is in blockedIds, and does nothing while enabled is false.
 */
package app.events

import androidx.annotation.RestrictTo
import com.facebook.appevents.d_2

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object EventFilter {
    val blockedIds = HashSet<Any>()
    val events = ArrayList<Any>()
    var enabled = false

    class EventGroup(val name: String, items: ArrayList<String>) {
        var items: List<String> = items
    }

    // Drops every event whose name is blocked, when filtering is enabled.
    @JvmStatic
    fun removeBlocked(events: ArrayList<*>) {
        if (!enabled) return

        val iterator = events.iterator()
        while (iterator.hasNext()) {
            // Every element must be a d_2; any other type makes this cast throw.
            val event = iterator.next() as d_2
            if (event.f in blockedIds) {
                iterator.remove()
            }
        }
    }
}
