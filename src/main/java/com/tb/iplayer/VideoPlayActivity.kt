/*
 * Full-screen player screen that plays a list of VideoItem entries one at a time. The static
 * start() hands the list over through pendingList and the start index through an intent extra;
 * initViews takes both, wires the control panel, gestures and a one-second progress ticker, then
 * calls play(). play() either resumes the current MediaPlayerWrapper or picks a path for the
 * current item, resolving it through MediaUrlResolver when needed. startPlay() then builds a fresh
 * wrapper, attaches the TextureView's Surface and the listeners, and prepares asynchronously. Ads
 * pause playback through pendingPlay and adState, onResume delivers the ad result, and completion
 * moves on through playNext.
 */
package com.tb.iplayer

import ads.loader.AppConfig
import app.analytics.AnalyticsUtils
import android.util.Log
import app.clicklisteners.VideoItem
import app.clicklisteners.PlayerControlState
import app.player.PlayerBackend
import common.UserSession
import app.util3.AnalyticsLogger
import app.util3.TextToast
import app.util3.ToastManager
import app.util3.formatDuration
import iplayer.video.mdisk.terabox.com.R
import org.json.JSONObject
import java.util.HashMap

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.SurfaceTexture
import android.media.AudioManager
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout


import ads.loader.AdInfo
import ads.loader.AdManager
import io.reactivex.rxjava3.schedulers.Schedulers

import ui.base.SimpleMvpActivity

import common.PlayingFile

import app.binding.PlayerBinding

import display.Dimens

import download.DownloadManager

import io.reactivex.rxjava3.core.Observable


import app.ads2.NativeAdController
import app.ads2.PauseAdListener

import app.clicklisteners.ActionClickListener
import app.clicklisteners.AdjustSpeedController
import app.clicklisteners.SettingsClickListener
import app.clicklisteners.BrightnessController
import app.clicklisteners.AdFinishedListener
import app.clicklisteners.SpeedPanelListener
import app.clicklisteners.OnClickActionDispatcher
import app.clicklisteners.PlaybackProgressTask
import app.clicklisteners.ItemSelectListener
import app.clicklisteners.SpeedInfo
import app.clicklisteners.OnClickDispatcher
import app.clicklisteners.OrientationController
import app.clicklisteners.PeriodicTicker
import app.clicklisteners.PrivacyClickListener
import app.clicklisteners.MediaUrlResolver
import app.clicklisteners.PlayerEventListener
import app.clicklisteners.PlaylistPanel
import app.clicklisteners.PlaylistCursor
import app.clicklisteners.PlaytimeOverlay
import app.clicklisteners.ProgressSeekListener
import app.clicklisteners.TermsClickListener
import app.clicklisteners.ProgressUpdater
import app.clicklisteners.SeekPreview
import playback.SpeedClickListener
import app.clicklisteners.TrackInfo
import app.clicklisteners.ControlPanelController
import app.clicklisteners.VolumeController

import app.history.PlayDataErrorLogger
import app.history.PlayHistoryUpdater

import app.util3.FileUtils
import app.util3.dpToPx
import app.util3.startActivity


/**
 * Prepared callback for one startPlay call. Here startTime is the resume position in ms passed as
 * cur, not the page timer. The wrapper calls this before its onPreparedListener, which also seeks
 * when cur is above zero.
 */
class PreparedListener(
    val startTime: Long,
    val item: VideoItem,
    val activity: VideoPlayActivity
) : PlayerBackend.PreparedCallback {

    override fun onPrepared(player: PlayerBackend) {
        // firstLoad is true for the first preparation after an item is chosen, so this play event
        // goes out once per item. The fields come from buildPlayInfo, where adType holds the
        // task's userId and adLevel holds its linkId. An empty userId falls back to the session
        // uid, and an empty linkId marks the event as app_play_video.
        if (activity.firstLoad) {
            activity.firstLoad = false
            val playInfo = VideoPlayActivity.buildPlayInfo("", item)
            val params = JSONObject()
            val uid = if (playInfo.adType.isEmpty()) UserSession.uid else playInfo.adType
            val linkId = playInfo.adLevel
            params.put("event_type", if (linkId.isEmpty()) "app_play_video" else "play_video")
            params.put("uid", uid)
            params.put("channel_id", playInfo.adPlacement)
            params.put("link_id", linkId)
            params.put("file_id", playInfo.adSource)
            params.put("log_id", AnalyticsUtils.newRequestId)
            params.put("cur", "")
            params.put("val", "")
            params.put("version", "")
            AnalyticsUtils.addDeviceInfo(params)
            AnalyticsUtils.enqueue(params.toString())
        }

        AnalyticsLogger.logEvent("play_suc_and", null)
        val map = HashMap<String, String>()
        val info = activity.playStats
        // Duration comes from the item in whole seconds. When that is 0 or less, the player's
        // duration is used instead, e.g. 95,400 ms gives 95.
        var durationSeconds = info.durationSeconds
        if (durationSeconds <= 0) {
            durationSeconds = (VideoPlayActivity.totalDuration(activity) / 1000).toInt()
        }
        var resolution = info.resolution
        // An empty resolution is replaced by the backend size, e.g. "1920x1080"; any exception leaves it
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
        map["format"]=info.format
        map["size"]= info.size.toString()
        AnalyticsLogger.logEvent("iplayer_video", map)

        if (AppConfig.debug)Log.e("network_disk", "PreparedListener complete")
        activity.controlPanel().binding.seekBar.isEnabled = true
        // Resume positions of 1,000 ms or less start from the beginning without a toast: 800 is
        // skipped, while 65,000 seeks and shows the position.
        if (startTime > 1000) {
            player.seekTo(startTime)
            ToastManager.showCustomToast(
                TextToast(activity.getString(R.string.t_pos_to, startTime.formatDuration(false)))
                    .also { it.duration = 17 }
            )
        }
        activity.hideLoading()
        // Forced, so the five-second hide timer starts even if the player flags do not yet count
        // as playing.
        activity.scheduleHideControls(true)
    }
}

/**
 * Initializer object passed to lazy for adStateLazy. Each invoke makes a new PlayerControlState,
 * and lazy calls it at most once.
 */
object ControlStateFactory : () -> PlayerControlState {
    override fun invoke(): PlayerControlState = PlayerControlState()
}

class VideoPlayActivity : SimpleMvpActivity() {
    private var surface: Surface? = null

    private var urlResolver: MediaUrlResolver? = null

    /**
     * Set while an ad covers playback. startPlay then prepares without auto-start, and the
     * ad-finished callback clears it.
     */
    private var pendingPlay = false

    private var playList: List<VideoItem>? = null

    var player: MediaPlayerWrapper? = null

    private var progressTimer: PeriodicTicker? = null

    /**
     * True between the TextureView's available and destroyed callbacks; onRestart reattaches the
     * listener when it is false.
     */
    private var surfaceReady = false

    /**
     * Cached total duration in ms. totalDuration fills it, and resetProgress clears it.
     */
    private var duration: Long = 0

