/*
 * Puts a string set under the fixed key "events"; the caller must apply or commit the editor.
 */
package prefs

import android.content.SharedPreferences

class StringSetPutter(
    private val value: Set<String>?
) : (SharedPreferences.Editor) -> Unit {

    private val key = "events"

    override operator fun invoke(editor: SharedPreferences.Editor) {
        editor.putStringSet(key, value)
    }
}
