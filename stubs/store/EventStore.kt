// Stand-in for Google datatransport's EventStore and its jobs (readable renames): called members only.
package store

import transport.EventQuery

open class EventStore {
    /**
     * Always null here, not datatransport's stored events.
     */
    fun loadBatch(query: EventQuery): Any? = null
    fun hasPending(query: EventQuery): Any? = false
    interface Query { fun apply(o: Any?): Any? }
}

fun interface StoreJob { fun perform(): Any? }
