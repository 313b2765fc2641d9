package home

import android.app.Activity

import app.binding.ActivityMainBinding

import com.tb.local.player.MainActivity

/**
 * ResetTimerAction and TickListener share this state and both write elapsedMillis and textFirst.
 */
class TimerState(activity: MainActivity, views: ActivityMainBinding) {
    val activity: Activity = activity
    val views: ActivityMainBinding = views
    var elapsedMillis: Long = 0L
    var running = false
}
