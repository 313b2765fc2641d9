/*
 * Writes a value under a PrefDelegate's key, choosing the Prefs putter by the value's runtime
 * type. A null value, or any other type, writes nothing.
 */
package prefs

class PrefSetter(
    private val value: Any?,
    private val pref: PrefDelegate<Any>
) : (Prefs) -> Unit {

    override operator fun invoke(prefs: Prefs) {
        // 使用其中名称
        val key = pref.key

        if (value is String) {
            prefs.putString(key, value)
        } else if (value is Boolean) {
            prefs.putBoolean(key, value)
        } else if (value is Long) {
            prefs.putLong(key, value)
        } else if (value is Int) {
            prefs.putInt(key, value)
        }
    }
}
