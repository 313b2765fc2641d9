package app.player

import android.content.Context
import android.net.Uri
import android.view.Surface
import com.tb.iplayer.PlayerCallbacks
import com.tb.iplayer.VideoPlayActivity

/**
 * Common contract for playback engines. ExoMediaPlayer and IjkPlayer both implement it, so callers
 * can use either.
 */
interface PlayerBackend {

    fun setOnVideoSizeChangedListener(
        listener: VideoPlayActivity.VideoSizeListener
    )

    fun setOnCompletionListener(
        listener: PlayerCallbacks.Completion
    )

    fun setOnBufferingUpdateListener(
        listener: VideoPlayActivity.BufferingListener
    )

    /**
     * Implementations may ignore this; IjkPlayer does.
     */
    fun setCacheEnabled(enabled: Boolean)

    fun setOnPreparedListener(
        listener: PlayerCallbacks.Prepared
    )

    fun setOnInfoListener(
        listener: PlayerCallbacks.Info
    )

    fun setOnErrorListener(
        listener: VideoPlayActivity.ErrorListener
    )

    fun getCurrentPosition(): Long

    fun getDuration(): Long

    fun getVideoHeight(): Int

    fun getVideoWidth(): Int

    fun setPlaybackSpeed(speed: Float)

    fun isPlaying(): Boolean

    fun pause()

    fun prepareAsync()

    fun release()

    fun seekTo(position: Long)

    fun setDataSource(
        context: Context,
        uri: Uri
    )

    fun setSurface(surface: Surface)

    fun start()

    fun stop()

    /**
     * The nested callbacks are fun interfaces, so callers can pass Kotlin lambdas directly.
     */
    fun interface PlayerInitializer {
        fun initialize(
            player: PlayerBackend
        )
    }

    fun interface Action {
        fun run()
    }

    fun interface IndexCallback {
        fun onIndex(
            index: Int
        )
    }

    fun interface SizeCallback {
        fun onSize(
            width: Int,
            height: Int
        )
    }

    fun interface ProgressCallback {
        fun onProgress(
            progress: Int
        )
    }

    fun interface FilterCallback {
        /**
         * Returns a decision for the given player and its width and height.
         */
        fun filter(
            player: PlayerBackend,
            width: Int,
            height: Int
        ): Boolean
    }
}
