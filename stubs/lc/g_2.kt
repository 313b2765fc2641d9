// Stand-in for the coroutines library's cancellable continuation (called member only).
package lc

interface g_2 {
    /** Resumes with [value] directly on [dispatcher]. */
    fun b(dispatcher: d1_2, value: Unit)
}
