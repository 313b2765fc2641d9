// Stand-in for Google datatransport's scheduler internals (readable renames): called members only.
package scheduler

import store.EventStore
import transport.EventQuery

class TaskHolder(val store: EventStore)

class RescheduleTask(val source: Source, val scheduler: Scheduler) {
    class Source { fun queries(): List<EventQuery> = emptyList() }
    class Scheduler { fun schedule(query: EventQuery, attempt: Int) {} }
}
