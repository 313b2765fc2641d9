// Stand-in for AppLovin's repackaged ExoPlayer extractor internals: called members only.
package com.applovin.exoplayer2.e.e

import com.applovin.exoplayer2.e.h_2
import standin.unreached
class d_2 { companion object { fun i(): Array<h_2> = unreached() } }
