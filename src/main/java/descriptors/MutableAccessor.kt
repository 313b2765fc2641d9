package descriptors

import kotlin.reflect.KProperty

/**
 * Combines KProperty and a (T) -> V function over the same value type V; refresh is its only own
 * member.
 */
interface MutableAccessor<T, V> : KProperty<V>, (T) -> V {
    fun refresh()
}
