// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (Google datatransport API)
package y1

enum class d_2 { DEFAULT, VERY_LOW, HIGHEST }
interface e<A, B>
interface f_2<T>
interface h_2 { fun b(error: Exception?) }
