// Stand-in for ExoPlayer's DefaultTrackSelector internals (readable rename): called members only.
package media.trackselection

import com.google.common.collect.ImmutableList
import media.source.TrackGroup

class TrackSelector {
    class TrackInfo { fun interface Factory { fun create(groupIndex: Int, group: TrackGroup, support: IntArray): ImmutableList<VideoTrackInfo> } }
    class Parameters(val viewportWidth: Int, val viewportHeight: Int, val viewportOrientationMayChange: Boolean)
    /**
     * This stub ignores every argument, unlike ExoPlayer's VideoTrackInfo, which scores the track
     * from them.
     */
    class VideoTrackInfo(groupIndex: Int, group: TrackGroup, index: Int, parameters: Parameters, support: Int, groupSupport: Int, withinMaxPixels: Boolean)
}
