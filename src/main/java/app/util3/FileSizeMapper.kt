package app.util3

import hb.c
import home.TickListener
import java.io.File

/**
 * Maps a root to its total byte count through FileSizeCalculator.
 */
class FileSizeMapper<T, R>(listener: TickListener) : c<File?, Long?> {
    val listener: FileSizeCalculator.SizeListener = listener
    override fun apply(t: File?): Long {
        val holder = FileSizeCalculator.SizeHolder()
        // A null root throws here.
        FileSizeCalculator.calculateSize(t!!, holder, listener)
        return holder.total
    }

}
