/*
 * Implements the backend contract on an IjkMediaPlayer, which init configures with accurate
 * seeking, a buffer limit, a frame minimum and a fast-seek flag. Most calls forward directly to
 * the player. Seeks are coalesced: the first seekTo marks a seek as pending and issues it, and
 * later calls made while it is pending only record the newest target. While a seek is pending,
 * getCurrentPosition reports that target instead of the player's position. init also installs a
 * seek-complete listener that receives this backend.
 */
package app.player

import android.content.Context
import android.net.Uri
import android.view.Surface
import androidx.constraintlayout.core.state.a_2
import com.applovin.exoplayer2.a.c
import com.applovin.exoplayer2.a.i0_2
import com.applovin.exoplayer2.a.n_2
import com.applovin.exoplayer2.a.o_2
import com.applovin.exoplayer2.a.p_2
import com.applovin.exoplayer2.a.y_2
import tv.danmaku.ijk.media.player.IjkMediaPlayer

class IjkPlayer(
    context: Context
) : PlayerBackend {

    internal val playerInstance: IjkMediaPlayer
    /**
     * The newest target requested while a seek was already in flight; a value of 0 is treated as
     * no target.
     */
    internal var pendingSeekPosition: Long = 0L
    internal var seekPending: Boolean = false

    init {
        playerInstance = IjkMediaPlayer()
        playerInstance.setOption(
            4,
            "enable-accurate-seek",
            1L
        )
        // 20 * 1024 * 1024 limits buffering to 20,971,520 bytes.
        playerInstance.setOption(
            4,
            "max-buffer-size",
            (20 * 1024 * 1024).toLong()
        )
        playerInstance.setOption(
            4,
            "min_frames",
            100L
        )
        playerInstance.setOption(
            1,
            "fflags",
            "fastseek"
        )
        playerInstance.setOnSeekCompleteListener(
            a_2(this, 13)
        )
    }

    override
    fun setOnVideoSizeChangedListener(
        listener: PlayerBackend.SizeCallback
    ) {
        playerInstance.setOnVideoSizeChangedListener(
            i0_2(6, listener, this)
        )
    }

    override
    fun setOnCompletionListener(
        listener: PlayerBackend.CompletionCallback
    ) {
        playerInstance.setOnCompletionListener(
            p_2(10, listener, this)
        )
    }

    override
    fun setOnBufferingUpdateListener(
        listener: PlayerBackend.BufferingCallback
    ) {
        playerInstance.setOnBufferingUpdateListener(
            o_2(7, listener, this)
        )
    }

    /**
     * Accepts the flag but changes nothing for this backend.
     */
    override
    fun setCacheEnabled(
        enabled: Boolean
    ) {
    }

    override
    fun setOnPreparedListener(
        listener: PlayerBackend.PreparedCallback
    ) {
        playerInstance.setOnPreparedListener(
            c(7, listener, this)
        )
    }

    override
    fun setOnInfoListener(
        listener: PlayerBackend.InfoCallback
    ) {
        playerInstance.setOnInfoListener(
            y_2(10, listener, this)
        )
    }

    override
    fun setOnErrorListener(
        listener: PlayerBackend.ErrorCallback
    ) {
        playerInstance.setOnErrorListener(
            n_2(10, listener, this)
        )
    }

    override
    fun getCurrentPosition(): Long {
        // Example: seekTo(5000) followed by seekTo(8000) before completion reports 8000 while the
        // seek is pending, even though the player has only been sent 5000.
        return if (seekPending && pendingSeekPosition > 0L) {
            pendingSeekPosition
        } else {
            playerInstance.currentPosition
        }
    }

    override
    fun getDuration(): Long {
        return playerInstance.duration
    }

    override
    fun getVideoHeight(): Int {
        return playerInstance.videoHeight
    }

    override
    fun getVideoWidth(): Int {
        return playerInstance.videoWidth
    }

    override
    fun setPlaybackSpeed(
        speed: Float
    ) {
        playerInstance.setSpeed(speed)
    }

    override
    fun isPlaying(): Boolean {
        return playerInstance.isPlaying
    }

    override
    fun pause() {
        playerInstance.pause()
    }

    override
    fun prepareAsync() {
        playerInstance.prepareAsync()
    }

    override
    fun release() {
        // Clears the seek state so that a stale target is not reported after release.
        seekPending = false
        pendingSeekPosition = 0L
        playerInstance.release()
    }

    override
    fun seekTo(position: Long) {
        // While a seek is running, only the target is updated; nothing is sent to the player here.
        if (seekPending) {
            pendingSeekPosition = position
        } else {
            seekPending = true
            playerInstance.seekTo(position)
        }
    }

    override
    fun setDataSource(
        context: Context,
        uri: Uri
    ) {
        playerInstance.setDataSource(context, uri)
    }

    override
    fun setSurface(
        surface: Surface
    ) {
        playerInstance.setSurface(surface)
    }

    override
    fun start() {
        playerInstance.start()
    }

    override
    fun stop() {
        playerInstance.stop()
    }
}
