package app.util3

import hb.b_2
import home.TickListener

class SizeConsumer<T>(listener: TickListener) : b_2<Long?> {
    val listener: FileSizeCalculator.SizeListener = listener
    /**
     * Passes a computed total on to the listener's onBytesCounted.
     */
    override fun accept(t: Long) {
        listener.onBytesCounted(t)
    }

}
