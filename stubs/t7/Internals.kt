// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (Firebase Performance app state)
package t7

class a_2 { fun d(ref: java.lang.ref.WeakReference<Any?>) {}; companion object { fun a(): a_2 = a_2() } }
