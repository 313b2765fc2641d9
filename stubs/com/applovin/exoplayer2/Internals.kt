// Stand-in for AppLovin's repackaged ExoPlayer internals (com.applovin.exoplayer2): called members only.
package com.applovin.exoplayer2

import android.os.Bundle
import standin.unreached

class ak(bundle: Bundle?) : g_2
class am
class an : g_2 {
    class a_2 { companion object { fun b(bundle: Bundle?): g_2 = unreached() } }
    interface b_2 { fun b() }
}
class ab_2 { class c { companion object { fun b(bundle: Bundle?): g_2 = unreached() } } }
class ax { companion object { fun c(bundle: Bundle?): g_2 = unreached() } }
class ba_2 { companion object { fun b(bundle: Bundle?): g_2 = unreached() } }
