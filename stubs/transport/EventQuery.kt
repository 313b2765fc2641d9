// Stand-in for Google datatransport's TransportContext and payload encoder (readable renames): called members only.
package transport

import priority.Priority

open class EventQuery(private val priority: Priority) {
    fun priority(): Priority = priority
    /**
     * Only the priority is kept; datatransport's TransportContext.withPriority also copies backend
     * name and extras.
     */
    fun withPriority(p: Priority): EventQuery = EventQuery(p)
}

interface PayloadEncoder { fun apply(o: Any?): Any? }
