/*
 * Result is only used as a namespace: Failure wraps a throwable, and exceptionOrNull returns that
 * throwable for a Failure and null for anything else.
 */
package app.util2

import java.io.Serializable

class Result<out T> : Serializable {
    companion object {
        fun exceptionOrNull(o: Any?): Throwable? = (o as? Failure)?.exception
    }

    class Failure(val exception: Throwable) : Serializable {
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
        override fun hashCode(): Int = exception.hashCode()
        override fun toString(): String = "Failure($exception)"
    }
}
