// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only.
package com.applovin.exoplayer2.b

class g_2 { class a_2 { companion object { fun h(vararg a: Any?) {} } } }
