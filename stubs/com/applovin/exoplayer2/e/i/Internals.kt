// Stand-in for AppLovin's repackaged ExoPlayer extractor internals: called members only.
package com.applovin.exoplayer2.e.i

import com.applovin.exoplayer2.e.h_2
import standin.unreached
class e { companion object { fun b(): Array<h_2> = unreached() } }
class a_2 { companion object { fun b(): Array<h_2> = unreached() } }
