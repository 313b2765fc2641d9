// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (the app's ExoPlayer copy: ad playback state)
package r3

class a_2 : m2.h_2 { companion object { @JvmField val i = a_2(); @JvmField val k: m2.h_2.a_2<a_2> = m2.h_2.a_2 { i } } }
