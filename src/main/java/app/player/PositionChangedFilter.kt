package app.player

internal class PositionChangedFilter(
    private val owner: ExoMediaPlayer
) : hb.d_2<Any?> {

    override fun test(
        value: Any?
    ): Boolean {
        // Passes only positions that differ from the last forwarded one.
        val currentPosition = (value as Number).toInt()
        return owner.currentPosition != currentPosition
    }
}
