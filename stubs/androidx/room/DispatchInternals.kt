// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (R8 lambda classes that carry Room-package names)
package androidx.room

class d0_2(target: Any?, kind: Int)
class h_2(kind: Int)
