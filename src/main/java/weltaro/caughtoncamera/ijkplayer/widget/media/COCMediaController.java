/*
 * Draws a playback bar that attaches to the bottom of an anchor view, drives a MediaPlayerControl
 * through its buttons and shows the play position or a live label. show makes the bar visible,
 * starts a once-a-second refresh of the time and, for a positive timeout, schedules hide. hide
 * stops both and also hides any views passed to showOnce. Button actions are reported through
 * FullscreenDelegate and PlayPauseListener. Until setMediaPlayer is called, the play and seek
 * actions do nothing.
 */
package weltaro.caughtoncamera.ijkplayer.widget.media;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import weltaro.caughtoncamera.R;

/**
 * Playback bar that places itself at the bottom of its anchor: play/pause (or stop), optional
 * rewind and fast forward, the playing time (or "Live") and the fullscreen toggle.
 */
public class COCMediaController extends FrameLayout implements IMediaController {

    /**
     * The player calls the bar needs; positions are in milliseconds.
     */
    public interface MediaPlayerControl {
        void start();

        void pause();

        boolean isPlaying();

        int getCurrentPosition();

        void seekTo(int pos);
    }

    /**
     * Milliseconds the bar stays visible after show() before it hides itself.
     */
    private static final int DEFAULT_TIMEOUT = 3000;

    /**
     * Flipped by the fullscreen button and read for that button's label; code that sets it
     * directly should then call updateFullScreen.
     */
    public boolean isFullScreen = false;

    private final boolean mUseFastForward;
    private final Button mPauseButton;
    private final Button mFullscreenButton;
    private final Button mRewButton;
    private final Button mFfwdButton;
    private final TextView mCurrentTime;
    /**
     * Views made visible by showOnce; the next hide hides them all and forgets them.
     */
    private final List<View> mShowOnceViews = new ArrayList<>();
    private MediaPlayerControl mPlayer;
    private FullscreenDelegate mFsDelegate;
    private PlayPauseListener mPlayPauseListener;
    private boolean mUseStopForPause;
    private boolean mLiveStreaming;
    private boolean mAutoPlay;

    private final Runnable mFadeOut = this::hide;
    /**
     * Reposts itself every second, so hide must remove it; show removes it before posting so two
     * copies never run.
     */
    private final Runnable mShowProgress = new Runnable() {
        @Override
        public void run() {
            updateDisplay();
            postDelayed(this, 1000);
        }
    };

    public COCMediaController(Context context, boolean useFastForward) {
        super(context);
        mUseFastForward = useFastForward;
        inflate(context, R.layout.media_controller, this);
        mPauseButton = findViewById(R.id.pause);
        mFullscreenButton = findViewById(R.id.fullscreen);
        mRewButton = findViewById(R.id.rew);
        mFfwdButton = findViewById(R.id.ffwd);
        mCurrentTime = findViewById(R.id.time_current);

        mPauseButton.setOnClickListener(v -> doPauseResume());
        mFullscreenButton.setOnClickListener(v -> {
            isFullScreen = !isFullScreen;
            updateFullScreen();
            if (mFsDelegate != null) {
                mFsDelegate.toggleFullscreen(isFullScreen);
            }
        });
        // Rewind jumps back 5 seconds and fast forward jumps ahead 15; seekBy keeps the target
        // from going below zero.
        mRewButton.setOnClickListener(v -> seekBy(-5000));
        mFfwdButton.setOnClickListener(v -> seekBy(15000));
        // Sets the starting button visibility and labels before the bar is hidden. With no player
        // yet, the button shows Play and the time reads 0:00.
        setLiveStreaming(false);
        updatePausePlay();
        updateFullScreen();
        setVisibility(View.GONE);
    }

    public void setFsDelegate(FullscreenDelegate fsDelegate) {
        mFsDelegate = fsDelegate;
    }

    public void setPlayPauseListener(PlayPauseListener playPauseListener) {
        mPlayPauseListener = playPauseListener;
    }

    /**
     * While playing, the pause button then reads Stop.
     */
    public void setUseStopForPause(boolean useStopForPause) {
        mUseStopForPause = useStopForPause;
        updatePausePlay();
    }

