// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (InMobi internals)
package com.inmobi.media

interface ab_2 { fun finish() }
class cx { companion object { fun b(o: cx) {}; fun c(o: cx, s: String) {} } }
class da { companion object { fun a(o: da) {} } }
class ei { companion object { fun b(view: android.view.View?, o: Any?) {} } }
class ek { interface a_2 { fun onImpressed(view: android.view.View?, o: Any?) } }
