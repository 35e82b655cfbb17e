/*
 * Single-method callback that receives the new fullscreen state as a boolean.
 */
package weltaro.caughtoncamera.ijkplayer.widget.media;

public interface FullscreenDelegate {
    void toggleFullscreen(boolean isFullscreen);
}
