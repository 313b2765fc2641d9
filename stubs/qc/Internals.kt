// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (OkHttp's connection pool cleanup, package-private in OkHttp)
package qc

class f_2 { fun a(now: Long): Long = -1L }
