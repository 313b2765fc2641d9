// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (Chartboost caching)
package o2

class j_2 { class a_2(@JvmField val b: Cache) { class Cache { fun l(show: q2.e) {} } } }
