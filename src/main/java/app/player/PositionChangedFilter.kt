/*
 * Passes a polled position on only when, narrowed to Int, it differs from the last forwarded one.
 */
package app.player

internal class PositionChangedFilter(
    private val owner: ExoMediaPlayer
) : io.reactivex.rxjava3.functions.Predicate<Any> {

    override fun test(
        value: Any
    ): Boolean {
        val currentPosition = (value as Number).toInt()
        return owner.lastPolledPosition != currentPosition
    }
}
