// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (file picker internals)
package d1

class g_2 { interface a_2 { fun b(f: java.io.File) } }
