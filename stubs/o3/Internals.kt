// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (the app's ExoPlayer copy: loader)
package o3

class l_2 { interface b_2 { fun a() } }
