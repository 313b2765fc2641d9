// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (the app's ExoPlayer copy: video)
package s4

class n_2 { class a_2(@JvmField val b: Sink) { class Sink { fun a(name: String) {} } } }
class o_2
