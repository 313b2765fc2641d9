/*
 * Serializable holder of two values that prints them inside parentheses.
 */
package app.util2

import java.io.Serializable

data class Pair<out A, out B>(val first: A, val second: B) : Serializable {
    override fun toString(): String = "($first, $second)"
}
