// Stands in for ijkplayer's IjkMediaPlayer (plain stand-in): draws and plays nothing, keeps a clock on SystemClock.uptimeMillis.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.IOException;

/**
 * Decodes and plays no media, unlike ijkplayer: each prepared source lasts sDurationMs, and
 * position runs on SystemClock.uptimeMillis times speed from the last start, seek or speed change.
 */
public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_PLAYER = 4;
    /** Length of every source, in ms; set it to tell the player another length. */
    public static long sDurationMs = 60_000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener onPrepared;
    private OnBufferingUpdateListener onBuffering;
    private OnErrorListener onError;
    private OnCompletionListener onCompletion;
    private OnInfoListener onInfo;
    private Uri source;
    private boolean prepared, playing, looping, rendered;
    private long duration, basePos, baseTime;
    private float speed = 1f;

    private final Runnable complete = new Runnable() {
        @Override
        public void run() {
            if (!playing) return;
            if (getCurrentPosition() < duration) {
                schedule();
            } else if (looping) {
                basePos = 0;
                baseTime = SystemClock.uptimeMillis();
                schedule();
            } else {
                basePos = duration;
                playing = false;
                if (onCompletion != null) onCompletion.onCompletion(IjkMediaPlayer.this);
            }
        }
    };

    /**
     * Ignores every option, unlike ijkplayer, which passes options on to its native player.
     */
    public void setOption(int category, String name, long value) {
    }

    public void setSpeed(float speed) {
        basePos = getCurrentPosition();
        baseTime = SystemClock.uptimeMillis();
        this.speed = speed > 0 ? speed : 1f;
        if (playing) schedule();
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    public void setDataSource(Context context, Uri uri) throws IOException {
        source = uri;
    }

    /**
     * Draws nothing, unlike ijkplayer, which renders video frames onto this surface.
     */
    public void setDisplay(SurfaceHolder holder) {
    }

    public void prepareAsync() {
        if (source == null) throw new IllegalStateException("no data source");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (source == null || prepared) return;
                String scheme = source.getScheme(), path = source.getPath();
                // Only a missing local file fails here; any other URI prepares without loading
                // anything, reports 100% buffered at once and never sends a buffering-start info.
                if ((scheme == null || "file".equals(scheme)) && (path == null || !new File(path).exists())) {
                    if (onError != null) onError.onError(IjkMediaPlayer.this, 1, -1004);
                    return;
                }
                prepared = true;
                duration = sDurationMs;
                basePos = 0;
                if (onPrepared != null) onPrepared.onPrepared(IjkMediaPlayer.this);
                if (onBuffering != null) onBuffering.onBufferingUpdate(IjkMediaPlayer.this, 100);
            }
        });
    }

    @Override
    public void start() {
        if (!prepared || playing) return;
        if (basePos >= duration) basePos = 0;
        playing = true;
        baseTime = SystemClock.uptimeMillis();
        schedule();
        if (!rendered) {
            rendered = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (onInfo != null && prepared) onInfo.onInfo(IjkMediaPlayer.this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
                }
            });
        }
    }

    @Override
    public void pause() {
        basePos = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(complete);
    }

    @Override
    public void stop() {
        pause();
    }

    @Override
    public void reset() {
        handler.removeCallbacksAndMessages(null);
        source = null;
        prepared = playing = rendered = false;
        duration = basePos = 0;
    }

    public void release() {
        reset();
        onPrepared = null;
        onBuffering = null;
        onError = null;
        onCompletion = null;
        onInfo = null;
    }

    @Override
    public void seekTo(long msec) {
        if (!prepared) return;
        basePos = Math.max(0, Math.min(msec, duration));
        baseTime = SystemClock.uptimeMillis();
        if (playing) schedule();
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public long getCurrentPosition() {
        if (!playing) return basePos;
        return Math.min(duration, basePos + (long) ((SystemClock.uptimeMillis() - baseTime) * speed));
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    private void schedule() {
        handler.removeCallbacks(complete);
        long left = duration - getCurrentPosition();
        handler.postDelayed(complete, Math.max(1, (long) Math.ceil(left / speed)));
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        onPrepared = l;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) {
        onBuffering = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        onError = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        onCompletion = l;
    }

    public void setOnInfoListener(OnInfoListener l) {
        onInfo = l;
    }
}
