// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (Google datatransport client metrics)
package e2.c

enum class a_2 { INVALID_PAYLOD }
