// Stand-in for AppLovin's repackaged ExoPlayer ad-playback internals (com.applovin.exoplayer2.h.a): called members only.
package com.applovin.exoplayer2.h.a

import com.applovin.exoplayer2.g_2
import standin.unreached

class a_2 { companion object { fun b(bundle: android.os.Bundle?): g_2 = unreached() } }
