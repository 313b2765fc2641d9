// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (OkHttp internals)
package nc

interface b_2
