// Stand-in for ExoPlayer extractor internals (readable renames): called members only.
package extractor

import android.net.Uri

interface StreamExtractor
interface ExtractorSource { fun extractorsFor(uri: Uri?, map: Map<*, *>?): Array<StreamExtractor> }
class BinarySeeker { interface TimestampConverter { fun timeUsToTargetTime(l: Long): Long } }
class StreamMetadata(val sampleRate: Int, val totalSamples: Long)
