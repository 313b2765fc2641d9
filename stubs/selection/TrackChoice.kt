// Stand-in for ExoPlayer's TrackSelectionOverride (readable rename).
package selection

import player.BundleCodec

class TrackChoice(group: source.TrackGroupInfo, tracks: List<Int>) : BundleCodec
