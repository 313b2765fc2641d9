// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (Firebase Performance build flags)
package s7

class a_2 { companion object { var a = false } }
