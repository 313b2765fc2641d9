// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (Google datatransport SQLite store)
package i2

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

class p_2 {
    interface a_2<A, B> { fun apply(o: Any?): Any? }
    fun j(): SQLiteDatabase = standin.unreached()
    companion object {
        fun l(db: SQLiteDatabase, context: b2.s_2): Long? = null
        fun r(cursor: Cursor, reader: Any?): Any? = null
    }
}
