package home

import android.app.Activity

import app.binding.SettingsPanelBinding

import com.tb.local.player.MainActivity

/**
 * ResetTimerAction and TickListener share this state and both write elapsedMillis and tvCacheSize.
 */
class TimerState(activity: MainActivity, views: SettingsPanelBinding) {
    val activity: Activity = activity
    val views: SettingsPanelBinding = views
    var elapsedMillis: Long = 0L
    var running = false
}
