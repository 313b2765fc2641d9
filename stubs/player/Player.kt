// Stand-in for ExoPlayer 2.18 player internals as the app's obfuscated copy names them (readable renames): called members only.
package player

import android.net.Uri
import android.os.Bundle

interface BundleCodec { fun interface Creator { fun fromBundle(bundle: Bundle): BundleCodec } }

class PlayerEvents {
    interface Listener {
        fun onIsPlayingChanged(playing: Boolean) {}
        fun onMediaMetadataChanged(details: MediaDetails?) {}
        fun onAvailableCommandsChanged(commands: Any?) {}
        fun onSeekProcessed() {}
        fun onPlayerError(error: PlaybackFailure) {}
    }
}

class PlaybackInfo
class MediaDetails
/**
 * isPlaying is fixed at false here; ExoPlayer's version is true only when the player is ready, set
 * to play and not suppressed.
 */
class PlayerImpl(val availableCommands: Any?) { companion object { fun isPlaying(info: PlaybackInfo?): Boolean = false } }

class MediaEntry {
    class Clipping {
        class Builder { var startMs = 0L; var endMs = Long.MIN_VALUE; var relativeToLive = false; var relativeToDefault = false; var startsAtKeyFrame = false }
        companion object { fun keyFor(i: Int): String = Integer.toString(i, 36) }
    }
    class ClippingProps(builder: Clipping.Builder) : BundleCodec
    class RequestInfo(builder: Builder) : BundleCodec {
        class Builder { var uri: Uri? = null; var query: String? = null; var extras: Bundle? = null }
        companion object { fun keyFor(i: Int): String = Integer.toString(i, 36) }
    }
}

class TrackSummary {
    class Group(group: source.TrackGroupInfo, adaptive: Boolean, support: IntArray, selected: BooleanArray) : BundleCodec {
        companion object { fun keyFor(i: Int): String = Integer.toString(i, 36) }
    }
}

open class TimeoutFailure(code: Int) : RuntimeException()
class PlaybackFailure(type: Int, cause: Throwable?, code: Int) : Exception(cause)
