// Stand-in for the coroutines library's exception handler context element (called members only).
package lc

import kotlin.coroutines.CoroutineContext

interface w_2 : CoroutineContext.Element {
    fun handleException(context: CoroutineContext, exception: Throwable)

    object a_2 {
        @JvmField
        val c = object : CoroutineContext.Key<w_2> {}
    }
}
