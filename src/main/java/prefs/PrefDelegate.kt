/*
 * Every read and write goes to the store, and nothing is cached here.
 */
package prefs

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A PrefKeys property stored in PrefsStore.instance under key; the default fixes the stored type.
 * Before the store is set, reads give the default and writes are dropped. perDay marks a value
 * that carries its own day (the caller writes "day,count").
 */
@Suppress("UNCHECKED_CAST")
class PrefDelegate<T>(val key: String, val defaultValue: T) : ReadWriteProperty<Any?, T> {

    var perDay = false

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val store = PrefsStore.instance ?: return defaultValue
        // The casts are unchecked. A null from PrefGetter falls back to the default, but a value
        // of another type fails with ClassCastException only where the caller uses it as T.
        return (PrefGetter(this as PrefDelegate<Any>)(store) ?: defaultValue) as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val store = PrefsStore.instance ?: return
        // PrefSetter receives the value together with this delegate, whose key and perDay it can
        // read.
        PrefSetter(value, this as PrefDelegate<Any>)(store)
    }
}
