// Stand-in for SDK-internal types (Facebook SDK / its ExoPlayer copy) as anr/ names them: called members only.
package r4

object Sizes {
    const val value = 0
}
