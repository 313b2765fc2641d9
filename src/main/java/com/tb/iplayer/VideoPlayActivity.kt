package com.tb.iplayer

import ads.loader.AppConfig
import app.analytics.AnalyticsUtils
import android.util.Log
import app.clicklisteners.MediaItem2
import app.clicklisteners.PlayerControlState
import app.player.PlayerBackend
import user.UserConfig
import app.util3.AnalyticsLogger
import app.util3.TextToast
import app.util3.ToastManager
import util.timeFormat
import iplayer.video.mdisk.terabox.com.R
import org.json.JSONObject
import java.util.HashMap

/**
 * startTime is the resume position in milliseconds.
 */
class PreparedListener(
    val startTime: Long,
    val item: MediaItem2,
    val activity: VideoPlayActivity
) : PlayerBackend.PlayerInitializer {

    override fun onPrepared(player: PlayerBackend) {
        if (activity.firstLoad) {
            // Cleared before sending, so the play event goes out once per activity.
            activity.firstLoad = false
            val playInfo = VideoPlayActivity.buildPlayInfo("", item)
            val params = JSONObject()
            // An empty uid in the play info falls back to the stored user uid.
            val uid = if (playInfo.uid.isEmpty()) UserConfig.uid else playInfo.uid
            val linkId = playInfo.linkId
            // An empty linkId marks the event as "app_play_video".
            params.put("event_type", if (linkId.isEmpty()) "app_play_video" else "play_video")
            params.put("uid", uid)
            params.put("channel_id", playInfo.channelId)
            params.put("link_id", linkId)
            params.put("file_id", playInfo.fileId)
            params.put("log_id", AnalyticsUtils.logId())
            params.put("cur", "")
            params.put("val", "")
            params.put("version", "")
            AnalyticsUtils.appendCommonParams(params)
            AnalyticsUtils.send(params.toString())
        }

        AnalyticsLogger.logEvent("play_suc_and", null)
        val map = HashMap<String, String>()
        val info = activity.playStats
        var durationSeconds = info.index
        if (durationSeconds <= 0) {
            // A duration of 0 or less falls back to the loaded duration, e.g. 125400 ms gives 125.
            durationSeconds = (VideoPlayActivity.loadDuration(activity) / 1000).toInt()
        }
        var resolution = info.path
        // An empty path is replaced by the backend size, e.g. "1920x1080"; any exception leaves it
        // empty.
        if (resolution.isEmpty()) {
            try {
                val wrapper = activity.player
                if (wrapper != null) {
                    val backend = wrapper.player
                    resolution = "${backend.getVideoWidth()}x${backend.getVideoHeight()}"
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        map["time"]=durationSeconds.toString()
        map["resolution"]=resolution
        map["format"]=info.title
        map["size"]= info.duration.toString()
        AnalyticsLogger.logEvent("iplayer_video", map)

        if (AppConfig.debug)Log.e("network_disk", "PreparedListener complete")
        // The seek bar is enabled only once the player is prepared.
        activity.controls.layoutControl.seekBar.isEnabled = true
        // Positions of 1000 ms or less start from the beginning, with no toast.
        if (startTime > 1000) {
            player.seekTo(startTime)
            ToastManager.showCustomToast(
                TextToast(activity.getString(R.string.t_pos_to, startTime.timeFormat(false)))
                    .also { it.duration = 17 }
            )
        }
        activity.hideLoading()
        activity.scheduleHide(true)
    }
}

object ControlStateFactory : () -> PlayerControlState {
    override fun invoke(): PlayerControlState = PlayerControlState()
}
