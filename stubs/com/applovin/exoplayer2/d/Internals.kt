// Stand-in for AppLovin's repackaged ExoPlayer DRM internals (com.applovin.exoplayer2.d): called members only.
package com.applovin.exoplayer2.d

class g_2 { class a_2 { fun c() {} companion object { fun e(vararg a: Any?) {} } } }
