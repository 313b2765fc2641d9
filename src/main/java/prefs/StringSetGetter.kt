/*
 * Reads the string set stored under the fixed key "events", or defaultValue when nothing is stored
 * there.
 */
package prefs

import android.content.SharedPreferences

class StringSetGetter(
    private val defaultValue: Set<String>?
) : (SharedPreferences) -> Set<String>? {

    private val key = "events"

    override operator fun invoke(preferences: SharedPreferences): Set<String>? {
        return preferences.getStringSet(key, defaultValue)
    }
}
