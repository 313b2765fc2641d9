// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (Facebook view helpers)
package w7

class b_2 { companion object { fun B(view: android.view.View): Boolean = false } }