    private var videoWidth = 0
    private var videoHeight = 0

    /**
     * Start of the current page-duration interval in ms. It stays 0 until initViews, which keeps
     * reportDuration silent before then.
     */
    private var startTime: Long = 0

    private var lastItem: VideoItem? = null

    /**
     * True when the current file's rotation metadata is 90 or 270; width and height are then
     * swapped for sizing.
     */
    private var rotated = false

    private val bindingLazy = lazy {
        PlayerBinding.inflate(layoutInflater)
    }

    private val initIndexLazy = lazy {
        intent.getIntExtra("init_play_idx", 0)
    }

    /**
     * Set to true whenever a new item is chosen, and cleared by PreparedListener after it sends
     * the play event.
     */
    var firstLoad: Boolean = true

    val playStats: TrackInfo = TrackInfo()

    private val gestureLazy = lazy { GestureController(this) }

    private val orientationLazy = lazy { OrientationController(this) }

    private val mediaPlayerErrorListener: PlayerBackend.ErrorCallback =
        object : PlayerBackend.ErrorCallback {
            // Stops and releases the player, so the next play() starts the item over. play() also
            // calls this with code 0 when URL resolution fails.
            override fun onError(code: Int) {
                stopPlayback()
                hideLoading()

                controlPanel().updatePlayIcon(false)
                ToastManager.showCenterToast(R.string.t_play_error)

                val params = HashMap<String, String>()
                params["value"] = code.toString()
                AnalyticsLogger.logEvent("play_fail_and", params)
            }
        }

    private val mediaPlayerOnInfoListener: PlayerBackend.InfoCallback =
        object : PlayerBackend.InfoCallback {
            override fun onInfo(
                backend: PlayerBackend?, what: Int, extra: Int
            ): Boolean {
                // The wrapper has already updated its buffering flag for 701 and 702 before
                // forwarding here; this only shows or hides the loading view. Returning true
                // reports every info code as handled.
                when (what) {
                    701 -> {
                        // 开始缓冲
                        if (AppConfig.debug) {
                            Log.e("network_disk", "OnInfoListener -> 缓冲中")
                        }
                        showLoading()
                    }

                    702 -> {
                        // 缓冲结束 开始播放
                        if (AppConfig.debug) {
                            Log.e("network_disk", "OnInfoListener -> 缓冲完毕开始播放")
                        }
                        hideLoading()

                    }

                    else -> {
                        val msg = "OnInfoListener -> $what"
                        if (AppConfig.debug) {
                            Log.e("network_disk", msg)
                        }
                    }
                }
                return true
            }
        }

    private val mediaPlayerOnBufferingUpdateListener: PlayerBackend.BufferingCallback =
        object : PlayerBackend.BufferingCallback {
            override fun onBufferingUpdate(percent: Int) {
                controlPanel().binding.seekBar.secondaryProgress = percent
            }

        }

    private val mediaPlayerVideoSizeChangedListener: PlayerBackend.SizeCallback =
        object : PlayerBackend.SizeCallback {
            // playStats keeps the raw size, while videoWidth and videoHeight are swapped for
            // rotated files. For example, 1920x1080 with rotation 90 becomes 1080 wide and 1920
            // high.
            override fun onSize(width: Int, height: Int) {
                playStats.resolution = "${width}x${height}"
                if (rotated) {
                    videoHeight = width
                    videoWidth = height
                } else {
                    videoWidth = width
                    videoHeight = height
                }
                resizeVideo(videoWidth, videoHeight)
            }
        }

    private val mediaPlayerOnCompletionListener: PlayerBackend.CompletionCallback =
        object : PlayerBackend.CompletionCallback {
            override fun run() {
                if (AppConfig.debug) {
                    Log.e("network_disk", "onCompleteListener ->")
                }
                val panel = controlPanel()
                panel.updatePlayIcon(false)
                val ctrl = panel.binding
                ctrl.seekBar.isEnabled = false
                ctrl.seekBar.progress = 100
                ctrl.seekBar.secondaryProgress = 0
                val total = totalDuration(this@VideoPlayActivity)
                panel.updateTimeLabels(total, total)
                val item = cursor().current()
                if (item != null) {
                    // Marking the item as played to its end makes play() reset savedPosition to 0,
                    // so replaying it starts from the beginning.
                    item.savedPosition = item.duration
                }
                showControls(this@VideoPlayActivity, true)
                // playNext does nothing on the last item, so playback then stays stopped with the
                // controls shown.
                playNext(this@VideoPlayActivity)
            }
        }

