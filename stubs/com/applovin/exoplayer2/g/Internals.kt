// Stand-in for AppLovin's repackaged ExoPlayer internals (com.applovin.exoplayer2.g): called members only.
package com.applovin.exoplayer2.g

class a_2
