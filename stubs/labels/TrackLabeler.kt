// Stand-in for ExoPlayer's TrackNameProvider (readable rename).
package labels

interface TrackLabeler
