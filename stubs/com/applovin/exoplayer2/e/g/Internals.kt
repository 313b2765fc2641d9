// Stand-in for AppLovin's repackaged ExoPlayer extractor internals: called members only.
package com.applovin.exoplayer2.e.g

import com.applovin.exoplayer2.e.h_2
import standin.unreached
class g_2 { companion object { fun g(): Array<h_2> = unreached() } }
