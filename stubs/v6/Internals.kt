// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (Firebase Crashlytics transport)
package v6

class c(@JvmField val h: y1.f_2<r6.b0_2>)
