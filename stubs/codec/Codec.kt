// Stand-in for ExoPlayer's MediaCodecInfo and codec selector hooks (readable renames): called members only.
package codec

class CodecInfo(val name: String)
class CodecSelector { interface ScoreProvider { fun getScore(o: Any?): Int } }
