// Stand-in for ijkplayer's IjkMediaPlayer (a native video player, not rebuilt here). It loads no
// native code and draws no frames.
package tv.danmaku.ijk.media.player;

public class IjkMediaPlayer {

    private static boolean librariesLoaded;

    public static void loadLibrariesOnce(IjkLibLoader libLoader) {
        synchronized (IjkMediaPlayer.class) {
            if (!librariesLoaded) {
                if (libLoader != null) {
                    libLoader.loadLibrary("ijkffmpeg");
                    libLoader.loadLibrary("ijksdl");
                    libLoader.loadLibrary("ijkplayer");
                }
                librariesLoaded = true;
            }
        }
    }

    public static void native_profileBegin(String libName) {
    }
}
