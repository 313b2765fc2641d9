// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (the app's ExoPlayer copy: renderers)
package w3

class l_2 { fun j() {} }
class n_2 { fun q() {} }
