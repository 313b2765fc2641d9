package home

import app.util3.FileSizeCalculator
import app.util3.formatFileSize

class TickListener(val state: TimerState) : FileSizeCalculator.SizeListener {
    override fun onFileCounted() {
    }

    /**
     * Reporting a byte total ends the run and shows it formatted like reset.
     */
    override fun onBytesCounted(bytes: Long) {
        state.elapsedMillis = bytes
        state.running = false
        val text = formatFileSize(bytes, "#")
        state.views.tvCacheSize.text = text
    }
}
