// Stand-in for ExoPlayer's Format as the app's copy names it (readable rename): called members only.
package format

class TrackFormat(val label: String?, val key: Any)
