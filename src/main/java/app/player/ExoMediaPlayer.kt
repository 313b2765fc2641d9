/*
 * Implements the backend contract by forwarding each call to a wrapped ExoPlayer-based wrapper,
 * and adds a once-a-second position poll while playing. start launches the poll. Each tick is
 * mapped to the core's current position and dropped if it equals lastPolledPosition; otherwise it
 * is stored there and pushed into the wrapper's onPositionUpdate. release disposes of the poll
 * before releasing the wrapper. Each listener setter passes its callback, together with this
 * backend, into an object that it registers on the wrapper.
 */
package app.player

import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.Surface
import ads.loader.AppConfig
import com.applovin.exoplayer2.a.c
import com.applovin.exoplayer2.a.n_2
import com.applovin.exoplayer2.a.o_2
import com.applovin.exoplayer2.a.p_2
import com.applovin.exoplayer2.a.q_2
import com.applovin.exoplayer2.a.y_2
import com.google.android.exoplayer2.PlaybackParameters
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class ExoMediaPlayer(
    context: Context
) : PlayerBackend {

    companion object {
        val SUPPORTED_EXTENSIONS = arrayOf(
            "mp4", "m4a", "fmp4", "webm", "mkv", "wav", "flv", "3gp",
            "3g2", "m3u8"
        )
    }

    /**
     * All playback calls are delegated here. The position helpers also read its core and call its
     * onPositionUpdate.
     */
    internal val player = ExoPlayerWrapper(context)
    /**
     * The last position forwarded by the poll. The filter compares each new tick against it, so a
     * sequence of 1000, 1000, 2000 forwards only 1000 and 2000.
     */
    internal var lastPolledPosition: Int = 0
    /**
     * The active poll, or null when no poll is running.
     */
    private var positionSubscription: Disposable? = null

    override
    fun setOnVideoSizeChangedListener(
        listener: PlayerBackend.SizeCallback
    ) {
        player.setOnVideoSizeChangedListener(
            o_2(6, listener, this)
        )
    }

    override
    fun setOnCompletionListener(
        listener: PlayerBackend.CompletionCallback
    ) {
        player.setOnCompletionListener(
            c(6, listener, this)
        )
    }

    override
    fun setOnBufferingUpdateListener(
        listener: PlayerBackend.BufferingCallback
    ) {
        player.setOnBufferingUpdateListener(
            n_2(9, listener, this)
        )
    }

    override
    fun setCacheEnabled(
        enabled: Boolean
    ) {
        player.cacheEnabled = enabled
        if (AppConfig.debug) {
            Log.i("network_disk", "exo cache $enabled")
        }
    }

    override
    fun setOnPreparedListener(
        listener: PlayerBackend.PreparedCallback
    ) {
        player.setOnPreparedListener(
            q_2(7, listener, this)
        )
    }

    override
    fun setOnInfoListener(
        listener: PlayerBackend.InfoCallback
    ) {
        player.setOnInfoListener(
            p_2(9, listener, this)
        )
    }

    override
    fun setOnErrorListener(
        listener: PlayerBackend.ErrorCallback
    ) {
        player.setOnErrorListener(
            y_2(9, listener, this)
        )
    }

    override
    fun getCurrentPosition(): Long {
        return player.currentPosition
    }

    override
    fun getDuration(): Long {
        return player.duration
    }

    override
    fun getVideoHeight(): Int {
        return player.videoHeight
    }

    override
    fun getVideoWidth(): Int {
        return player.videoWidth
    }

    override
    fun setPlaybackSpeed(
        speed: Float
    ) {
        // Pitch stays at 1.0, so only the speed changes. The value is kept on the wrapper and is
        // applied to the core immediately only if a core exists.
        val params = PlaybackParameters(speed, 1.0f)
        player.speedParams = params
        player.core?.setPlaybackParameters(params)
    }

    override
    fun isPlaying(): Boolean {
        return player.isPlaying
    }

    override
    fun pause() {
        player.pause()
    }

    override
    fun prepareAsync() {
        player.prepareAsync()
    }

    override
    fun release() {
        // Stops the poll first so that no tick reads the wrapper after it has been released.
        positionSubscription?.takeIf { !it.isDisposed }?.dispose()
        positionSubscription = null
        player.release()
    }

    override
    fun seekTo(position: Long) {
        player.seekTo(position)
    }

    override
    fun setDataSource(
        context: Context,
        uri: Uri
    ) {
        player.setDataSource(context, uri)
    }

    override
    fun setSurface(
        surface: Surface
    ) {
        player.setSurface(surface)
    }

    override
    fun start() {
        player.start()
        // Drops any earlier poll so repeated start calls never leave two timers pushing positions.
        positionSubscription?.takeIf { !it.isDisposed }?.dispose()
        positionSubscription = null

        // Polls the position once a second and forwards it when it changes.
        val timer = Observable.interval(0L, 1L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // Ticks are counted on the io scheduler but delivered on the main thread, so the mapping,
        // the filter and the consumer all run there.
        val mapped = timer.map(
            PositionMapper(this)
        )

        positionSubscription = mapped.filter(
            PositionChangedFilter(this)
        ).subscribe(PositionConsumer(this))
    }

    override
    fun stop() {
        player.stop()
    }
}
