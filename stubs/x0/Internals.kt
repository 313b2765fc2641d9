// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (Facebook event processing)
package x0

class f_2 { companion object { val a: Array<Int?> = emptyArray(); val b: Array<Int?> = emptyArray(); var e_3 = 0; fun b(): MutableList<Any?> = ArrayList() } }
