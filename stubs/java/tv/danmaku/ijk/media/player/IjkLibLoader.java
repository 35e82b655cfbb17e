// Stand-in for ijkplayer's IjkLibLoader (no registry serves ijkplayer): loads a native library.
package tv.danmaku.ijk.media.player;

public interface IjkLibLoader {
    void loadLibrary(String libName);
}
