/*
 * Wraps an IjkMediaPlayer in a view and tracks two states: mCurrentState is what the player has
 * reached, and mTargetState is what the caller asked for. setVideoURI releases any old player and
 * prepares a new one asynchronously. start, pause, seek and position reads reach the player only
 * in a playback state; before that, start just records the target, and the prepared callback acts
 * on it. The controller uses this view as its player and is anchored in this view's parent.
 */
package weltaro.caughtoncamera.ijkplayer.widget.media;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TableLayout;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Video view over IjkMediaPlayer. Setting a URI opens a new player; start plays once it is
 * prepared. The loaded listener runs when the player is prepared, after playback has started.
 */
public class IjkVideoView extends FrameLayout implements COCMediaController.MediaPlayerControl {
    /**
     * isInPlaybackState treats error, idle and preparing as states in which the player takes no
     * commands.
     */
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;

    private Uri mUri;
    private IjkMediaPlayer mMediaPlayer;
    private int mCurrentState = STATE_IDLE;
    private int mTargetState = STATE_IDLE;
    private IMediaController mMediaController;
    private IMediaPlayer.OnCompletionListener mOnCompletionListener;
    private IMediaPlayer.OnErrorListener mOnErrorListener;
    private LoadedListener mLoadedListener;

    public IjkVideoView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setVideoURI(Uri uri) {
        mUri = uri;
        openVideo();
        requestLayout();
        invalidate();
    }

    private void openVideo() {
        // Passing false keeps mTargetState, so a start requested before or during a reload still
        // takes effect once the new player is prepared.
        release(false);
        mMediaPlayer = new IjkMediaPlayer();
        // The listeners are registered before prepareAsync, so they are in place when preparation
        // reports back.
        mMediaPlayer.setOnPreparedListener(mp -> {
            mCurrentState = STATE_PREPARED;
            if (mMediaController != null) {
                mMediaController.setEnabled(true);
            }
            // mCurrentState is already PREPARED here, so start() reaches the player instead of
            // only recording the target.
            if (mTargetState == STATE_PLAYING) {
                start();
            }
            if (mLoadedListener != null) {
                mLoadedListener.onLoaded();
            }
        });
        mMediaPlayer.setOnCompletionListener(mp -> {
            mCurrentState = STATE_PLAYBACK_COMPLETED;
            mTargetState = STATE_PLAYBACK_COMPLETED;
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(mp);
            }
        });
        // Returns true only when a registered error listener handles the error. Both states become
        // ERROR, so commands are ignored until a new URI opens a new player.
        mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            if (mMediaController != null) {
                mMediaController.hide();
            }
            return mOnErrorListener != null && mOnErrorListener.onError(mp, what, extra);
        });
        mMediaPlayer.setDataSource(mUri.toString());
        mMediaPlayer.prepareAsync();
        mCurrentState = STATE_PREPARING;
        // Attached while preparing, so the controller starts disabled; the prepared callback
        // enables it.
        attachMediaController();
    }

    public void setMediaController(IMediaController controller) {
        if (mMediaController != null) {
            mMediaController.hide();
        }
        mMediaController = controller;
        attachMediaController();
    }

    public IMediaController getMediaController() {
        return mMediaController;
    }

    /**
     * The controller goes into this view's parent, so it moves with the container that holds both.
     */
    private void attachMediaController() {
        if (mMediaPlayer != null && mMediaController != null) {
            mMediaController.setMediaPlayer(this);
            mMediaController.setAnchorView(getParent() instanceof View ? (View) getParent() : this);
            mMediaController.setEnabled(isInPlaybackState());
        }
    }

    /**
     * The player reports no decoder statistics, so the statistics table stays hidden.
     */
    public void setHudView(TableLayout tableLayout) {
        tableLayout.setVisibility(View.GONE);
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
        mOnCompletionListener = l;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
        mOnErrorListener = l;
    }

    public void setLoadedListener(LoadedListener l) {
        mLoadedListener = l;
    }

    /**
     * Unlike release, this stops the player first and always clears the target state.
     */
    public void stopPlayback() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
            mTargetState = STATE_IDLE;
        }
    }

    /**
     * clearTargetState false is used when reopening, so a pending start survives; true also
     * forgets the requested state.
     */
    public void release(boolean clearTargetState) {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
            if (clearTargetState) {
                mTargetState = STATE_IDLE;
            }
        }
    }

    /**
     * The player keeps running while this view is out of a window, as when it moves between
     * parents; this ends that playback.
     */
    public void stopBackgroundPlay() {
        release(true);
    }

    @Override
    public void start() {
        if (isInPlaybackState()) {
            mMediaPlayer.start();
            mCurrentState = STATE_PLAYING;
        }
        // The target is recorded even when the player is not ready, so a start called before
        // preparation plays once the player is prepared.
        mTargetState = STATE_PLAYING;
    }

    @Override
    public void pause() {
        // The player is paused only if it is playing, but the target still becomes PAUSED, which
        // keeps a pending start from firing when preparation ends.
        if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            mCurrentState = STATE_PAUSED;
        }
        mTargetState = STATE_PAUSED;
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    @Override
    public int getCurrentPosition() {
        // Returns 0 outside a playback state, which the controller shows as 0:00.
        return isInPlaybackState() ? (int) mMediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo(msec);
        }
    }

    private boolean isInPlaybackState() {
        return mMediaPlayer != null && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE
                && mCurrentState != STATE_PREPARING;
    }
}
