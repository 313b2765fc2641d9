// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (the app's ExoPlayer copy: analytics collector)
package n2

interface b_2 {
    class a_2
    class b_3(flags: r4.l_2, events: Any?)
    fun A0() {}; fun z(time: a_2, data: q3.r_2) {}; fun p() {}; fun r() {}; fun U() {}; fun c0() {}; fun E() {}
    fun H0(size: s4.o_2) {}; fun G0() {}; fun O() {}; fun y0() {}; fun z0() {}; fun K(player: m2.g1_2, events: b_3) {}
    fun F0() {}; fun V() {}; fun C0() {}; fun o0() {}
}

class p_2(val g: Any?, val h: Flusher) {
    class Flusher { fun c() {} }
    fun E(): b_2.a_2 = b_2.a_2()
    fun J(time: b_2.a_2, event: Int, listener: Any?) {}
}
