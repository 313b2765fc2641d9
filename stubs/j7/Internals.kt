// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (Firebase components: deferred providers)
package j7

interface b_2<T> { fun get(): Any? }
class a_2 { interface a_3<T> { fun a(provider: b_2<T>) } }
