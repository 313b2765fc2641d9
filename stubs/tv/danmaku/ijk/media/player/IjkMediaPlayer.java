// Stand-in for ijkplayer's IjkMediaPlayer: the members the code calls, handed on to android.media.MediaPlayer.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.view.Surface;

public class IjkMediaPlayer implements IMediaPlayer {
    private final MediaPlayer mp = new MediaPlayer();
    private Context context;
    private Uri uri;
    private float speed = 1.0f;
    private OnVideoSizeChangedListener sizeListener;
    private OnBufferingUpdateListener bufferingListener;
    private OnPreparedListener preparedListener;

    public IjkMediaPlayer() {
        mp.setOnPreparedListener(p -> {
            if (bufferingListener != null) bufferingListener.onBufferingUpdate(this, 100);
            fireVideoSize();
            if (preparedListener != null) preparedListener.onPrepared(this);
        });
    }

    /**
     * Options are ignored here; ijkplayer passes them to its native player.
     */
    public void setOption(int category, String name, long value) {
    }

    public void setOption(int category, String name, String value) {
    }

    // The decoder reports no size here, so the size is read from the source's metadata.
    private void fireVideoSize() {
        if (sizeListener == null) return;
        int w = mp.getVideoWidth(), h = mp.getVideoHeight();
        if ((w == 0 || h == 0) && uri != null) {
            MediaMetadataRetriever r = new MediaMetadataRetriever();
            try {
                r.setDataSource(context, uri);
                String ws = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String hs = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                if (ws != null && hs != null) { w = Integer.parseInt(ws); h = Integer.parseInt(hs); }
            } catch (Exception ignored) {
            } finally {
                try { r.release(); } catch (Exception ignored) { }
            }
        }
        sizeListener.onVideoSizeChanged(this, w, h, 1, 1);
    }

    public void setOnPreparedListener(OnPreparedListener l) { preparedListener = l; }

    public void setOnCompletionListener(OnCompletionListener l) {
        mp.setOnCompletionListener(l == null ? null : p -> l.onCompletion(this));
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) {
        bufferingListener = l;
        mp.setOnBufferingUpdateListener(l == null ? null : (p, percent) -> l.onBufferingUpdate(this, percent));
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        mp.setOnSeekCompleteListener(l == null ? null : p -> l.onSeekComplete(this));
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
        sizeListener = l;
        // Sample aspect ratio is always reported as 1:1 here, whereas ijkplayer reports the
        // stream's values.
        mp.setOnVideoSizeChangedListener(l == null ? null : (p, w, h) -> l.onVideoSizeChanged(this, w, h, 1, 1));
    }

    public void setOnErrorListener(OnErrorListener l) {
        mp.setOnErrorListener(l == null ? null : (p, what, extra) -> l.onError(this, what, extra));
    }

    public void setOnInfoListener(OnInfoListener l) {
        mp.setOnInfoListener(l == null ? null : (p, what, extra) -> l.onInfo(this, what, extra));
    }

    public void setDataSource(Context context, Uri uri) throws java.io.IOException {
        this.context = context;
        this.uri = uri;
        mp.setDataSource(context, uri);
    }

    public void setSurface(Surface surface) { mp.setSurface(surface); }

    public void prepareAsync() { mp.prepareAsync(); }

    public void start() {
        mp.start();
        applySpeed();
    }

    public void pause() { mp.pause(); }

    public void stop() { mp.stop(); }

    public void release() { mp.release(); }

    /**
     * Cut to int for MediaPlayer; ijkplayer's seekTo passes the long through.
     */
    public void seekTo(long msec) { mp.seekTo((int) msec); }

    public boolean isPlaying() { return mp.isPlaying(); }

    public long getCurrentPosition() { return mp.getCurrentPosition(); }

    public long getDuration() { return mp.getDuration(); }

    public int getVideoWidth() { return mp.getVideoWidth(); }

    public int getVideoHeight() { return mp.getVideoHeight(); }

    /**
     * Applied only while playing or at the next start(), with errors swallowed; ijkplayer sets the
     * rate at once.
     */
    public void setSpeed(float speed) {
        this.speed = speed;
        if (mp.isPlaying()) applySpeed();
    }

    private void applySpeed() {
        try {
            mp.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        } catch (Exception ignored) {
        }
    }
}
