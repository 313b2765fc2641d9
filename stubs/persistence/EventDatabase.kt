// Stand-in for Google datatransport's SQLiteEventStore internals (readable renames): called members only.
package persistence

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import transport.EventQuery

class EventDatabase(val config: Config) {
    interface Function { fun apply(value: Any): Any }
    class Config { fun batchSize(): Int = 0 }
    class Metadata(val name: String, val value: String)
    fun queryEvents(db: SQLiteDatabase, query: EventQuery, limit: Int): MutableList<Any?> = ArrayList()
    /**
     * Only closes the cursor and never calls the reader; datatransport's tryWithCursor applies its
     * function to the cursor first.
     */
    companion object { fun readCursor(cursor: Cursor, reader: Any?) { cursor.close() } }
}

class PersistedEvent(private val id: Long, private val query: EventQuery, private val event: Event) {
    fun id(): Long = id; fun query(): EventQuery = query; fun event(): Event = event
    class Event { fun toBuilder(): Builder = Builder() }
    class Builder { fun addMetadata(name: String, value: String): Builder = this; fun build(): Event = Event() }
}

class StoredEvent(id: Long, query: EventQuery, event: PersistedEvent.Event)
