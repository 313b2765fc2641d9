package home

import android.app.Activity

import app.binding.LinearFrameTextBinding

import com.tb.local.player.MainActivity

/**
 * ResetTimerAction and TickListener share this state and both write elapsedMillis and textFirst.
 */
class TimerState(activity: MainActivity, views: LinearFrameTextBinding) {
    val activity: Activity = activity
    val views: LinearFrameTextBinding = views
    var elapsedMillis: Long = 0L
    var running = false
}
