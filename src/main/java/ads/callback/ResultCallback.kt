/*
 * Single-method callback that receives one result; because it is contravariant, a handler of a
 * supertype can serve.
 */
package ads.callback

interface ResultCallback<in T> {
    fun onResult(result: T)
}
