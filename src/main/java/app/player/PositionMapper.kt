package app.player

/**
 * Maps each timer tick to the current playback position, or 0 without a player.
 */
internal class PositionMapper(private val owner: ExoMediaPlayer) : io.reactivex.rxjava3.functions.Function<Any, Any> {

    override fun apply(tick: Any): Any {
        // Ignores the tick value; gives 0L when no core exists.
        return owner.player.core?.currentPosition ?: 0L
    }
}
