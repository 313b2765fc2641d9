// Stand-in for AppLovin's repackaged ExoPlayer track-selection internals (com.applovin.exoplayer2.j.c): called members only.
package com.applovin.exoplayer2.j.c

import com.applovin.exoplayer2.g_2
import standin.unreached

class e { companion object { fun b(bundle: android.os.Bundle?): g_2 = unreached() } }
