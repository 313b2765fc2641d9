/*
 * Reads a PrefDelegate's value from Prefs, choosing the typed getter by the runtime type of its
 * default.
 */
package prefs

class PrefGetter(
    private val pref: PrefDelegate<Any>
) : (Prefs) -> Any? {

    override operator fun invoke(prefs: Prefs): Any? {
        val defaultValue = pref.defaultValue

        val key = pref.key

        // 按默认值的类型读取，未知类型直接返回默认值
        return if (defaultValue is String) {
            // With a default of "" this uses getString, with 0L it uses getLong, and with 0 it
            // uses getInt.
            prefs.getString(key, defaultValue)
        } else if (defaultValue is Boolean) {
            prefs.getBoolean(key, defaultValue)
        } else if (defaultValue is Long) {
            prefs.getLong(key, defaultValue)
        } else if (defaultValue is Int) {
            prefs.getInt(key, defaultValue)
        } else {
            defaultValue
        }
    }

}
