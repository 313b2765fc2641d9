// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (Google datatransport uploader)
package h2

class h_2(val i: Counter, val c: Store) {
    class Counter { fun f(count: Long, reason: e2.c.a_2, name: String) {} }
    class Store { fun e(items: Iterable<Nothing>) {} }
}
class j_2(val d: Guard) { class Guard { fun i(block: Any?) {} } }
