package weltaro.caughtoncamera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.BackendServer;
import weltaro.caughtoncamera.activities.COCActivity;
import weltaro.caughtoncamera.comms.COCAppState;
import weltaro.caughtoncamera.comms.COCDataService;
import weltaro.caughtoncamera.comms.COCUtil;
import weltaro.caughtoncamera.comms.webservices.COCRestService;
import weltaro.caughtoncamera.fragments.HomeFragment;
import weltaro.caughtoncamera.models.request.LoginReq;

/**
 * Plays the host's part for the app's tests and the start command: starts the backend stand-in,
 * points the app at it, launches COCActivity through its launcher intent, and lets the main looper
 * (and its clock) run until the screen settles.
 */
public class AppRun {
    public static final String USER = "demo@example.com";
    public static final String PASSWORD = "Camera2024";
    public final BackendServer server = new BackendServer();
    public ActivityController<COCActivity> controller;

    public AppRun() throws Exception {
        reset();
        COCAppState.AppState = COCAppState.AppEnvironmentState.DevelopmentLocal;
        COCAppState.serviceURLDevLocal = "localhost:" + server.start();
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public COCActivity launch() {
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        return launch(intent);
    }

    public COCActivity launch(Intent intent) {
        controller = Robolectric.buildActivity(COCActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * Logs the seeded user in through the app's own REST client (its interceptor stores the
     * tokens) and sets the stored logged-in flag, as a past session would have left them.
     */
    public static void logIn() {
        new COCRestService(context()).getApi().authenticate(LoginReq.get().setUsername(USER)
                .setPassword(PASSWORD).getFieldMap()).blockingFirst();
        COCUtil.get(context()).setLoggedIn(true);
    }

    /** Logs in, launches, and waits for the Home screen. */
    public COCActivity launchLoggedIn() {
        logIn();
        COCActivity activity = launch();
        until("the Home screen", () -> fragmentIn(R.id.fragmentContainer) instanceof HomeFragment);
        return activity;
    }

    public COCActivity activity() {
        return controller.get();
    }

    /** Runs the main looper in 50 ms steps until the condition holds; fails after 15 s. */
    public static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public Fragment fragmentIn(int containerId) {
        return activity().getSupportFragmentManager().findFragmentById(containerId);
    }

    /** The texts of every shown TextView under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }

    public static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    public void stop() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
        reset();
    }

    /** The app's singletons outlive a test: forget the stored session and the data service. */
    private static void reset() throws Exception {
        COCUtil.get(context()).clearPrefs();
        Field service = COCDataService.class.getDeclaredField("instance");
        service.setAccessible(true);
        service.set(null, null);
    }
}
