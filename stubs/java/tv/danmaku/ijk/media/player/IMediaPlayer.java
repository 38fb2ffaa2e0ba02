// Stands in for ijkplayer's player interface: the calls, listeners and info codes PlayerView uses.
package tv.danmaku.ijk.media.player;

/**
 * Declares only a few of ijkplayer's IMediaPlayer members; both info codes keep the library's
 * values.
 */
public interface IMediaPlayer {
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    int MEDIA_INFO_BUFFERING_START = 701;

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(IMediaPlayer mp, int percent);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }

    long getDuration();

    long getCurrentPosition();

    void seekTo(long msec);

    void start();

    void pause();

    void stop();

    void reset();

    void setLooping(boolean looping);
}
