package weltaro.caughtoncamera;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import weltaro.caughtoncamera.activities.COCActivity;

/**
 * The start command (see README): starts the app the way Android would, against the backend
 * stand-in, prints the screen that shows and its texts, and saves a screenshot. Its name keeps it
 * out of the test run; `mvn -q test -Dtest=AppLauncher` runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        AppRun run = new AppRun();
        COCActivity activity = run.launch();
        AppRun.until("the first screen", () -> {
            Object f = run.fragmentIn(R.id.fragmentContainer);
            return f != null && !f.getClass().getSimpleName().equals("SplashScreenFragment");
        });
        AppRun.until("the screen to settle", () -> true);
        File shot = new File("target/screenshot.png");
        AppRun.screenshot(activity, shot);
        System.out.println("Screen: " + run.fragmentIn(R.id.fragmentContainer).getClass().getSimpleName());
        System.out.println("Texts: " + AppRun.texts(activity.getWindow().getDecorView()));
        System.out.println("Screenshot: " + shot.getAbsolutePath());
        run.stop();
    }
}
