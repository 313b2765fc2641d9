// Stand-in for AppLovin's repackaged ExoPlayer source internals (com.applovin.exoplayer2.h): called members only.
package com.applovin.exoplayer2.h

import com.applovin.exoplayer2.g_2
import standin.unreached

class q_2 { class a_2 { companion object { fun b(vararg a: Any?) {}; fun c(vararg a: Any?) {}; fun e(vararg a: Any?) {} } } }
class j_2
class m_2
class ac_2 { companion object { fun b(bundle: android.os.Bundle?): g_2 = unreached() } }
