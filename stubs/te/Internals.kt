// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (reflection helper)
package te

class a_2 { companion object { fun b(target: Any?, method: String) {} } }
