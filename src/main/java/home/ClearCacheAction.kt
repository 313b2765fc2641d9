/*
 * Zeroes the shared cache total and its label on the calling thread, then starts the removal on a
 * separate thread without waiting for it.
 */
package home

import app.util3.formatFileSize

import androidx.appcompat.widget.FileTaskRunnable

import java.lang.Thread

class ClearCacheAction(val state: SettingsState) : () -> Unit {
    override fun invoke() {
        state.cacheBytes = 0L
        // Zero is shown before the thread starts, in the listener's same format.
        state.views.tvCacheSize.text = formatFileSize(0L, "#")
        // Clears the cache folders on a new thread
        Thread(FileTaskRunnable(state.activity, 9)).start()
    }
}
