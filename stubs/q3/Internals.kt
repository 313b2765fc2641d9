// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (the app's ExoPlayer copy: media sources)
package q3

class a0_2 {
    @JvmField var t: Any? = null; @JvmField var A: s2.u_2? = null; @JvmField var B = 0L; @JvmField var C = false; @JvmField var D = 0
    @JvmField var H = 0L; @JvmField var i: Any? = null; @JvmField var x = false; @JvmField var N = false; @JvmField val s = Host()
    fun m() {}
    class Host { fun d(source: a0_2) {} }
}
class b0_2 { fun x(durationUs: Long, seekable: Boolean, live: Boolean) {} }
class l0_2(id: String, vararg formats: m2.m0_2?) : m2.h_2 { @JvmField val c: Int = formats.size }
class o_2
class r_2
class u_2 { class b_2 }
class w_2 {
    fun C(window: Int, id: u_2.b_2?, info: o_2, data: r_2) {}
    fun u(window: Int, id: u_2.b_2, data: r_2) {}
    class a_2(@JvmField val a: Int, @JvmField val b: u_2.b_2?)
}
