// Stand-in for ExoPlayer's ColorInfo and VideoSize as the app's copy names them (readable renames).
package video

import player.BundleCodec

/**
 * Constructor arguments are dropped, unlike ExoPlayer's ColorInfo and VideoSize, which keep them.
 */
class ColorSpec(space: Int, range: Int, transfer: Int, hdrInfo: ByteArray?) : BundleCodec { companion object { fun keyFor(i: Int): String = Integer.toString(i, 36) } }
class FrameSize(width: Int, height: Int, rotation: Int, ratio: Float) : BundleCodec { companion object { fun keyFor(i: Int): String = Integer.toString(i, 36) } }
