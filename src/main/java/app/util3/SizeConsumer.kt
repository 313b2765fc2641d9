/*
 * An RxJava Consumer that forwards each Long byte total to the listener's onBytesCounted.
 */
package app.util3

import io.reactivex.rxjava3.functions.Consumer
import home.CacheSizeListener

class SizeConsumer<T>(listener: CacheSizeListener) : Consumer<Long> {
    val listener: FileSizeCalculator.SizeListener = listener
    override fun accept(t: Long) {
        listener.onBytesCounted(t)
    }

}
