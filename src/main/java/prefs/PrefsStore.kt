/*
 * Wraps one named SharedPreferences file behind the Prefs interface. Each typed getter reads
 * through getValue, and each typed putter goes through put, so every single-value write opens and
 * applies its own editor. The companion holds two shareable instances.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences

class PrefsStore(
    ctx: Context,
    private val name: String?
) : Prefs {

    companion object {

        var instance: PrefsStore? = null

        var legacyInstance: PrefsStore? = null
    }

    /**
     * The file is opened on first access; mode 0 is Context.MODE_PRIVATE.
     */
    private val mSharedPreferences by lazy { ctx.getSharedPreferences(name, 0) }

    /**
     * All edits made inside one block are applied together, and apply writes them to disk
     * asynchronously.
     */
    fun put(block: SharedPreferences.Editor.() -> Unit) {
        val editor = mSharedPreferences.edit()
        editor.block()
        editor.apply()
    }

    fun edit(block: (SharedPreferences.Editor) -> Unit) = put(block)

    fun <T> read(block: (SharedPreferences) -> T): T = getValue(block)

    fun <T> getValue(block: SharedPreferences.() -> T): T {
        return mSharedPreferences.block()
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return getValue { getBoolean(key, defaultValue) }
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return getValue { getInt(key, defaultValue) }
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        return getValue { getLong(key, defaultValue) }
    }

    /**
     * SharedPreferences.getString returns a platform String?, so the result stays nullable even
     * though the default is not.
     */
    override fun getString(key: String, defaultValue: String): String? {
        return getValue { getString(key, defaultValue) }
    }

    override fun putBoolean(key: String, value: Boolean) {
        put { putBoolean(key, value) }
    }

    override fun putInt(key: String, value: Int) {
        put { putInt(key, value) }
    }

    override fun putLong(key: String, value: Long) {
        put { putLong(key, value) }
    }

    override fun putString(key: String, value: String) {
        put { putString(key, value) }
    }

}
