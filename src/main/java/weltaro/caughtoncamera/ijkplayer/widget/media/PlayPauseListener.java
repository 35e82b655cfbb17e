/*
 * Single-method callback that passes an int status to onPlayPause.
 */
package weltaro.caughtoncamera.ijkplayer.widget.media;

public interface PlayPauseListener {
    void onPlayPause(int status);
}
