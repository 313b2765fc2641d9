// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (Chartboost internals)
package com.chartboost.sdk.impl

class c6_2 { companion object { fun b(vararg a: Any?) {} } }
class g1_2 { companion object { fun b(vararg a: Any?) {} } }
class m8_2 { companion object { fun a(vararg a: Any?) {} } }
class o2_2 { companion object { fun a(vararg a: Any?) {} } }
class q1_2
class z_2 { companion object { fun a(vararg a: Any?) {} } }
class b_2 { companion object { fun a(vararg a: Any?) {} } }
class sa_2 { interface b_2 { fun a() } }
class ra_2(context: android.content.Context) : android.view.View(context)
