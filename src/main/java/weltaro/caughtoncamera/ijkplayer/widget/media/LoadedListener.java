/*
 * Single-method callback invoked through onLoaded with no data passed.
 */
package weltaro.caughtoncamera.ijkplayer.widget.media;

public interface LoadedListener {
    void onLoaded();
}
