// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (Firebase Crashlytics report JSON)
package s6

import android.util.JsonReader

class a_2 { interface a_3<T> { fun d(reader: JsonReader): T }; companion object { fun d(reader: JsonReader, parser: Any?): r6.c0_2 = r6.c0_2() } }
