// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (Firebase platform info)
package f8

class f_2 { interface a_2<T> { fun e(t: T): String } }
