// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (Firebase Performance transport)
package c8

import android.content.Context
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

class d_2 {
    class App { fun a() {}; lateinit var a: Context; val c_3 = Options() }
    class Options { val b: String = "" }
    val f = App(); lateinit var l: Context; var q: String = ""; lateinit var m: u7.a_2; lateinit var n: c
    lateinit var o: t7.a_2; var j: a_2? = null; val i: Any? = null; lateinit var p: e8.Builder
    val e_3 = AtomicBoolean(); val d = ConcurrentLinkedQueue<Any?>(); val k: Executor = Executor { it.run() }; var s = false
    fun d(builder: e8.Builder, state: e8.d_2) {}
    companion object { val u: Any? = null }
}
class c(context: Context, rate: d8.g_2) {
    val d = Rates(); val e_3 = Flag()
    class Rates { var d: Any? = null; var e: Any? = null; val g: Any? = null; val h: Any? = null; val i: Any? = null; val j: Any? = null }
    class Flag { fun a(enabled: Boolean) {} }
}
class a_2(i: Any?, name: String)
