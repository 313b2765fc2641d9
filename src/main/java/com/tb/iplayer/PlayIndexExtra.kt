/*
 * Intent initializer that stores index under init_play_idx, where VideoPlayActivity reads its
 * starting playlist position.
 */
package com.tb.iplayer

import android.content.Intent

class PlayIndexExtra(
    val index: Int
) : Function1<Intent, Unit> {
    override operator fun invoke(intent: Intent) {
        intent.putExtra("init_play_idx", this.index)
    }
}
