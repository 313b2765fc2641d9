// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (Firebase Performance config)
package u7

class a_2 {
    val a = Remote(); val c_3 = Cache()
    class Remote { fun getRemoteConfigValueOrDefault(key: String, def: Long): Long = def }
    class Cache { fun e(key: String, value: String) {} }
    class Opt { fun b(): Boolean = false; fun a(): String = "" }
    fun d(flag: f_2?): Opt = Opt()
    companion object { fun e(): a_2 = a_2() }
}
class f_2 { companion object { var a: f_2? = null; val b: Map<Long, String> = emptyMap() } }
