// Stand-in for AppLovin's repackaged ExoPlayer internals (com.applovin.exoplayer2.l): listener-set event types.
package com.applovin.exoplayer2.l

class p_2 {
    interface a_2 { fun invoke(o: Any?) }
    interface b_2<T> { fun invoke(o: Any?, m_: m_2) }
}

class m_2

interface h_2 { fun accept(o: Any?) }
