// Stand-in for Firebase Performance's AppStartTrace (internals as the dispatch classes name them): called members only.
package com.google.firebase.perf.metrics

import d8.i_2

class AppStartTrace {
    var r: i_2? = null; val n = i_2(); val l = i_2(); val m = i_2(); val g = e8.Builder()
    val t = Session(); val d = Sender()
    class Session { fun c(): Any? = null }
    class Sender { fun c(metric: e8.m_2, state: e8.d_2) {} }
    fun a(): i_2 = i_2(); fun c(): i_2 = i_2(); fun e(builder: e8.Builder) {}
}
