// Stand-in for AppLovin's repackaged ExoPlayer internals: the bundleable type and its creator.
package com.applovin.exoplayer2;

public interface g_2 {
    interface a_2 { g_2 fromBundle_2(android.os.Bundle bundle); }
}
