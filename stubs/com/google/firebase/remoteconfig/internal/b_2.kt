// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (Firebase Remote Config fetch handler)
package com.google.firebase.remoteconfig.internal

import android.content.SharedPreferences
import com.google.android.gms.tasks.Task

class b_2(@JvmField val h: Metadata) {
    class Metadata(@JvmField val a: SharedPreferences) { @JvmField val b = Any(); fun g() {}; fun f() {} }
    fun c(time: Long, task: Task<Any?>, headers: MutableMap<String, String>): Any? = task
}
