/*
 * Checks which screen a launcher start shows, based on the stored logged-in state. Without a login
 * it shows the login form and hides the toolbar; with one it shows Home on the Devices tab with
 * the toolbar visible.
 */
package weltaro.caughtoncamera.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import weltaro.caughtoncamera.AppRun;
import weltaro.caughtoncamera.R;
import weltaro.caughtoncamera.fragments.DevicesFragment;
import weltaro.caughtoncamera.fragments.security.LoginFragment;

@RunWith(RobolectricTestRunner.class)
public class COCActivityStartTest {

    private AppRun run;

    @After
    public void tearDown() throws Exception {
        run.stop();
    }

    @Test
    public void theLauncherStartShowsTheLoginScreenWhenNotLoggedIn() throws Exception {
        run = new AppRun();
        COCActivity activity = run.launch();
        // until runs the main looper, so a fragment added through queued work is still found.
        AppRun.until("the login screen", () -> run.fragmentIn(R.id.fragmentContainer) instanceof LoginFragment);

        for (int id : new int[] {R.id.etEmail, R.id.etPassword, R.id.btnLogin, R.id.btnForgotPassword}) {
            // isShown is true only if this view and every ancestor are visible.
            assertTrue(activity.findViewById(id).isShown());
        }
        assertEquals(View.GONE, activity.findViewById(R.id.toolbar).getVisibility());
    }

    @Test
    public void theLauncherStartOpensHomeOnTheDevicesTabWhenLoggedIn() throws Exception {
        run = new AppRun();
        COCActivity activity = run.launchLoggedIn();
        // launchLoggedIn already waits for HomeFragment; the tab inside it needs a separate wait.
        AppRun.until("the Devices tab", () -> activity.getActiveTabFragment() instanceof DevicesFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbar).getVisibility());
    }
}
