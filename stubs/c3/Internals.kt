// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (the app's ExoPlayer copy: extractors)
package c3

class c0_2 : s2.h_2()
