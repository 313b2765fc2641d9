// Stand-in for ExoPlayer's Player, PlayerImpl, PlaybackInfo and PlaybackParameters internals (readable rename): called members only.
package media

import media.metadata.Metadata
import media.util.FlagSet

open class Player {
    interface Listener {
        fun onEvents(player: Player, events: Events) {}
        fun onPlaybackStateChanged(state: Int) {}
        fun onMetadata(metadata: Metadata) {}
    }
    class Events(val flags: FlagSet)
}

class PlayerImpl(val wrapper: Player)
class PlaybackInfo(val playbackState: Int)
class PlaybackParameters
