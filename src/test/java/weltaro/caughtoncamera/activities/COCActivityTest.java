/*
 * Exercises COCActivity navigation: a token refresh at start, the Back key on each screen, a
 * screen's own back action, a modal without a back stack entry, and that the devices fetch leaves
 * no thread running. setUp builds a fresh AppRun with its backend for each test, and tearDown
 * stops it. The activity field holds the activity the test launched last, which showTab and the
 * Back helper read.
 */
package weltaro.caughtoncamera.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.view.View;

import java.time.Duration;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import weltaro.caughtoncamera.AppRun;
import weltaro.caughtoncamera.R;
import weltaro.caughtoncamera.comms.COCUtil;
import weltaro.caughtoncamera.fragments.DevicesFragment;
import weltaro.caughtoncamera.fragments.HomeFragment;
import weltaro.caughtoncamera.fragments.LibraryFragment;
import weltaro.caughtoncamera.fragments.SettingsFragment;
import weltaro.caughtoncamera.fragments.base.COCBaseFragment;
import weltaro.caughtoncamera.fragments.modals.FilterModalFragment;
import weltaro.caughtoncamera.fragments.security.ForgotPasswordFragment;
import weltaro.caughtoncamera.fragments.security.LoginFragment;

@RunWith(RobolectricTestRunner.class)
public class COCActivityTest {

    private AppRun run;
    private COCActivity activity;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() throws Exception {
        run.stop();
    }


    /**
     * Clicks the parent of the tab's custom view, which is the view that handles the tap. The
     * index must match the tab order the tests use: 0 Devices, 1 Library, 2 Settings.
     */
    private void showTab(int index, Class<?> page) {
        TabLayout tabs = activity.findViewById(R.id.tabs);
        ((View) tabs.getTabAt(index).getCustomView().getParent()).performClick();
        // Waits until the active tab fragment is of the given class; it fails after 15 s.
        AppRun.until(page.getSimpleName(), () -> page.isInstance(activity.getActiveTabFragment()));
    }

    @Test
    public void aStaleAccessTokenIsRefreshedAndTheDevicesStillLoad() {
        // Logs in before launch so tokens are stored. Expiring them on the server then makes the
        // stored access token stale.
        AppRun.logIn();
        String stale = COCUtil.get(AppRun.context()).getToken();
        run.server.expireAccessTokens();

        activity = run.launch();
        // Front Door among the container's texts shows that the devices call succeeded after the
        // refresh.
        AppRun.until("the devices list", () -> run.fragmentIn(R.id.fragmentContainer) instanceof HomeFragment
                && AppRun.texts(activity.findViewById(R.id.fragmentContainer)).contains("Front Door"));
        // A different stored token shows that a refresh happened, not just a resend of the old
        // token.
        assertNotEquals(stale, COCUtil.get(activity).getToken());
    }

    /** The first Back asks, the second moves the task to the background. */
    private void assertBackAsksThenMovesTheTaskBack() {
        activity.onBackPressed();
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
        // The first press only shows the toast; the task must still be in front.
        assertFalse(shadowOf(activity).isTaskMovedToBack());
        activity.onBackPressed();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }

    @Test
    public void backOnLoginLibraryAndSettingsAsksFirstThenMovesTheTaskBackAndOnDevicesFinishes() {
        activity = run.launch();
        AppRun.until("the login screen", () -> run.fragmentIn(R.id.fragmentContainer) instanceof LoginFragment);
        assertBackAsksThenMovesTheTaskBack();

        // Follows the page array: 1 for Library, then 2 for Settings.
        int index = 1;
        for (Class<?> page : new Class<?>[] {LibraryFragment.class, SettingsFragment.class}) {
            // The previous activity is torn down first because launchLoggedIn replaces
            // run.controller, and AppRun.stop destroys only the latest one.
            run.controller.pause().stop().destroy();
            activity = run.launchLoggedIn();
            showTab(index++, page);
            assertBackAsksThenMovesTheTaskBack();
        }

        // On the Devices tab, Back finishes the activity instead of asking first.
        showTab(0, DevicesFragment.class);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aScreensBackActionReturnsToTheScreenBefore() {
        activity = run.launch();
        AppRun.until("the login screen", () -> run.fragmentIn(R.id.fragmentContainer) instanceof LoginFragment);
        activity.findViewById(R.id.btnForgotPassword).performClick();
        AppRun.until("the forgot-password screen", () -> run.fragmentIn(R.id.fragmentContainer) instanceof ForgotPasswordFragment);
        ((COCBaseFragment) run.fragmentIn(R.id.fragmentContainer)).backAction.callback(null);
        AppRun.until("the login screen again", () -> run.fragmentIn(R.id.fragmentContainer) instanceof LoginFragment);
    }

    @Test
    public void backOnAModalShownWithoutABackStackEntryClosesJustTheModal() {
        activity = run.launchLoggedIn();
        FragmentManager fm = activity.getSupportFragmentManager();
        // The count taken before the modal opens; the test later requires the same count after
        // Back.
        int entries = fm.getBackStackEntryCount();
        FilterModalFragment modal = new FilterModalFragment();
        activity.showModalView(modal, false);
        AppRun.until("the modal", modal::isAdded);

        activity.onBackPressed();
        // Runs a second of looper time so the removal, including any transition, finishes before
        // the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(modal.isAdded());
        assertEquals(entries, fm.getBackStackEntryCount());
        assertTrue(run.fragmentIn(R.id.fragmentContainer) instanceof HomeFragment);
    }

    @Test
    public void theDevicesFetchLeavesNoThreadRunning() {
        activity = run.launchLoggedIn();
        AppRun.until("the devices list", () -> AppRun.texts(activity.findViewById(R.id.fragmentContainer)).contains("Front Door"));
        // The wait ends once no live thread has the fetch's thread name; if one stays, until fails
        // after 15 s.
        AppRun.until("the fetch's thread ended", () -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getName().equals("getDataJSONStringForDate:Alertness")));
    }
}
