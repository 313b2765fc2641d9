/*
 * A Boolean callback that ignores its argument and does nothing.
 */
package app.share.feed

object NoOpBooleanListener : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {}
}
