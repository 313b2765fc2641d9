// Stand-in for AppLovin's repackaged ExoPlayer extractor internals: called members only.
package com.applovin.exoplayer2.e.j

import com.applovin.exoplayer2.e.h_2
import standin.unreached
class a_2 { companion object { fun d(): Array<h_2> = unreached() } }