    private val noisyReceiver: BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return
            val action = intent.action
            // Pauses when the system reports that audio is becoming noisy, such as when an output
            // device is disconnected.
            if (action != null && AudioManager.ACTION_AUDIO_BECOMING_NOISY == action) {
                pausePlayback()
            }
        }
    }

    private val surfaceTextureListener: TextureView.SurfaceTextureListener =
        object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(
                surface: SurfaceTexture, width: Int, height: Int
            ) {
                val msg = "surfaceCreated ------- $width  ----> $height"
                if (AppConfig.debug) {
                    Log.e("network_disk", msg)
                }

                // A new Surface is made from the new texture and attached to any existing player.
                // When no player exists yet, startPlay attaches the Surface later.
                surfaceReady = true
                createSurface()
                // 首次创建 && SurfaceTexture有效
                player?.let { player ->
                    this@VideoPlayActivity.surface?.let {
                        if (it.isValid) {
                            player.player.setSurface(it)
                        }
                    }

                }
            }

            override fun onSurfaceTextureSizeChanged(
                texture: SurfaceTexture,
                width: Int,
                height: Int
            ) {

            }

            override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
                if (AppConfig.debug) {
                    Log.e("network_disk", "surfaceDestroyed -------")
                }
                surfaceReady = false
                // surface is cleared so that createSurface builds a new one from the next texture.
                surface = null
                player?.let { player ->
                    if (player.isPlaying()) {
                        player.playing = false
                        player.startOnPrepared = false
                        player.prepared = false
                        player.idle = true
                        val backend = player.player
                        backend.stop()
                        backend.getVideoWidth()
                    }
                }
                return true
            }

            override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {
            }
        }

    private val volumeLazy = lazy {
        VolumeController(this, binding().layoutVolume)
    }

    private val brightnessLazy = lazy {
        BrightnessController(
            this, binding().layoutBright
        )
    }

    private val playtimeLazy = lazy {
        PlaytimeOverlay(
            this, binding().layoutPlaytime
        )
    }

    private val controlPanelLazy = lazy {
        ControlPanelController(
            this, binding().layoutVideoCtr
        )
    }

    private val cursorLazy = lazy {
        PlaylistCursor(playList)
    }

    private val seekPreviewLazy = lazy {
        SeekPreview(
            this, binding().layoutTouchProgressCtr
        )
    }

    private val seekControllerLazy = lazy {
        ProgressUpdater(controlPanel())
    }

    private val speedPanelLazy = lazy {
        AdjustSpeedController(
            this, binding().container
        )
    }

    private val playlistLazy = lazy {
        PlaylistPanel(
            this, binding().container
        )
    }

    private val nativeAdLazy = lazy {
        NativeAdController(binding().adContainer)
    }

    private val adStateLazy = lazy(ControlStateFactory)

    fun updateNextButton() {
        val panel = controlPanel()
        val cursor = cursor()
        val size = cursor.playlist?.size ?: 0
        // Next is enabled only when the index is before the last item; a missing list counts as
        // size 0 and disables it.
        val hasNext = cursor.currentIndex < size - 1
        panel.binding.ivNext.isEnabled = hasNext
    }

    /**
     * 创建surface
     */
    fun createSurface() {
        // Makes at most one Surface per texture. Nothing happens if a Surface already exists or
        // the TextureView has no texture yet.
        if (surface == null && binding().textureView.isAvailable) {
            surface = Surface(binding().textureView.surfaceTexture)
        }
    }

    fun binding(): PlayerBinding {
        return bindingLazy.value
    }

    fun adState(): PlayerControlState {
        return adStateLazy.value
    }

    fun controlPanel(): ControlPanelController {
        return controlPanelLazy.value
    }

    fun nativeAd(): NativeAdController {
        return nativeAdLazy.value
    }

    fun cursor(): PlaylistCursor {
        return cursorLazy.value
    }

    fun speedPanel(): AdjustSpeedController {
        return speedPanelLazy.value
    }

    fun gesture(): GestureController {
        return gestureLazy.value
    }

    fun volume(): VolumeController {
        return volumeLazy.value
    }

    override fun initData() {
        binding().textureView.surfaceTextureListener = surfaceTextureListener

        val panel = controlPanel()
        // Exceptions, such as a missing playlist reaching !!, are printed instead of propagating
        // from the click.
        val onMenuClick: () -> Unit = {
            try {
                val playlist = playlistLazy.value
                val landscape = isLandscape()
                val items = cursor().playlist!!
                playlist.show(cursor().currentIndex, items, landscape)
                showControls(this@VideoPlayActivity, false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        try {
            panel.binding.ivMenu.setOnClickListener(ActionClickListener(onMenuClick, 0))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        playlistLazy.value.itemSelectListener = object : ItemSelectListener {
            override fun onItemSelected(index: Int, info: VideoItem) {
                // Choosing the item that is already playing, or about to start, does nothing.
                // Choosing any item while a URL is still resolving is ignored.
                if (index == cursor().currentIndex) {
                    //cur play success
                    val current = player
                    if (current != null && (if (current.prepared) current.playing else current.startOnPrepared)) return
                }
                val task = urlResolver
                if (task != null && task.loading) return
                firstLoad = true
                // Saves history for the old item before the index changes; an out-of-range index
                // is then clamped to 0.
                savePlayRecord()

                val cursor = cursor()
                cursor.currentIndex = index
                if (index < 0) {
                    cursor.currentIndex = 0
                } else {
                    val size = cursor.playlist?.size ?: 0
                    if (cursor.currentIndex >= size) {
                        cursor.currentIndex = 0
                    }
                }
                val speedPanel = speedPanel()
                // The speed resets to entry 2 when the list has at least three entries and another
                // entry is selected; playNext applies the same rule.
                if (2 != speedPanel.selectedIndex && 2 < speedPanel.speedInfoList.size) {
                    speedPanel.selectedIndex = 2
                    speedPanel.highlightSpeed(2)
                }
                controlPanel().binding.tvMultiple.text = speedPanel().selectedSpeed.name
                // prepareCurrent stops the old player and plays the new item. The ad shown
                // afterwards may pause that player through pendingPlay.
                prepareCurrent()
                showPlayAd("playlist_next", false)

                AnalyticsLogger.logEvent("play_playlist_and", null)
                AnalyticsLogger.logPlaySource("playlist")
                nativeAd().hide()
            }

            override fun onCancel() {
                showControls(this@VideoPlayActivity, true)
            }
        }
        speedPanel().listener = object : SpeedPanelListener {
            override fun onSpeedSelected(speed: SpeedInfo) {
                controlPanel().binding.tvMultiple.text = speed.name
                player?.player?.setPlaybackSpeed(speed.value)
            }

            override fun onCancel() {
                showControls(this@VideoPlayActivity, true)
            }

        }
        controlPanel().callback = object : PlayerEventListener {
            private var mSeekPosition: Long = 0L

            override fun onNext() {
                playNext(this@VideoPlayActivity)
                scheduleHideControls(false)
                AnalyticsLogger.logEvent("play_next_and", null)
            }

            override fun onDownload(firstStart: Boolean) {
                // Only the first start of a download shows an ad. When the ad is shown, the
                // current play intent is kept as resumePlayback so the finish callback can resume,
                // and playback pauses.
                if (firstStart) {
                    val playInfo =
                        buildPlayInfo("playpage_download", cursor().current())
                    val state = adState()
                    state.playAfterLoad = false
                    if (AdManager.showDownloadAd(this@VideoPlayActivity, playInfo, state.eventListener)) {
                        val current = player
                        adState().resumePlayback =
                            current != null && (if (current.prepared) current.playing else current.startOnPrepared)
                        pendingPlay = true
                        current?.pause()
                    }
                }
            }

            override fun onOpenSpeedPanel() {
                speedPanel().show(isLandscape())
                showControls(this@VideoPlayActivity, false)
            }

            override fun onPlayPause() {
                val current = player
                // Pausing shows a native ad in the pause container. If it does not render, shown
                // is set and a load is requested with PauseAdListener. Resuming hides the ad and
                // requests the next one.
                if (current != null && current.isPlaying()) {
                    pausePlayback()
                    hideLoading()
                    val item = cursor().current()
                    if (item != null) {
                        val fileInfo = item.task
                        val adType = fileInfo?.userId ?: ""
                        val adLevel = fileInfo?.linkId ?: ""
                        val nativeAd = nativeAd()
                        nativeAd.binding.layoutContainer.removeAllViews()
                        val params = HashMap<String, String>()
                        params["value"] = "pause"
                        AnalyticsLogger.logEvent("ad_need_show_and", params)
                        val rendered = nativeAd.show(this@VideoPlayActivity, adLevel, adType)
                        val msg = "render native $rendered"
                        if (AppConfig.debug) {
                            Log.i("network_disk", msg)
                        }
                        if (rendered) {
                            val showParams = HashMap<String, String>()
                            showParams["value"] = "pause"
                            AnalyticsLogger.logEvent("ad_show_placement_and", showParams)
                        } else {
                            nativeAd.shown = true
                            if (AppConfig.debug) {
                                Log.i("network_disk", "没有render 成功 然后调用加载 ----loadPlayPauseNative")
                            }
                            AdManager.requestNativePlayAd(
                                "play_native",
                                PauseAdListener(nativeAd, this@VideoPlayActivity, adLevel, adType)
                            )
                        }
                    }
                } else {
                    play()
                    nativeAd().hide()
                    AdManager.requestNativePlayAd("play_native", null)
                }
                scheduleHideControls(false)
                AnalyticsLogger.logEvent("play_play_and", null)
            }

            override fun onSeekDrag(phase: Int, progress: Int) {
                when (phase) {
                    // Phase 0 starts a drag. The start position is kept for the offset text, a
                    // playing player is paused with seeking set so phase 2 can resume it, and the
                    // hide timer is cancelled.
                    0 -> {
                        val preview = seekPreviewLazy.value
                        val position = player?.currentPosition() ?: 0L
                        totalDuration(this@VideoPlayActivity)
                        preview.lastPosition = position
                        val seeker = seekControllerLazy.value
                        val current = player
                        if (current != null && current.isPlaying()) {
                            seeker.seeking = true
                            current.pause()
                        }
                        val panel = controlPanel()
                        panel.mainHandler.removeCallbacks(panel.refreshTask)
                    }

                    1 -> {
                        // The bar runs from 0 to 100, so the target is total times progress over
                        // 100, e.g. 600,000 ms at 25 gives 150,000. A seek is pushed only when it
                        // differs from the last pushed one by more than 1 s.
                        val newPosition = totalDuration(this@VideoPlayActivity) * progress / 100
                        if (Math.abs(mSeekPosition - newPosition) > 1000L) {
                            seekControllerLazy.value.updateProgress(newPosition, player, totalDuration(this@VideoPlayActivity))
                            mSeekPosition = newPosition
                        }
                        val preview = seekPreviewLazy.value
                        // The offset text is relative to the position at drag start. For example,
                        // a start of 100,000 and a target of 150,000 show [+ followed by 50 s
                        // formatted and ].
                        val offset = newPosition - preview.lastPosition
                        val previewBinding = preview.viewBinding
                        previewBinding.root.visibility = View.VISIBLE
                        previewBinding.tvTime.text = newPosition.formatDuration(true)
                        val offsetText = Math.abs(offset).formatDuration(false)
                        previewBinding.tvTimeOffset.text = (if (offset >= 0L) "[+" else "[-") + offsetText + "]"
                    }

                    // Phase 2 seeks to the release point and restarts the player only if phase 0
                    // paused it.
                    2 -> {
                        seekPreviewLazy.value.viewBinding.root.visibility = View.INVISIBLE
                        seekControllerLazy.value.updateProgress(
                            totalDuration(this@VideoPlayActivity) * progress / 100, player,
                            totalDuration(this@VideoPlayActivity)
                        )
                        val seeker = seekControllerLazy.value
                        val current = player
                        if (seeker.seeking && current != null) {
                            current.start()
                        }
                        seeker.seeking = false
                        scheduleHideControls(false)
                    }
                }
            }

            override fun onRotate() {
                // Toggles between sensor landscape and sensor portrait based on the current
                // orientation.
                if (!isLandscape()) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                } else {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                }
                scheduleHideControls(false)
                AnalyticsLogger.logEvent("play_switch_and", null)
            }

        }
        gesture().volumeSource = object : GestureController.ProgressProvider {
            override fun getCurrent(): Int {
                // Maps the music stream volume onto the 0 to 100 scale that getMax reports, e.g. 6
                // of 15 gives 40. A max of 0 gives 0.
                val maxVolume = volume().maxVolume
                val minVolume = 0
                val value = volume().audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                val range = maxVolume - minVolume
                val seek = value - minVolume
                return if (range > 0) Math.max(0, (seek * 100) / range) else 0
            }

            override fun refresh() {}

            override fun getMax(): Int {
                return 100
            }
        }
        gesture().brightnessSource = object : GestureController.ProgressProvider {
            override fun getCurrent(): Int {
                // Window brightness is a fraction, so 0.5 gives 50.
                return (brightnessLazy.value.activity.window.attributes.screenBrightness * 100).toInt()
            }

            override fun refresh() {
            }

            override fun getMax(): Int {
                return 100
            }
        }
        gesture().listener = object : GestureController.GestureCallback {
            override fun onDoubleTapSide(rewind: Boolean) {
                scheduleHideControls(false)
                val current = player
                // Double taps do nothing until the player is prepared. Rewind is refused in the
                // first second, and forward is refused in the last 10 s.
                if (current == null || !current.prepared) return
                /** 当前进度  */
                val currentTime = current.currentPosition()

                if (rewind && currentTime < 1000L) return

                val total = totalDuration(this@VideoPlayActivity)
                if (!rewind && currentTime >= total - 10 * 1000) return

                val overlay = playtimeLazy.value
                val forward = !rewind
                val landscape = isLandscape()
                // The overlay's hide task is restarted, so the overlay disappears 1 s after the
                // latest tap.
                overlay.handler.removeCallbacks(overlay.hideTask)
                overlay.handler.postDelayed(overlay.hideTask, 1000L)
                val overlayBinding = overlay.binding
                overlayBinding.root.visibility = View.VISIBLE
                overlayBinding.ivIcon.setImageResource(
                    if (forward) R.mipmap.ic_video_forward else R.mipmap.ic_video_rewind
                )
                overlayBinding.root.setBackgroundResource(
                    if (landscape) R.drawable.shape_video_ctr_bg else R.drawable.shape_video_ctr_white_bg
                )
                overlayBinding.tvValue.setText(
                    if (forward) R.string.t_forward_10 else R.string.t_rewind_10
                )
                if (forward) {
                    AnalyticsLogger.logEvent("play_forword_and", null)
                } else {
                    AnalyticsLogger.logEvent("play_rewind_and", null)
                }

                val seeker = seekControllerLazy.value
                val offset = if (rewind) -10L else 10L
                val target = player
                val msg = "offsetTIme -> $offset"
                if (AppConfig.debug) {
                    Log.e("network_disk", msg)
                }
                // Seeks by 10 s. Forward applies only while the target stays before the end, and
                // rewind clamps at 0, e.g. going back from 4,000 ms gives 0. Nothing happens when
                // the total is 0.
                if (target != null && total != 0L) {
                    val newPosition = target.currentPosition() + 1000 * offset
                    if (offset > 0L) {
                        if (newPosition < total) {
                            seeker.updateProgress(newPosition, target, total)
                        }
                    } else if (newPosition <= 0L) {
                        seeker.updateProgress(0L, target, total)
                    } else {
                        seeker.updateProgress(newPosition, target, total)
                    }
                }
            }

            override fun onGestureStart() {
                val panel = controlPanel()
                panel.mainHandler.removeCallbacks(panel.refreshTask)
            }

            override fun onGestureEnd() {
                scheduleHideControls(false)
            }

            override fun onValueChanged(type: Int, value: Int) {
                val current = player
                // Only types 2 (volume) and 3 (brightness) change anything; a type-1 value from a
                // horizontal drag has no branch here.
                if (current == null || !current.prepared) return
                when (type) {
                    2 -> {
                        val controller = volume()
                        val msg = "volume max " + controller.maxVolume + " min : " + 0 +
                            " - value " + value
                        if (AppConfig.debug) {
                            Log.e("network_disk", msg)
                        }
                        val maxVolume = controller.maxVolume
                        val minVolume = 0
                        if (maxVolume > 0) {
                            // The value is clamped to 0 to 100 and mapped back to stream steps,
                            // e.g. 40 percent of 15 gives 6. Each branch hides the other branch's
                            // overlay.
                            var percent = value
                            if (percent > 100) {
                                percent = 100
                            } else if (percent < 0) {
                                percent = 0
                            }
                            controller.showVolume(percent)
                            val target = (maxVolume - minVolume) * percent / 100 + minVolume
                            controller.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, target, 0)
                        }
                        brightnessLazy.value.binding.root.visibility = View.GONE
                    }

                    3 -> {
                        val controller = brightnessLazy.value
                        val level = value / 100.0F
                        // Brightness is applied clamped to 0 to 1 by assigning the window
                        // attributes back, and the overlay hides 1 s after the last change. The
                        // progress bar is given the unclamped level.
                        val clamped = if (level > 1.0F) 1.0F else if (level < 0.0F) 0.0F else level
                        val host = controller.activity
                        val attributes = host.window.attributes
                        attributes.screenBrightness = clamped
                        host.window.attributes = attributes
                        val brightBinding = controller.binding
                        brightBinding.root.visibility = View.VISIBLE
                        brightBinding.pbValue.progress = (level * 100).toInt()
                        controller.handler.removeCallbacks(controller.hideRunnable)
                        controller.handler.postDelayed(controller.hideRunnable, 1000L)
                        volume().hideRunnable.run()
                    }
                }
            }

            override fun onSingleTap() {
                val root = controlPanel().binding.root
                showControls(this@VideoPlayActivity, !(root.visibility == View.VISIBLE))
            }
        }

        gesture().seekSource = object : GestureController.ProgressProvider {
            override fun getCurrent(): Int {
                // Seek values are whole seconds, so a horizontal step of 3 is three seconds.
                return ((player?.currentPosition() ?: 0L) / 1000).toInt()
            }

            override fun refresh() {
            }

            override fun getMax(): Int {
                return (totalDuration(this@VideoPlayActivity) / 1000).toInt()
            }
        }
        adState().adFinishedListener = object : AdFinishedListener {
            override fun onAdFinished(
                playAfterLoad: Boolean, resume: Boolean
            ) {
                // onResume delivers this after an ad. resume restarts playback, and playAfterLoad
                // sets the orientation from the video.
                pendingPlay = false
                if (resume) {
                    play()
                }

                if (playAfterLoad) {
                    checkRotation(true)
                }
            }

        }
    }

    override fun initViews() {
        // The list arrives through the static pendingList, which is cleared once read. An index
        // outside the list falls back to 0.
        val list = pendingList
        pendingList = null
        playList = list
        val cursor = cursor()
        cursor.currentIndex = initIndexLazy.value

        if (cursor.currentIndex < 0) {
            cursor.currentIndex = 0
        } else if (cursor.currentIndex >= (cursor.playlist?.size ?: 0)) { // 越界处理
            cursor.currentIndex = 0
        }

        setContentView(binding().root)

        val decorView = window.decorView
        val uiOptions: Int = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        decorView.systemUiVisibility = decorView.systemUiVisibility or uiOptions
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Registered here and unregistered in onDestroy.
        registerReceiver(noisyReceiver, IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
        gesture().viewWidth = Dimens.screenWidth

        val panel = controlPanel()
        val ctrl = panel.binding
        ctrl.ivBack.setOnClickListener(SettingsClickListener(panel, 0))
        ctrl.seekBar.setOnSeekBarChangeListener(ProgressSeekListener(panel))
        ctrl.ivPlayPause.setOnClickListener(PrivacyClickListener(panel, 0))
        ctrl.ivNext.setOnClickListener(OnClickDispatcher(panel, 0))
        ctrl.ivRotate.setOnClickListener(TermsClickListener(panel, 0))
        ctrl.tvMultiple.setOnClickListener(SpeedClickListener(panel, 0))
        val downloadClick = OnClickActionDispatcher(panel, 0)
        ctrl.ivDownload.setOnClickListener(downloadClick)
        ctrl.cpLoading.setOnClickListener(downloadClick)
        val nativeAd = nativeAd()
        nativeAd.binding.ivClose.setOnClickListener { nativeAd.hide() }
        // The seek bar stays disabled until PreparedListener enables it.
        controlPanel().binding.seekBar.isEnabled = false
        binding()
        controlPanel().binding.tvTitle.text = cursor().current()?.name ?: ""
        controlPanel().binding.tvMultiple.text = speedPanel().selectedSpeed.name
        updateNextButton()
        resetProgress()
        // play() runs before showPlayAd. If the ad shows, it pauses whatever play() started, and
        // pendingPlay keeps a later startPlay from starting on prepare.
        play()

        // Any previous ticker is cancelled before a new one runs PlaybackProgressTask every 1,000
        // ms on the main handler.
        val oldTimer = progressTimer
        if (oldTimer != null) {
            oldTimer.cancelled = true
            oldTimer.task = null
        }
        progressTimer = null
        val ticker = PeriodicTicker()
        ticker.intervalMs = 1000L
        ticker.useMainHandler = true
        progressTimer = ticker
        ticker.task = PlaybackProgressTask(this)
        progressTimer?.start()

        orientationLazy.value.orientationLocked = true

        DownloadManager.addListener(controlPanel().downloadListener)
        showPlayAd("play", true)
        AdManager.requestNativePlayAd("play_native", null)

        // Starts the page-duration interval that reportDuration measures.
        startTime = System.currentTimeMillis()
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val dis: DisplayMetrics = resources.displayMetrics
        // The gesture width follows the new display width, so the left and right zones match the
        // rotated screen.
        gesture().viewWidth = dis.widthPixels
        val landscape: Boolean = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (landscape) {
            val msg = "横屏模式---》${dis.widthPixels}   - ${dis.heightPixels}"
            if (AppConfig.debug) {
                Log.e("network_disk", msg)
            }
            resizeVideo(videoWidth, videoHeight)

            setFullScreen(true)
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            val msg = "竖屏模式---》${dis.widthPixels}  -- ${dis.heightPixels}"
            if (AppConfig.debug) {
                Log.e("network_disk", msg)
            }
            resizeVideo(videoWidth, videoHeight)

            setFullScreen(false)
        }

        // Open speed and playlist panels are shown again so they lay out for the new orientation.
        speedPanel().let {
            if (it.visible) {
                it.show(landscape)
            }
        }
        playlistLazy.value.let {
            val currentPlay = it.playlist
            if (currentPlay != null && it.visible) {
                it.show(it.adapter.selectedPosition, currentPlay, landscape)
            }
        }
    }

    fun isLandscape(): Boolean {
        try {
            return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        } catch (e: Exception) {
            return false
        }
    }

    override fun onDestroy() {
        // The ticker is cancelled and detached before the player is released, and reportDuration
        // then sends the last interval.
        val ticker = progressTimer
        if (ticker != null) {
            ticker.cancelled = true
            ticker.task = null
        }
        progressTimer = null
        stopPlayback()
        unregisterReceiver(noisyReceiver)
        DownloadManager.removeListener(controlPanel().downloadListener)
        reportDuration()
        PlayingFile.fileId = ""
        super.onDestroy()

        mainHandler().postDelayed({
        }, 100L)
    }

    fun resizeVideo(vWidth: Int, vHeight: Int) {
        // Zero sizes are ignored. Otherwise the video is fitted inside the display with its ratio
        // kept. For example, 1920x1080 on a 1080x2340 display is wider than the screen, so the
        // height becomes 1080 times 1080 over 1920, which is 607.
        if (vHeight == 0 || vWidth == 0) return
        // Get the width of the screen
        val dis = resources.displayMetrics
        var screenWidth = dis.widthPixels
        var screenHeight = dis.heightPixels
        if (vWidth.toFloat() / vHeight > screenWidth.toFloat() / screenHeight) {
            // Set the view's size to maximum width
            screenHeight = screenWidth * vHeight / vWidth
        } else {
            // Otherwise make the view as large as possible, with keeping correct ratio
            screenWidth = screenHeight * vWidth / vHeight
        }
        val params = binding().textureView.layoutParams

        // A rotated TextureView is turned by 90 or 270 degrees, so its layout width and height are
        // swapped.
        if (rotated) {
            params.width = screenHeight
            params.height = screenWidth
        } else {
            params.width = screenWidth
            params.height = screenHeight
        }

        val msg = "video size $vWidth - $vHeight final size $screenWidth : $screenHeight"
        if (AppConfig.debug) {
            Log.e("network_disk", msg)
        }
        binding().textureView.layoutParams = params
    }

    fun updatePlayState() {
        val current = player
        val playing = current != null && (if (current.prepared) current.playing else current.startOnPrepared)
        controlPanel().updatePlayIcon(playing)
    }

    fun setFullScreen(b: Boolean) {
        if (b) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

        val margin = 12
        controlPanel().let {
            // Each second setPadding call replaces the first. Landscape ends with 20 dp on the
            // sides and 12 dp on top; portrait ends with 32 dp on top only.
            if (b) {
                it.binding.root.setPadding(0, 0, 0, 0.dpToPx())
                val side = 20.dpToPx()
                it.binding.root.setPadding(side, margin.dpToPx(), side, 0)
                it.binding.layoutBtns.setPadding(0, 0, 0, 0)
            } else {
                it.binding.root.setPadding(0, 0, 0, 16.dpToPx())
                it.binding.root.setPadding(0, 32.dpToPx(), 0, 0)
                it.binding.layoutBtns.setPadding(0, margin.dpToPx(), 0, 0)
            }
        }
    }

    fun stopPlayback() {
        val current = player
        // Stops the backend, releases it and clears player, so later calls see no player and
        // play() must build a new one. Release errors are printed.
        if (current != null) {
            current.playing = false
            current.startOnPrepared = false
            current.prepared = false
            current.idle = true
            val backend = current.player
            backend.stop()
            backend.getVideoWidth()
            val again = player
            if (again != null) {
                again.playing = false
                again.startOnPrepared = false
                again.prepared = false
                again.idle = true
                try {
                    again.player.release()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            player = null
        }
    }

    fun resetProgress() {
        binding()
        val panel = controlPanel()
        val ctrl = panel.binding
        ctrl.seekBar.progress = 0
        ctrl.seekBar.secondaryProgress = 0
        ctrl.tvTime.text = "00:00:00"
        ctrl.tvTimeTotal.text = " / 00:00:00"
        panel.updatePlayIcon(false)

        // Clearing duration makes totalDuration query the next player.
        duration = 0L
        videoWidth = 0
        videoHeight = 0
    }

    fun showPlayAd(code: String, isNeedPlayAfterLoad: Boolean) {
        val playInfo = buildPlayInfo(code, cursor().current())
        val state = adState()
        state.playAfterLoad = isNeedPlayAfterLoad
        // showPlayEndAd reports whether an ad is shown. If no ad shows, the orientation is set
        // right away when requested. If one shows, playback pauses with pendingPlay set and
        // resumePlayback true, and onResume delivers the result once the ad state marks it
        // pending.
        if (!AdManager.showPlayEndAd(this, playInfo, state.eventListener)) {
            if (isNeedPlayAfterLoad) {
                checkRotation(true)
            }
        } else {
            adState().resumePlayback = true
            pendingPlay = true
            player?.pause()
        }
    }

    fun savePlayRecord() {
        val item = cursor().current() ?: return
        // Runs PlayHistoryUpdater on the current item on an io thread, and failures go to
        // PlayDataErrorLogger. Does nothing when there is no current item.
        val single = Observable.just<Any>(item).map(PlayHistoryUpdater).subscribeOn(Schedulers.io())
        single.subscribe({ }, PlayDataErrorLogger)
    }

    fun scheduleHideControls(force: Boolean) {
        val current = player
        // Active means playing once prepared, or set to start before then. If the player is
        // neither active nor forced, the hide task is only cancelled; otherwise it is restarted to
        // fire after 5 s.
        val active = current != null && (if (current.prepared) current.playing else current.startOnPrepared)
        if (!active && !force) {
            val panel = controlPanel()
            panel.mainHandler.removeCallbacks(panel.refreshTask)
        } else {
            val panel = controlPanel()
            panel.mainHandler.removeCallbacks(panel.refreshTask)
            panel.mainHandler.postDelayed(panel.refreshTask, 5000L)
        }
    }

    fun pausePlayback() {
        player?.pause()
        updatePlayState()
        // Detaching onResult makes a URL resolution that is still in flight finish without
        // starting playback.
        urlResolver?.onResult = null
        urlResolver = null
    }

    /**
     * 从指定进度开始播放
     * @param cur 当前播放进度
     * @param info 当前的播放信息
     */
    fun startPlay(cur: Long, info: VideoItem) {
        val stats = playStats
        val wrapper: MediaPlayerWrapper
        val mainSurface: Surface?
        val hasMainSurface: Boolean
        try {
            val single = Observable.just<Any>(info).map(PlayHistoryUpdater).subscribeOn(Schedulers.io())
            single.subscribe({ }, PlayDataErrorLogger)

            // Stats are reset and refilled from the item; resolution is filled later by the size
            // callback or by PreparedListener.
            stats.durationSeconds = 0
            stats.format = ""
            stats.resolution = ""
            stats.size = 0L

            stats.format = info.mimeType
            stats.size = info.size
            stats.durationSeconds = (info.duration / 1000).toInt()

            // 创建mediaplayer
            val old = player
            // The old wrapper is released without a stop and replaced by one chosen from the
            // path's extension.
            if (old != null) {
                old.playing = false
                old.startOnPrepared = false
                old.prepared = false
                old.idle = true
                try {
                    old.player.release()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            wrapper = MediaPlayerWrapper.create(this, info.path)
            player = wrapper

            wrapper.setDataSource(this, Uri.parse(info.path))
            // 准备播放器
            createSurface()
            mainSurface = surface
            // Without a valid Surface the player is still prepared; the TextureView callback
            // attaches one when its texture becomes available.
            hasMainSurface = mainSurface != null && mainSurface.isValid
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        val backend = wrapper.player
        try {
            if (hasMainSurface) {
                backend.setSurface(mainSurface)
            }
            wrapper.onPreparedListener = object : MediaPlayerWrapper.OnPreparedListener {
                override fun onPrepared() {
                    hideLoading()
                    if (cur > 0L) {
                        backend.seekTo(cur)
                    }
                }
            }
            wrapper.preparedListener = PreparedListener(cur, info, this)
            backend.setOnVideoSizeChangedListener(mediaPlayerVideoSizeChangedListener)
            backend.setOnErrorListener(mediaPlayerErrorListener)
            wrapper.infoListener = mediaPlayerOnInfoListener
            backend.setOnBufferingUpdateListener(mediaPlayerOnBufferingUpdateListener)
            wrapper.completionListener = mediaPlayerOnCompletionListener
            // With an ad pending, the player is prepared without startOnPrepared, so the wrapper
            // pauses it when ready; otherwise it starts on prepare.
            if (pendingPlay) {
                wrapper.idle = false
                backend.prepareAsync()
            } else {
                wrapper.startOnPrepared = true
                wrapper.idle = false
                backend.prepareAsync()
            }

            backend.setPlaybackSpeed(speedPanel().selectedSpeed.value)
            updatePlayState()
            AnalyticsLogger.logEvent("play_start_all_and", null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 开始播放
     */
    fun play() {
        // Exceptions anywhere in play() are swallowed.
        try {
            val playing = player
            // There are three paths. A playing player is left alone. A loaded player (not idle) is
            // resumed, with the loading view shown if it is buffering. Otherwise the current item
            // is loaded from scratch.
            if (playing != null && playing.isPlaying()) return
            val paused = player
            if (paused != null && !paused.idle) {
                if (paused.buffering) showLoading()
                /** 首次加载 pause状态   */
                val current = player
                if (current != null && !current.isPlaying()) {
                    current.start()
                    updatePlayState()
                }
                return
            }


            val item = cursor().current() ?: return

            val last = lastItem
            // Switching to a different item first sends the page duration for the previous one.
            if (last != null && last != item) {
                reportDuration()
            }

            PlayingFile.fileId = item.task?.fileId ?: ""
            urlResolver?.onResult = null
            urlResolver = null
            val overlay = controlPanel()
            overlay.currentMedia = item
            overlay.refreshDownloadButton()

            lastItem = item

            resetProgress()
            showLoading()
            val fInfo = cursor().current()
            // An item that was played to its end restarts from 0.
            if (fInfo != null && fInfo.savedPosition == fInfo.duration) {
                fInfo.savedPosition = 0L
            }
            var needResolve = true
            // A finished download's local file wins. Otherwise the task URL is used when the path
            // is empty, and the existing path is used when it is not. Only a task with no
            // download, an empty path and an empty URL is resolved through MediaUrlResolver; items
            // without a task use their path as-is.
            val fileInfo = item.task
            if (fileInfo != null) {
                val record = DownloadManager.findDownload(fileInfo.fileId)

                if (record != null) {
                    item.path = record.localPath
                    needResolve = false
                } else if (item.path.isEmpty()) {
                    if (fileInfo.url.isNotEmpty()) {
                        item.path = fileInfo.url
                        needResolve = false
                    }
                } else {
                    needResolve = false
                }
            } else {
                needResolve = false
            }

            if (needResolve) {
                val task = MediaUrlResolver(item)
                val single = Observable.just<Any>(item).map(PlayHistoryUpdater).subscribeOn(Schedulers.io())
                single.subscribe({ }, PlayDataErrorLogger)
                urlResolver = task
                // The resolver reports back asynchronously. Success starts at the saved position,
                // and failure runs the error listener with code 0.
                task.onResult = { flag: Boolean ->
                    if (flag) {
                        startPlay(item.savedPosition, item)
                    } else {
                        mediaPlayerErrorListener.onError(0)
                    }
                }
                task.resolveUrl()
            } else {
                startPlay(item.savedPosition, item)
            }
        } catch (e: Exception) {
        }
    }

    fun prepareCurrent() {
        // Rotation is read without changing the orientation, and the old player is stopped and
        // released before play() loads the new item.
        checkRotation(false)
        resetProgress()
        stopPlayback()
        updateNextButton()
        val textureView = binding().textureView
        val parent = textureView.parent
        // The TextureView is removed and added back at index 0, MATCH_PARENT and centered. This
        // drops the size set by resizeVideo until the next size callback.
        if (parent is FrameLayout) {
            parent.removeView(binding().textureView)
            val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            params.gravity = Gravity.CENTER
            parent.addView(binding().textureView, 0, params)
        }
        controlPanel().binding.tvTitle.text = cursor().current()?.name ?: ""
        play()
    }

    fun showLoading() {
        binding().layoutLoading.root.visibility = View.VISIBLE
    }

    fun hideLoading() {
        binding().layoutLoading.root.visibility = View.GONE
    }

    override fun onPause() {
        super.onPause()
        // History is saved before pausing, and orientation tracking stays off until onResume.
        savePlayRecord()
        pausePlayback()
        orientationLazy.value.listener?.disable()
        if (AppConfig.debug) {
            Log.e("network_disk", "onPause -------")
        }
    }

    override fun onRestart() {
        super.onRestart()
        val msg = "onRestart ------- $surfaceReady"
        if (AppConfig.debug) {
            Log.e("network_disk", msg)
        }
        if (!surfaceReady)
            binding().textureView.surfaceTextureListener = surfaceTextureListener
    }

    override fun onResume() {
        super.onResume()
        orientationLazy.value.listener?.enable()

        val state = adState()
        // The pending ad result is delivered once and both flags are cleared afterwards, so a
        // later resume does nothing.
        if (state.adResultPending) {
            state.adResultPending = false
            state.adFinishedListener?.onAdFinished(state.playAfterLoad, state.resumePlayback)
            state.resumePlayback = false
            state.playAfterLoad = false
        }
    }

    fun checkRotation(adjustOrientation: Boolean) {
        val context = applicationContext
        val path = cursor().current()?.path ?: ""
        val rotation: Int
        if (path.isNotEmpty()) {
            // Rotation comes from the file's metadata. An empty path, a missing value or any
            // failure counts as 0.
            rotation = try {
                val retriever = MediaMetadataRetriever()
                retriever.setDataSource(context, Uri.parse(path))
                val value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
                if (!TextUtils.isEmpty(value) && value != null) value.toInt() else 0
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
        } else {
            rotation = 0
        }
        // Only 90 and 270 mark the video as rotated and turn the TextureView; any other value,
        // e.g. 180, leaves it at 0.
        if (rotation != 90 && rotation != 270) {
            rotated = false
            binding().textureView.rotation = 0.0F
        } else {
            rotated = true
            binding().textureView.rotation = rotation.toFloat()
        }
        if (!adjustOrientation) return

        val resolution = cursor().current()?.resolution ?: ""
        val size = FileUtils.parseResolution(resolution)
        // Compares the two parsed sizes, swapped when the video is rotated, and a larger first
        // value selects landscape. If parseResolution gives [1920, 1080], an unrotated video goes
        // landscape and a rotated one goes portrait. Equal values give portrait.
        if ((if (rotated) size[1] else size[0]) > (if (rotated) size[0] else size[1])) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
    }

    fun reportDuration() {
        if (startTime > 0) {
            // Sends whole seconds since startTime and restarts the interval, e.g. 125,900 ms sends
            // 125.
            val dur = (System.currentTimeMillis() - startTime) / 1000
            startTime = System.currentTimeMillis()
            val params = HashMap<String, String>()
            params["value"] = dur.toString()
            AnalyticsLogger.logEvent("play_page_duration_and", params)
        }
    }

    /**
     * 检测触摸事件
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return super.onTouchEvent(event)
        val controller = gesture()
        if (event.action == MotionEvent.ACTION_UP) {
            // Finger-up ends only a drag that picked a mode (1 to 3); every event still goes to
            // the detector.
            when (controller.gestureMode) {
                1 -> {
                    controller.listener?.onGestureEnd()
                }

                2 -> {
                    controller.listener?.onGestureEnd()
                }

                3 -> {
                    controller.listener?.onGestureEnd()
                }
            }
        }

        return controller.gestureDetector.onTouchEvent(event)
    }

    override fun onBackPressed() {
        // An ad is requested before the screen finishes.
        AdManager.requestPlayEndAd("playback")
        super.onBackPressed()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        val controller = volume()
        val range = controller.maxVolume
        var handled = false
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                // Volume keys step the music stream by one, clamped to 0 and the max, and show the
                // result as a percent, e.g. going from 7 of 15 up to 8 shows 53. Returning true
                // consumes the key.
                val currentVolume = Math.min(
                    controller.maxVolume,
                    controller.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + 1,
                )
                controller.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0)
                controller.showVolume(currentVolume * 100 / range)
                handled = true
            }

            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                val currentVolume = Math.max(
                    0,
                    controller.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) - 1,
                )
                controller.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0)
                controller.showVolume(currentVolume * 100 / range)
                handled = true
            }
        }
        if (handled) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    object Launcher {
        fun start(activity: Activity, data: List<VideoItem>, position: Int) = VideoPlayActivity.start(activity, data, position)
    }

    companion object {
        /**
         * Static handoff of the playlist between start() and initViews; the list is not passed
         * through the intent.
         */
        var pendingList: List<VideoItem>? = null

        fun startSimple(activity: Activity, data: List<VideoItem>, position: Int) = start(activity, data, position)

        fun start(activity: Activity, data: List<VideoItem>, position: Int) {
            // An empty list starts nothing. Otherwise the index goes into the intent through
            // PlayIndexExtra, and an ad is requested after launch.
            if (data.isEmpty()) return
            pendingList = data
            activity.startActivity(
                VideoPlayActivity::class.java,
                PlayIndexExtra(position)
            )
            AdManager.requestPlayEndAd("play")
        }

        fun totalDuration(activity: VideoPlayActivity): Long {
            // The cached value is refreshed while it is 2,000 ms or less. With a player present
            // the result is at least 1, e.g. 1 before preparation; with no player it is 0.
            // Exceptions keep the cached value.
            if (activity.duration <= 2000L) {
                try {
                    val current = activity.player
                    var total = 0L
                    if (current != null) {
                        if (current.prepared) {
                            total = current.player.getDuration().toLong()
                        }
                        total = Math.max(1L, total)
                    }
                    activity.duration = total
                } catch (_: Exception) {
                }
            }
            return activity.duration
        }

        fun buildPlayInfo(code: String, info: VideoItem?): AdInfo {
            // Copies the item's task fields into the ad info: userId to adType, fileId to
            // adSource, channelId to adPlacement and linkId to adLevel, with code as adUnitId. A
            // null item or task leaves those fields at their defaults.
            return AdInfo("").apply {
                this.adUnitId = code
                info?.task?.let {
                    this.adType = it.userId
                    this.adSource = it.fileId
                    this.adPlacement = it.channelId
                    this.adLevel = it.linkId
                }
            }
        }

        fun playNext(activity: VideoPlayActivity) {
            activity.savePlayRecord()

            var ret = false
            activity.cursor().let { next ->
                val playList = next.playlist
                // Advances only when a later item exists; on the last item nothing else runs.
                if (playList != null && next.currentIndex < playList.size - 1) {
                    next.currentIndex++
                    ret = true
                }
            }
            if (ret) {
                activity.firstLoad = true

                val playlistPanel = activity.playlistLazy.value
                val curIndex: Int = activity.cursor().currentIndex
                val isLand = activity.isLandscape()

                // An open playlist panel moves its highlight and scroll position to the new index,
                // with the background chosen by orientation.
                if (playlistPanel.visible) {
                    val resid =
                        if (isLand) R.drawable.shape_playlist_cor_bg else R.drawable.shape_playlist_bg
                    val adapter = playlistPanel.adapter
                    adapter.selectedPosition = curIndex
                    adapter.selectedBackground = resid
                    adapter.notifyDataSetChanged()

                    playlistPanel.recyclerView.scrollToPosition(adapter.selectedPosition)
                }
                val speedPanel = activity.speedPanel()
                if (2 != speedPanel.selectedIndex && 2 < speedPanel.speedInfoList.size) {
                    speedPanel.selectedIndex = 2
                    speedPanel.highlightSpeed(2)
                }
                activity.controlPanel().binding.tvMultiple.text = activity.speedPanel().selectedSpeed.name

                activity.prepareCurrent()
                activity.showPlayAd("playlist_next", false)
            }
        }

        fun showControls(activity: VideoPlayActivity, isShow: Boolean) {
            val panel = activity.controlPanel()
            val current = activity.player
            val playerLoad = current != null && current.isPlaying()
            val isShowNow = panel.binding.root.visibility == View.VISIBLE

            // Changes visibility only when it differs from the current state; showing the controls
            // while playing starts the 5 s hide timer.
            if (isShow != isShowNow) {
                panel.binding.root.visibility = if (isShow) View.VISIBLE else View.GONE
                if (isShow && playerLoad) {
                    panel.mainHandler.removeCallbacks(panel.refreshTask)
                    panel.mainHandler.postDelayed(panel.refreshTask, 5000L)
                }
            }
        }
    }
}
