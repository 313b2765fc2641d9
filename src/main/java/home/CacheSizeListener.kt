/*
 * Receives a FileSizeCalculator run's results and writes the final byte total into the shared
 * SettingsState and its cache-size label.
 */
package home

import app.util3.FileSizeCalculator
import app.util3.formatFileSize

class CacheSizeListener(val state: SettingsState) : FileSizeCalculator.SizeListener {
    /**
     * Per-file progress is ignored, so the label changes only when the total arrives.
     */
    override fun onFileCounted() {
    }

    /**
     * Reporting a byte total ends the run and shows it formatted like reset.
     */
    override fun onBytesCounted(bytes: Long) {
        state.cacheBytes = bytes
        state.counting = false
        val text = formatFileSize(bytes, "#")
        state.views.tvCacheSize.text = text
    }
}
