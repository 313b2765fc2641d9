// Stand-in for ExoPlayer's TrackGroup as the app's copy names it (readable rename): called members only.
package source

import player.BundleCodec
import standin.unreached

class TrackGroupInfo(val length: Int) : BundleCodec {
    /**
     * Here creator always throws; ExoPlayer's TrackGroup.CREATOR rebuilds a group from a Bundle.
     */
    companion object { val creator = BundleCodec.Creator { unreached() } }
}
