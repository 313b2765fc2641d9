/*
 * Built from MainActivity and its panel binding. CacheSizeListener clears counting when it
 * delivers a total, and cacheBytes holds whatever the last writer set.
 */
package home

import android.app.Activity

import app.binding.SettingsPanelBinding

import com.tb.local.player.MainActivity

/**
 * MainActivity's settings panel: its views and the cache size counted into it.
 * ClearCacheAction and CacheSizeListener share this state and both write cacheBytes and tvCacheSize.
 */
class SettingsState(activity: MainActivity, views: SettingsPanelBinding) {
    val activity: Activity = activity
    val views: SettingsPanelBinding = views
    var cacheBytes: Long = 0L
    var counting = false
}
