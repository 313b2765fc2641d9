// Stand-in for AppLovin's repackaged ExoPlayer extractor internals (com.applovin.exoplayer2.e): called members only.
package com.applovin.exoplayer2.e

import android.net.Uri
import standin.unreached

open class h_2
interface l_2 {
    fun a(uri: Uri?, map: Map<*, *>?): Array<h_2>
    fun createExtractors(): Array<h_2>
}
class b0_2 { companion object { fun a(factory: l_2, uri: Uri?, map: Map<*, *>?): Array<h_2> = unreached() } }
class a_2 { interface d_2 { fun timeUsToTargetTime(l: Long): Long } }
class p_2 { fun a(l: Long): Long = unreached() }
