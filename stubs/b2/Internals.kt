// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (Google datatransport runtime)
package b2

class s_2 { fun b(): String = "" }
class n_2
class u_2<T>(val a: Factory) : y1.f_2<T> { class Factory { fun e(priority: y1.d_2): s_2 = s_2() } }
class w_2(val d: Uploader) {
    class Uploader { fun a(context: s_2, attempt: Int) {} }
    companion object { fun a(): w_2 = standin.unreached() }
}
