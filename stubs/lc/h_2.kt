// Stand-in for the coroutines library's cancellable continuation implementation.
package lc

open class h_2 : g_2 {
    /**
     * Does nothing here, while the coroutines library resumes the waiting coroutine.
     */
    override fun b(dispatcher: d1_2, value: Unit) {
    }
}
