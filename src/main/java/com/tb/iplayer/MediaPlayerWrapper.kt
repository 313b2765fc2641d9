/*
 * Wraps one PlayerBackend, either ExoMediaPlayer or IjkPlayer, and keeps flags for the caller's
 * play intent, so start() and pause() can be called before the backend is prepared. A start()
 * before preparation only sets startOnPrepared; the prepared callback then starts or pauses the
 * backend from that flag. Completion clears prepared and playing, and the info callback tracks
 * buffering before forwarding to infoListener.
 */
package com.tb.iplayer

import ads.loader.AppConfig
import android.content.Context
import android.net.Uri
import android.util.Log
import app.player.ExoMediaPlayer
import app.player.IjkPlayer
import app.player.PlayerBackend
import app.util3.getExtension
import java.util.Locale

class MediaPlayerWrapper(context: Context, useExoPlayer: Boolean) {
    /**
     * idle is true until start() and again after completion or a stop; VideoPlayActivity.play
     * treats a non-idle wrapper as loaded and resumes it.
     */
    var idle = true
    var startOnPrepared = false
    var playing = false
    var prepared = false
    val player: PlayerBackend = if (useExoPlayer) ExoMediaPlayer(context) else IjkPlayer(context)

    var completionListener: PlayerBackend.CompletionCallback? = null
    var preparedListener: PlayerBackend.PreparedCallback? = null
    var onPreparedListener: OnPreparedListener? = null
    var infoListener: PlayerBackend.InfoCallback? = null
    var buffering = false
    fun currentPosition(): Long = if (prepared) player.getCurrentPosition() else 0L
    /**
     * Before preparation this reports the pending intent, so a start() issued during loading
     * already counts as playing.
     */
    fun isPlaying(): Boolean = if (prepared) playing && player.isPlaying() else startOnPrepared

    fun interface OnPreparedListener {
        fun onPrepared()
    }

    companion object {

        fun create(context: Context, url: String): MediaPlayerWrapper {
            val extension = url.getExtension().lowercase(Locale.getDefault())
            // The extension is lowercased and matched case-insensitively against the Exo list. A
            // match picks ExoMediaPlayer; anything else picks IjkPlayer.
            val exoSupported = ExoMediaPlayer.SUPPORTED_EXTENSIONS.any { it.equals(extension, ignoreCase = true) }
            if (AppConfig.debug)Log.i("network_disk", "创建的播放器是否是exo  $exoSupported")
            return MediaPlayerWrapper(context, exoSupported)
        }
    }

    init {
        player.setOnPreparedListener(object : PlayerBackend.PreparedCallback {
            override fun onPrepared(backend: PlayerBackend) {
                prepared = true
                preparedListener?.onPrepared(backend)
                onPreparedListener?.onPrepared()
                // Both listeners run before the start or pause, so they see prepared as true while
                // the backend has not yet been started.
                if (startOnPrepared) {
                    start()
                } else {
                    pause()
                }
            }
        })

        player.setOnCompletionListener(object : PlayerBackend.CompletionCallback {
            override fun run() {
                idle = true
                // Clearing prepared makes the next start() wait for a new prepare.
                prepared = false
                playing = false
                completionListener?.run()
            }
        })

        player.setOnInfoListener(object : PlayerBackend.InfoCallback {
            override fun onInfo(player: PlayerBackend?, what: Int, extra: Int): Boolean {
                // 701: buffering started, 702: buffering ended
                if (what != 701) {
                    if (what == 702) {
                        buffering = false
                    }
                } else {
                    buffering = true
                }

                // Returns true only when infoListener exists and itself returns true.
                return infoListener?.onInfo(player,what,extra)== true
            }
        })
    }
    fun pause() {
        playing = false
        startOnPrepared = false

        if (prepared && player.isPlaying()) {
            player.pause()
        }
    }

    fun setDataSource(context: Context, uri: Uri) {
        val u = uri.toString().lowercase()
        // Caching is enabled only for http, https, rtsp and rtmp URIs, compared in lowercase.
        // Exceptions from the backend's setDataSource are swallowed, so this call never throws
        // them.
        val remote = u.startsWith("http://") || u.startsWith("https://") ||
                u.startsWith("rtsp://") || u.startsWith("rtmp://")
        player.setCacheEnabled(remote)
        try {
            player.setDataSource(context, uri)
        } catch (ignored: Exception) {
        }
    }

    fun start() {
        playing = true
        startOnPrepared = false
        idle = false

        // If already playing, nothing more happens. If prepared but not playing, the backend
        // starts. If not prepared, the start is deferred to the prepared callback.
        if (prepared && !player.isPlaying()) {
            player.start()
            return
        }
        if (!prepared) startOnPrepared = true
    }

}
