// Stand-in for AppLovin's repackaged ExoPlayer codec internals (com.applovin.exoplayer2.i): called members only.
package com.applovin.exoplayer2.i

import com.applovin.exoplayer2.g_2
import standin.unreached

class d_2 { fun a(buffer: k_2) {} }
class k_2
class a_2 { companion object { fun b(bundle: android.os.Bundle?): g_2 = unreached() } }
