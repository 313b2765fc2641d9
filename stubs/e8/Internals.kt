// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (Firebase Performance protos)
package e8

open class Builder {
    @JvmField val d: Any? = null
    fun u(name: String) {}; fun s(start: Long) {}; fun t(duration: Long) {}; fun o() {}; fun q(metric: Any?) {}
    fun m(): m_2 = m_2()
}
class m_2 { companion object { fun P(): Builder = Builder(); fun z(d: Any?, list: List<m_2>) {}; fun B(d: Any?, session: Any?) {} } }
class c { companion object { fun H(): Builder = Builder(); fun w(d: Any?, appId: String?) {}; fun A(d: Any?, info: a_2) {} } }
class a_2 { companion object { fun C(): Builder = Builder(); fun w(d: a_2, name: String?) {}; fun x(d: a_2) {}; fun y(d: a_2, version: String) {} } }
class i_2 {
    fun f(): Int = 0; fun g(out: com.google.protobuf.i_2) {}; fun n(what: String): String = what
    companion object { fun C(): Builder = Builder(); fun y(d: Any?, metric: m_2) {} }
}
enum class d_2 { FOREGROUND_BACKGROUND }
