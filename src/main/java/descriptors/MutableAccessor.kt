package descriptors

import app.function.Mapper

/**
 * Combines PropertyDescriptor and Mapper over the same value type V; refresh is its only own
 * member.
 */
interface MutableAccessor<T, V> : PropertyDescriptor<V>, Mapper<T, V> {
    fun refresh()
}
