// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (file picker internals)
package e1.c

class b_2 { var g: e1.b_2? = null; var f: java.io.File? = null; val h: Runnable? = null }
