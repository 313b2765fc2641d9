/*
 * Recursively adds up the file lengths under a path into a shared SizeHolder, and calls
 * onFileCounted once for each regular file. onBytesCounted is not called here; SizeConsumer calls
 * it.
 */
package app.util3

import java.io.File

object FileSizeCalculator {
    fun calculateSize(file: File, holder: SizeHolder, listener: SizeListener) {
        try {
            if (file.isFile) {
                holder.total += file.length()
                listener.onFileCounted()
            } else {
                // listFiles returns null for unreadable or nonexistent paths, and such paths add 0
                // to the total.
                val files = file.listFiles()
                if (files != null && files.isNotEmpty()) {
                    for (subFile in files) {
                        calculateSize(subFile, holder, listener)
                    }
                }
            }
        } catch (e: Exception) {
            // An exception stops only the subtree where it occurs, and the total keeps whatever
            // was already summed.
            e.printStackTrace()
        }
    }

    class SizeHolder {
        var total: Long = 0
    }

    interface SizeListener {
        fun onFileCounted()
        fun onBytesCounted(bytes: Long)
    }
}
