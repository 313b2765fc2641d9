// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (Facebook app events)
package com.facebook.appevents

import android.content.SharedPreferences
import android.os.Bundle
import java.util.concurrent.atomic.AtomicBoolean

class m_2 { fun c(name: String, params: Bundle) {} }
class u_2 { object Init { fun a() {} }; companion object { val d = AtomicBoolean(); val a = Init; lateinit var c: SharedPreferences } }
class f_2 { class Store { fun a(id: a_2, events: Any?) {} }; companion object { fun a(): Store = Store(); fun b(store: Store) {} } }
class t_2 { fun c(): Any? = null }
class a_2
class j_2
class b_2(kind: Int) : Runnable { override fun run() {} }
