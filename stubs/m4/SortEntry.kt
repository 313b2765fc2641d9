// Stand-in for SDK-internal types (Facebook SDK / its ExoPlayer copy) as anr/ names them: called members only.
package m4

class SortEntry(@JvmField val order: Long)
