/*
 * Records each forwarded position as the last polled one, then pushes it into the wrapped player's
 * position update.
 */
package app.player

internal class PositionConsumer(
    private val owner: ExoMediaPlayer
) : io.reactivex.rxjava3.functions.Consumer<Any> {

    override fun accept(
        progress: Any
    ) {
        val position = (progress as Number).toInt()
        owner.lastPolledPosition = position
        owner.player.onPositionUpdate(position)
    }
}
