// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (Chartboost impressions)
package r2

class a_2 { fun d(o: Any?) {} }
class f_2 { fun p(a: Any?, b: Any?) {}; fun w(a: Any?, b: Any?) {}; class a_2(@JvmField val a: Any?, @JvmField val b: Any?) }
