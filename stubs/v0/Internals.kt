// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (Facebook SDK settings)
package v0

class l0_2 {
    class Setting { fun a(): Boolean = false }
    companion object { fun a(): Boolean = false; fun c() {}; @JvmField val h = Setting() }
}
class r_2 { companion object { var n = false; fun c(): java.util.concurrent.Executor = java.util.concurrent.Executor { it.run() } } }
