// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (Facebook internal feature manager and instrumentation)
package com.facebook.internal

class e0_2 { companion object { fun w(): Boolean = false } }
class k_2 { interface a_2 { fun f(enabled: Boolean) }; enum class b_2 { CrashReport, ErrorReport, AnrReport } }
class m_2 { class a_2 { fun a() {} }; companion object { fun c(listener: Any?) {}
    // gatekeepers (AttributionTask): fetch, parse, last fetch time, loading flag
    fun a(): org.json.JSONObject = org.json.JSONObject(); fun d(appId: String, json: org.json.JSONObject) {}; var e = 0L; fun e() {}; val b = java.util.concurrent.atomic.AtomicBoolean() } }
class l_2(callback: Any?, feature: k_2.b_2)
class y_2 { interface a_2 }
