// Stand-in for AppLovin's repackaged ExoPlayer video internals (com.applovin.exoplayer2.m): called members only.
package com.applovin.exoplayer2.m

import android.view.Display
import com.applovin.exoplayer2.g_2
import standin.unreached

class m_2 {
    class b_2 { interface a_2 { fun onDefaultDisplayChanged(display: Display) } }
    companion object { fun a(vararg a: Any?) {} }
}
class n_2 { class a_2 { companion object { fun d(vararg a: Any?) {} } } }
class o_2 { companion object { fun b(bundle: android.os.Bundle?): g_2 = unreached() } }
class b_2 { companion object { fun b(bundle: android.os.Bundle?): g_2 = unreached() } }
