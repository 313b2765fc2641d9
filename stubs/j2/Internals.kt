// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (Google datatransport synchronization guard)
package j2

class b_2 { interface a_2<T> { fun execute(): Any? } }
