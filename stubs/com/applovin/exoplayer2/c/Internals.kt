// Stand-in for AppLovin's repackaged ExoPlayer decoder internals (com.applovin.exoplayer2.c): called members only.
package com.applovin.exoplayer2.c

open class i_2 { interface a_2 { fun releaseOutputBuffer(buffer: i_2) } }
class e
