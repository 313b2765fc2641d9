package home

import android.app.Activity

import app.binding.LinearFrameTextBinding

import com.tb.local.player.MainActivity

/**
 * MainActivity's settings panel: its views and the cache size counted into it.
 * ClearCacheAction and CacheSizeListener share this state and both write cacheBytes and textFirst.
 */
class SettingsState(activity: MainActivity, views: LinearFrameTextBinding) {
    val activity: Activity = activity
    val views: LinearFrameTextBinding = views
    var cacheBytes: Long = 0L
    var counting = false
}
