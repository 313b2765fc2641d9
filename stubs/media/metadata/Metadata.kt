// Stand-in for ExoPlayer's Metadata (readable rename).
package media.metadata

class Metadata
