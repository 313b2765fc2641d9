// Stand-in for SDK-internal obfuscated types (R8 names) that the project's dispatch classes call: called members only. (AppLovin's repackaged ExoPlayer video internals)
package com.applovin.exoplayer2.m.a

class i_2 { companion object { fun a(o: i_2) {} } }