    /**
     * A live stream has no seeking; the time label reads Live.
     */
    public void setLiveStreaming(boolean liveStreaming) {
        mLiveStreaming = liveStreaming;
        // Seek buttons show only when the bar was built with fast forward and the stream is not
        // live.
        int seekVisibility = mUseFastForward && !liveStreaming ? View.VISIBLE : View.GONE;
        mRewButton.setVisibility(seekVisibility);
        mFfwdButton.setVisibility(seekVisibility);
        updateDisplay();
    }

    /**
     * Playback starts as soon as a player is attached.
     */
    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        mPlayer = player;
        if (mAutoPlay) {
            // The player is started before updatePausePlay, so the button label reflects the
            // player's state after the start.
            player.start();
        }
        updatePausePlay();
    }

    @Override
    public void setAnchorView(View view) {
        // The bar is first removed from any earlier parent, because a view can have only one
        // parent, then added full width and bottom-aligned.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ((ViewGroup) view).addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the playback buttons follow the enabled state; the fullscreen button stays usable.
        super.setEnabled(enabled);
        mPauseButton.setEnabled(enabled);
        mRewButton.setEnabled(enabled);
        mFfwdButton.setEnabled(enabled);
    }

    @Override
    public void show() {
        show(DEFAULT_TIMEOUT);
    }

    /**
     * A timeout of 0 keeps the bar shown until hide is called.
     */
    @Override
    public void show(int timeout) {
        setVisibility(View.VISIBLE);
        updatePausePlay();
        // Both runnables are removed before they are reposted, so repeated show calls restart the
        // timeout instead of stacking hides.
        removeCallbacks(mShowProgress);
        post(mShowProgress);
        removeCallbacks(mFadeOut);
        if (timeout > 0) {
            postDelayed(mFadeOut, timeout);
        }
    }

    /**
     * Shows the view along with the bar until the bar is next hidden.
     */
    @Override
    public void showOnce(View view) {
        mShowOnceViews.add(view);
        view.setVisibility(View.VISIBLE);
        show();
    }

    @Override
    public void hide() {
        setVisibility(View.GONE);
        removeCallbacks(mShowProgress);
        removeCallbacks(mFadeOut);
        for (View view : mShowOnceViews) {
            view.setVisibility(View.GONE);
        }
        mShowOnceViews.clear();
    }

    @Override
    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    @Override
    public void updateDisplay() {
        if (mLiveStreaming) {
            mCurrentTime.setText(R.string.mc_live);
        } else {
            // Example: a position of 125400 ms gives 125 seconds, shown as 2:05; with no player
            // the label reads 0:00.
            int seconds = mPlayer == null ? 0 : mPlayer.getCurrentPosition() / 1000;
            mCurrentTime.setText(String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60));
        }
    }

    public void updatePausePlay() {
        boolean playing = mPlayer != null && mPlayer.isPlaying();
        // Shows Play when not playing. When playing, it shows Stop if setUseStopForPause was set
        // and Pause otherwise; the icon follows the same choice.
        mPauseButton.setText(!playing ? R.string.mc_play : mUseStopForPause ? R.string.mc_stop : R.string.mc_pause);
        mPauseButton.setBackgroundResource(!playing ? R.drawable.vp_play_icon
                : mUseStopForPause ? R.drawable.vp_stop_icon : R.drawable.vp_pause_icon);
    }

    public void updateFullScreen() {
        mFullscreenButton.setText(isFullScreen ? R.string.mc_exit_fullscreen : R.string.mc_fullscreen);
    }

    /**
     * Tells the listener 1 when playback was halted (paused or stopped) and 0 when it started.
     */
    private void doPauseResume() {
        if (mPlayer == null) {
            return;
        }
        // The playing state is read before acting, so it records which way the toggle went for the
        // listener.
        boolean halt = mPlayer.isPlaying();
        if (halt) {
            mPlayer.pause();
        } else {
            mPlayer.start();
        }
        updatePausePlay();
        if (mPlayPauseListener != null) {
            mPlayPauseListener.onPlayPause(halt ? 1 : 0);
        }
    }

    private void seekBy(int deltaMs) {
        if (mPlayer != null) {
            // Example: at 3000 ms, rewind targets max(0, -2000) = 0. The end of the stream is not
            // clamped here.
            mPlayer.seekTo(Math.max(0, mPlayer.getCurrentPosition() + deltaMs));
            updateDisplay();
        }
    }
}
