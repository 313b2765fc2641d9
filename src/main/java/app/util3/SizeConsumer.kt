package app.util3

import io.reactivex.rxjava3.functions.Consumer
import home.TickListener

class SizeConsumer<T>(listener: TickListener) : Consumer<Long> {
    val listener: FileSizeCalculator.SizeListener = listener
    /**
     * Passes a computed total on to the listener's onBytesCounted.
     */
    override fun accept(t: Long) {
        listener.onBytesCounted(t)
    }

}
