// Stand-in for Firebase Crashlytics' JSON readers (readable rename): called members only.
package json

import android.util.JsonReader

object JsonParsers {
    interface Parser { fun parse(reader: JsonReader?): Any? }
    fun parseObject(reader: JsonReader?): Any? = null
    fun parseItem(reader: JsonReader?): Any? = null
    fun parseValue(reader: JsonReader?): Any? = null
}
