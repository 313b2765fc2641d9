// Stand-in for ExoPlayer's AnalyticsListener (readable rename): called members only.
package media.analytics

import media.PlaybackParameters

interface AnalyticsListener {
    fun onSessionReleased() {}
    fun onKeysRemoved() {}
    fun onKeysRestored() {}
    fun onSessionAcquired() {}
    fun onSessionError() {}
    fun onDrmKeysLoaded() {}
    fun onPlaybackParametersChanged(parameters: PlaybackParameters) {}
    fun onRenderedFirstFrame() {}
    fun onSeekProcessed() {}
}
