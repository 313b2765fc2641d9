// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (Google datatransport logging)
package f2

class a_2 { companion object { fun c(tag: String): String = "TRuntime." + tag } }
