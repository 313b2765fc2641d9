package app.events2

/**
 * Clearing here is done for the given snapshot only. If delivery fails, those events stay pending
 * for the next send.
 */
class ConsentFlushAction(private val events: Set<String>) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        if (success) {
            // Drop the events that were delivered
            Thread { EventStore.pendingEvents.removeAll(events) }.start()
        }
    }

}
