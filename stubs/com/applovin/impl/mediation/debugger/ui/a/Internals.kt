// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (AppLovin mediation debugger)
package com.applovin.impl.mediation.debugger.ui.a

class d_2 { companion object { fun b(vararg a: Any?) {}; fun d(vararg a: Any?) {} } }
