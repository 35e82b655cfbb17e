/*
 * Checks the busy indicator, COCActivityIndicatorFragment with an animated eye, during startup.
 * While run.server is held, the indicator must occupy fragmentContainer with its eye animating,
 * and the Status tool must still open Arm Status. Once the requests finish, HomeFragment replaces
 * the indicator and the Arm Status modal stays, filling its list with three rows. At the end no
 * indicator fragment may remain in the fragment manager.
 */
package weltaro.caughtoncamera.fragments.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.AnimationDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import weltaro.caughtoncamera.AppRun;
import weltaro.caughtoncamera.R;
import weltaro.caughtoncamera.activities.COCActivity;
import weltaro.caughtoncamera.fragments.HomeFragment;
import weltaro.caughtoncamera.fragments.modals.ArmStatusModalFragment;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class COCActivityIndicatorFragmentTest {
    private AppRun run;

    @After
    public void tearDown() throws Exception {
        run.stop();
    }

    @Test
    public void theEyeShowsWhileTheRequestsRunAndAModalOpenedMeanwhileStaysWhenItGoes() throws Exception {
        run = new AppRun();
        // The login happens before launch, so the start goes straight to its requests instead of
        // the login screen.
        AppRun.logIn();
        // While the stand-in is held, the start's requests keep running.
        synchronized (run.server) {
            COCActivity activity = run.launch();
            // The wait also requires the right toolbar to have a child, because that child, the
            // Status tool, is clicked below.
            AppRun.until("the eye", () -> run.fragmentIn(R.id.fragmentContainer) instanceof COCActivityIndicatorFragment
                    && ((ViewGroup) activity.findViewById(R.id.toolbar).findViewById(R.id.rightToolbar)).getChildCount() > 0);
            ImageView eye = run.fragmentIn(R.id.fragmentContainer).getView().findViewById(R.id.ivEye);
            // The eye's AnimationDrawable must be running while the requests are pending.
            assertTrue(((AnimationDrawable) eye.getDrawable()).isRunning());
            ((ViewGroup) activity.findViewById(R.id.toolbar).findViewById(R.id.rightToolbar)).getChildAt(0).performClick();
            AppRun.until("the arm status", () -> run.fragmentIn(R.id.modalContainer) instanceof ArmStatusModalFragment);
        }
        AppRun.until("the requests to end", () -> run.fragmentIn(R.id.fragmentContainer) instanceof HomeFragment);
        // The modal opened during loading must survive the switch to Home and then show three list
        // rows.
        AppRun.until("the arm status list", () -> run.fragmentIn(R.id.modalContainer) instanceof ArmStatusModalFragment
                && ((ViewGroup) run.fragmentIn(R.id.modalContainer).getView().findViewById(R.id.listView)).getChildCount() == 3);
        // Counts every fragment in the manager, so an indicator left anywhere fails the test.
        assertEquals(0, run.activity().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof COCActivityIndicatorFragment).count());
    }
}
