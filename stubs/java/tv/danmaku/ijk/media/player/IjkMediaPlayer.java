// Stand-in for ijkplayer's IjkMediaPlayer (a native video player, not rebuilt here). It loads no
// native code and draws no frames. It opens the data source on a worker thread (prepared, or an
// error if it cannot be opened), reads it while started and reports completion at its end; the
// listeners run on the main looper. The position is the time spent playing.
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class IjkMediaPlayer implements IMediaPlayer {

    private static boolean librariesLoaded;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String path;
    private OnPreparedListener onPreparedListener = mp -> { };
    private OnCompletionListener onCompletionListener = mp -> { };
    private OnErrorListener onErrorListener = (mp, what, extra) -> true;
    private boolean started;
    private volatile boolean stopped;
    private long position;
    private long startedAt;

    public static void loadLibrariesOnce(IjkLibLoader libLoader) {
        synchronized (IjkMediaPlayer.class) {
            if (!librariesLoaded) {
                // With a null loader this stub loads nothing yet marks the libraries loaded,
                // whereas ijkplayer falls back to its own default loader.
                if (libLoader != null) {
                    libLoader.loadLibrary("ijkffmpeg");
                    libLoader.loadLibrary("ijksdl");
                    libLoader.loadLibrary("ijkplayer");
                }
                librariesLoaded = true;
            }
        }
    }

    /**
     * Empty here; in ijkplayer it is a native call.
     */
    public static void native_profileBegin(String libName) {
    }

    public void setDataSource(String path) {
        this.path = path;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void prepareAsync() {
        if (path == null) {
            throw new IllegalStateException("no data source");
        }
        new Thread(this::play, "IjkMediaPlayer").start();
    }

    public synchronized void start() {
        if (!started && !stopped) {
            started = true;
            startedAt = SystemClock.elapsedRealtime();
            notifyAll();
        }
    }

    public synchronized void pause() {
        position = getCurrentPosition();
        started = false;
    }

    public synchronized void stop() {
        stopped = true;
        started = false;
        position = 0;
        notifyAll();
    }

    public void release() {
        stop();
    }

    public synchronized boolean isPlaying() {
        return started;
    }

    public synchronized long getCurrentPosition() {
        return started ? position + SystemClock.elapsedRealtime() - startedAt : position;
    }

    public synchronized void seekTo(long msec) {
        position = Math.max(0, msec);
        startedAt = SystemClock.elapsedRealtime();
    }

    private synchronized boolean awaitStart() throws InterruptedException {
        while (!started && !stopped) {
            wait();
        }
        return !stopped;
    }

    private synchronized void completed() {
        started = false;
        position = 0;
    }

    private static InputStream open(String path) throws IOException {
        URLConnection connection = new URL(path).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        return connection.getInputStream();
    }

    private void play() {
        InputStream in = null;
        try {
            in = open(path);
            post(() -> onPreparedListener.onPrepared(this));
            byte[] buffer = new byte[8192];
            while (awaitStart()) {
                if (in == null) {
                    in = open(path);
                }
                if (in.read(buffer) < 0) {
                    in.close();
                    in = null;
                    completed();
                    post(() -> onCompletionListener.onCompletion(this));
                }
            }
        } catch (IOException | InterruptedException e) {
            post(() -> onErrorListener.onError(this, MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO));
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    // Nothing is reported once the player is stopped or released.
    private void post(Runnable event) {
        mainHandler.post(() -> {
            if (!stopped) {
                event.run();
            }
        });
    }
}
