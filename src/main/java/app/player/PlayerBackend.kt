/*
 * Defines the player contract shared by the Exo and Ijk backends. It covers data source and
 * surface setup, asynchronous preparation, transport and seek controls, and queries for position,
 * duration and video size. It also declares single-method callback interfaces for player events.
 * Callers drive either backend only through this interface.
 */
package app.player

import android.content.Context
import android.net.Uri
import android.view.Surface

interface PlayerBackend {

    fun setOnVideoSizeChangedListener(
        listener: SizeCallback
    )

    fun setOnCompletionListener(
        listener: CompletionCallback
    )

    fun setOnBufferingUpdateListener(
        listener: BufferingCallback
    )

    /**
     * A backend may ignore this flag; the Ijk backend does.
     */
    fun setCacheEnabled(enabled: Boolean)

    fun setOnPreparedListener(
        listener: PreparedCallback
    )

    fun setOnInfoListener(
        listener: InfoCallback
    )

    fun setOnErrorListener(
        listener: ErrorCallback
    )

    fun getCurrentPosition(): Long

    fun getDuration(): Long

    fun getVideoHeight(): Int

    fun getVideoWidth(): Int

    /**
     * The speed is a rate factor, where 1.0 is normal playback.
     */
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
     * Receives the backend that finished preparing.
     */
    fun interface PreparedCallback {
        fun onPrepared(
            player: PlayerBackend
        )
    }

    fun interface CompletionCallback {
        fun run()
    }

    fun interface BufferingCallback {
        fun onBufferingUpdate(
            percent: Int
        )
    }

    fun interface SizeCallback {
        fun onSize(
            width: Int,
            height: Int
        )
    }

    fun interface ErrorCallback {
        fun onError(
            what: Int
        )
    }

    fun interface InfoCallback {
        /**
         * Returns whether the info event (e.g. 701/702 buffering start/end) was handled.
         */
        fun onInfo(
            player: PlayerBackend?,
            what: Int,
            extra: Int
        ): Boolean
    }
}
