// Stand-in for SDK-internal types (Facebook SDK / its ExoPlayer copy) as anr/ names them: called members only.
package o3

class TimedEntry(@JvmField val time: Long)

object StoreConstants {
    object Defaults {
        const val value = 0
    }
}
