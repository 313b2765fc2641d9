// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (Facebook instrumentation reports)
package o1

import java.io.File

class a_2(@JvmField val a: Any?) {
    constructor(file: File) : this(file as Any?)
    @JvmField val b: Any? = null
    @JvmField val c: Any? = null
}
class b_2(kind: Int) : Comparator<a_2> { override fun compare(x: a_2, y: a_2): Int = 0 }
class c(reports: List<a_2>)
