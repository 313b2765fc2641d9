/*
 * A Gson object constructor that returns an empty LinkedHashMap, which keeps entries in insertion
 * order.
 */
package maps

import com.google.gson.internal.ObjectConstructor

class ParameterizedMapConstructor<K, V> : ObjectConstructor<Any?> {
    override fun construct(): Any? = LinkedHashMap<K, V>()
}
