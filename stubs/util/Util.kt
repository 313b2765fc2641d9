// Stand-in for ExoPlayer's Util, Assertions and ListenerSet helpers as the app's copy names them (readable renames): called members only.
package util

object Checks { fun checkArgument(ok: Boolean) { require(ok) } }

object CommonUtil {
    val sdkInt: Int = android.os.Build.VERSION.SDK_INT
    /**
     * Throws when min > max; ExoPlayer's returns min then.
     */
    fun constrainValue(value: Long, min: Long, max: Long): Long = value.coerceIn(min, max)
}

class ListenerList { interface Event { fun invoke(o: Any?) } }

interface ValueConsumer { fun accept(o: Any?) }
