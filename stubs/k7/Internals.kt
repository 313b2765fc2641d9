// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (Firebase installations)
package k7

class c { fun c(force: Boolean) {} }
class i_2 { fun a(): String = "" }
