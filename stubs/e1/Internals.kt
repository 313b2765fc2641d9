// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (file picker internals)
package e1

class b_2
