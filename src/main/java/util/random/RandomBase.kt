/*
 * A base for random sources: subclasses supply nextInt, and nextPercent derives a uniform value
 * from it by rejection. The shared Default is a SerializedRandom that forwards each call to
 * implementation, a ThreadLocalRandomSource. Deserializing Default gives back that same instance.
 */
package util.random

import java.io.Serializable

abstract class RandomBase {
    abstract fun nextInt(): Int

    // Returns a value in 0 until 100
    open fun nextPercent(): Int {
        while (true) {
            // The unsigned shift clears the sign bit, so bits is in 0..Int.MAX_VALUE.
            val bits = nextInt() ushr 1
            val remainder = bits % 100
            // Redraws when the 100-wide block overflows, keeping results uniform: bits 2147483647
            // gives remainder 47, and 2147483600 + 99 wraps negative.
            if (bits - remainder + 99 >= 0) return 0 + remainder
        }
    }

    class SerializedRandom : RandomBase(), Serializable {
        /**
         * Serialized form is a holder that resolves back to the shared Default.
         */
        private fun writeReplace(): Any = SerializedRandomHolder

        /**
         * implementation is read on each call, not captured when the object is built.
         */
        override fun nextInt(): Int = implementation.nextInt()

        override fun nextPercent(): Int = implementation.nextPercent()

        object SerializedRandomHolder : Serializable {
            private const val serialVersionUID = 0L

            private fun readResolve(): Any = Default
        }
    }

    /**
     * Default is created before implementation is assigned; this works because SerializedRandom
     * reads implementation only when a method runs.
     */
    companion object {
        val Default = SerializedRandom()

        val implementation: RandomBase = ThreadLocalRandomSource()
    }

}
