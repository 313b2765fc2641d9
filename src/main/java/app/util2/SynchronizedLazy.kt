/*
 * Caches the initializer's result on the first read of value. A volatile read returns an already
 * stored value without locking, and a second check inside the lock keeps concurrent first readers
 * from both running the initializer.
 */
package app.util2

import java.io.Serializable
import app.sentinel.UninitializedValue

/**
 * Lazy value whose initializer runs at most once, guarded by a lock on this instance.
 */
internal class SynchronizedLazy<out T>(initializer: () -> T) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer

    @Volatile private var _value: Any? = UninitializedValue
    private val lock = this

    override val value: T
        get() {
            val _v1 = _value
            if (_v1 !== UninitializedValue) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            return synchronized(lock) {
                val _v2 = _value
                if (_v2 !== UninitializedValue) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    val typedValue = initializer!!()
                    _value = typedValue
                    // The initializer is cleared after its value is stored, so anything it
                    // captured can be collected; it is never called again.
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = _value !== UninitializedValue

    override fun toString(): String =
        if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    /**
     * Java serialization writes an InitializedLazy in its place, which reads value first and so
     * runs the initializer if it has not yet run.
     */
    private fun writeReplace(): Any = InitializedLazy(value)
}
