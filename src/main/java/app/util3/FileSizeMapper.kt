/*
 * An RxJava Function that maps a root File to its recursive byte total. It uses a new SizeHolder
 * on each call and passes the CacheSizeListener for per-file callbacks.
 */
package app.util3

import io.reactivex.rxjava3.functions.Function
import home.CacheSizeListener
import java.io.File

class FileSizeMapper<T, R>(listener: CacheSizeListener) : Function<File, Long> {
    val listener: FileSizeCalculator.SizeListener = listener
    override fun apply(t: File): Long {
        val holder = FileSizeCalculator.SizeHolder()
        FileSizeCalculator.calculateSize(t!!, holder, listener)
        return holder.total
    }

}
