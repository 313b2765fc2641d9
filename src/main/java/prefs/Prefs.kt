/*
 * Declares four typed getter and setter pairs. getString alone is nullable, so callers must handle
 * null even when they pass a default.
 */
package prefs

/**
 * Typed key-value storage that PrefGetter and PrefSetter read and write through.
 */
interface Prefs {
    fun getBoolean(key: String, defaultValue: Boolean): Boolean
    fun getInt(key: String, defaultValue: Int): Int
    fun getLong(key: String, defaultValue: Long): Long
    fun getString(key: String, defaultValue: String): String?
    fun putBoolean(key: String, value: Boolean)
    fun putInt(key: String, value: Int)
    fun putLong(key: String, value: Long)
    fun putString(key: String, value: String)
}
