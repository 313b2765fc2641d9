/*
 * Wraps one ExoPlayer at a time behind the IMediaPlayer-style calls that the player code uses.
 * setDataSource and setSurface only record their arguments. prepareAsync builds a new ExoPlayer
 * from the stored uri, surface, speed and cache choice, and onPlaybackStateChanged turns its
 * states into onPrepared, an onInfo call when a stall starts and ends, and completion. The
 * buffered percentage is pushed only when onPositionUpdate is called, and after release every
 * control call does nothing until prepareAsync runs again.
 */
package app.player

import android.content.Context
import android.net.Uri
import android.view.Surface
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.video.VideoSize
import tv.danmaku.ijk.media.player.IMediaPlayer
import java.io.File

/**
 * MediaPlayer-like adapter over ExoPlayer: prepare, then start/pause, with the IMediaPlayer listeners.
 */
class ExoPlayerWrapper(private val context: Context) : IMediaPlayer, Player.Listener {

    companion object {
        /**
         * One disk cache is shared by every wrapper in the process; SimpleCache locks its folder,
         * so only one instance may use exo_cache at a time.
         */
        private var cache: SimpleCache? = null

        /**
         * Synchronized so that two threads preparing at once cannot both build a cache; the
         * evictor caps the cache at 256 MiB and drops the least recently used content first.
         */
        @Synchronized
        fun cache(context: Context): SimpleCache = cache ?: SimpleCache(
            File(context.cacheDir, "exo_cache"), LeastRecentlyUsedCacheEvictor(256L * 1024 * 1024),
            StandaloneDatabaseProvider(context)
        ).also { cache = it }
    }

    /**
     * Read only in prepareAsync, so a change takes effect at the next prepare.
     */
    var cacheEnabled = false
    var speedParams: PlaybackParameters = PlaybackParameters.DEFAULT
    var core: ExoPlayer? = null
    var videoWidth = 0
        private set
    var videoHeight = 0
        private set

    private var uri: Uri? = null
    private var surface: Surface? = null
    /**
     * Set by the first READY after prepare; until then BUFFERING is the initial load and sends no
     * info.
     */
    private var prepared = false
    private var buffering = false

    private var preparedListener: IMediaPlayer.OnPreparedListener? = null
    private var completionListener: IMediaPlayer.OnCompletionListener? = null
    private var bufferingListener: IMediaPlayer.OnBufferingUpdateListener? = null
    private var sizeListener: IMediaPlayer.OnVideoSizeChangedListener? = null
    private var errorListener: IMediaPlayer.OnErrorListener? = null
    private var infoListener: IMediaPlayer.OnInfoListener? = null

    val currentPosition: Long
        get() = core?.currentPosition ?: 0L

    /**
     * No player and an unknown duration (TIME_UNSET) both read as 0.
     */
    val duration: Long
        get() = core?.duration?.takeIf { it != C.TIME_UNSET } ?: 0L

    val isPlaying: Boolean
        get() = core?.let {
            // Buffering while play is requested still counts as playing, so a stall does not flip
            // the state.
            it.playWhenReady && (it.playbackState == Player.STATE_READY || it.playbackState == Player.STATE_BUFFERING)
        } ?: false

    fun setOnPreparedListener(l: IMediaPlayer.OnPreparedListener?) { preparedListener = l }
    fun setOnCompletionListener(l: IMediaPlayer.OnCompletionListener?) { completionListener = l }
    fun setOnBufferingUpdateListener(l: IMediaPlayer.OnBufferingUpdateListener?) { bufferingListener = l }
    fun setOnVideoSizeChangedListener(l: IMediaPlayer.OnVideoSizeChangedListener?) { sizeListener = l }
    fun setOnErrorListener(l: IMediaPlayer.OnErrorListener?) { errorListener = l }
    fun setOnInfoListener(l: IMediaPlayer.OnInfoListener?) { infoListener = l }

    fun setDataSource(context: Context, uri: Uri) {
        this.uri = uri
    }

    fun setSurface(surface: Surface) {
        this.surface = surface
        core?.setVideoSurface(surface)
    }

    fun prepareAsync() {
        // With no data source set, no player is built and no listener fires.
        val source = uri ?: return
        var factory: DataSource.Factory = DefaultDataSource.Factory(context)
        if (cacheEnabled) {
            // On a cache miss, the read falls through to the default data source.
            factory = CacheDataSource.Factory().setCache(cache(context)).setUpstreamDataSourceFactory(factory)
        }
        val player = ExoPlayer.Builder(context).setMediaSourceFactory(DefaultMediaSourceFactory(factory)).build()
        core = player
        player.addListener(this)
        surface?.let { player.setVideoSurface(it) }
        player.playbackParameters = speedParams
        // Keeps the player paused once it is ready, so playback begins only on start().
        player.playWhenReady = false
        player.setMediaItem(MediaItem.fromUri(source))
        prepared = false
        player.prepare()
    }

    fun start() {
        core?.play()
    }

    fun pause() {
        core?.pause()
    }

    fun stop() {
        core?.stop()
    }

    fun release() {
        // The listener is removed first, so the released player sends no more callbacks here.
        core?.removeListener(this)
        core?.release()
        core = null
        prepared = false
    }

    fun seekTo(position: Long) {
        core?.seekTo(position)
    }

    /** Called with each new position by the poller; ExoPlayer reports buffering only this way. */
    fun onPositionUpdate(position: Int) {
        val player = core ?: return
        bufferingListener?.onBufferingUpdate(this, player.bufferedPercentage)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            // The buffering flag keeps repeated BUFFERING states from sending the start info
            // twice.
            Player.STATE_BUFFERING -> if (prepared && !buffering) {
                buffering = true
                infoListener?.onInfo(this, 701, 0)
            }
            // Trace: after prepare, BUFFERING is ignored and READY fires onPrepared; a later
            // BUFFERING sends 701, and the next READY sends 702.
            Player.STATE_READY -> if (!prepared) {
                prepared = true
                preparedListener?.onPrepared(this)
            } else if (buffering) {
                buffering = false
                infoListener?.onInfo(this, 702, 0)
            }
            Player.STATE_ENDED -> completionListener?.onCompletion(this)
        }
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        videoWidth = videoSize.width
        videoHeight = videoSize.height
        // The last two arguments are always 1, whatever the video's pixel ratio.
        sizeListener?.onVideoSizeChanged(this, videoSize.width, videoSize.height, 1, 1)
    }

    override fun onPlayerError(error: PlaybackException) {
        // ExoPlayer's error code is passed as what and 0 as extra; the player is not stopped here.
        errorListener?.onError(this, error.errorCode, 0)
    }
}
