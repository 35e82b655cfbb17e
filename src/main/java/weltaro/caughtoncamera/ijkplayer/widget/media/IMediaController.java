/*
 * Contract for a playback control overlay that is anchored to a view, bound to a
 * COCMediaController.MediaPlayerControl, and shown, hidden or refreshed on demand.
 */
package weltaro.caughtoncamera.ijkplayer.widget.media;

import android.view.View;

@SuppressWarnings("SameReturnValue")
public interface IMediaController {
    void hide();

    boolean isShowing();

    void setAnchorView(View view);

    void setEnabled(boolean enabled);

    void setMediaPlayer(COCMediaController.MediaPlayerControl player);

    void show();

    void show(int timeout);

    void showOnce(View view);

    void updateDisplay();
}
