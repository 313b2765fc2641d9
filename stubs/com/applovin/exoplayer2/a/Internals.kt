// Stand-in for AppLovin's repackaged ExoPlayer analytics internals (com.applovin.exoplayer2.a): called members only.
package com.applovin.exoplayer2.a

class a_2 {
    companion object {
        fun K(vararg a: Any?) {}
        fun d0(vararg a: Any?) {}
        fun u(vararg a: Any?) {}
        fun m(vararg a: Any?) {}
        fun j0(vararg a: Any?) {}
        fun g0(vararg a: Any?) {}
        fun E(vararg a: Any?) {}
        fun v(vararg a: Any?) {}
        fun x(vararg a: Any?) {}
        fun c(vararg a: Any?) {}
        fun T(vararg a: Any?) {}
        fun M(vararg a: Any?) {}
        fun k(vararg a: Any?) {}
        fun h0(vararg a: Any?) {}
        fun c0(vararg a: Any?) {}
        fun b0(vararg a: Any?) {}
        fun p(vararg a: Any?) {}
    }
}

interface b_2 { class a_2 }

class r_2(a: Any?, b: Any?, c: Any?, kind: Int) : Runnable { override fun run() {} }
