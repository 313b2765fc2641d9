package home

import app.util3.formatFileSize

import androidx.appcompat.widget.q_2

import java.lang.Thread

class ResetTimerAction(val state: TimerState) : () -> Unit {
    override fun invoke() {
        state.elapsedMillis = 0L
        // Zero is shown before the thread starts, in the listener's same format.
        state.views.tvCacheSize.text = formatFileSize(0L, "#")
        // Start the background task for this activity on a new thread
        Thread(q_2(state.activity, 9)).start()
    }
}
