// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (Firebase components)
package j6

import com.google.firebase.components.ComponentRegistrar

class r_2 { @JvmField val a: MutableSet<Any?> = HashSet(); @JvmField val b: MutableSet<Any?>? = null }
interface f_2 { fun b(registrar: ComponentRegistrar): List<Any?> }
