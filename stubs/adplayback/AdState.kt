// Stand-in for ExoPlayer's AdPlaybackState (readable rename): called members only.
package adplayback

import player.BundleCodec
import standin.unreached

class AdState(adsId: Any?, groups: Array<AdGroup>, resumePositionUs: Long, durationUs: Long, removedGroups: Int) : BundleCodec {
    class AdGroup : BundleCodec { companion object { val creator = BundleCodec.Creator { unreached() } } }
    companion object { fun keyFor(i: Int): String = Integer.toString(i, 36) }
}
