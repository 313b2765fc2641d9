// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (window transition helper)
package me

class a_2(@JvmField val a: Any, @JvmField val c_3: Controller) { class Controller { fun a() {} } }
