/*
 * Checks the router path from a notification tap or a saved pending route to the screen it opens.
 * For a clip, that is the Library tab with the clip's detail in detailsContainer; for other
 * message types, Home. The tap is simulated by launching COCActivity with the saved intent of a
 * notification from COCFirebaseMessagingServiceTest.deliver, and the Library helpers come from
 * LibraryFragmentTest. Each test creates run itself, directly or through tap, because tearDown
 * stops it.
 */
package weltaro.caughtoncamera.comms;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import java.time.Duration;
import java.time.LocalDate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import weltaro.caughtoncamera.AppRun;
import weltaro.caughtoncamera.R;
import weltaro.caughtoncamera.activities.COCActivity;
import weltaro.caughtoncamera.comms.services.COCFirebaseMessagingServiceTest;
import weltaro.caughtoncamera.comms.webservices.COCRestService;
import weltaro.caughtoncamera.fragments.DevicesFragment;
import weltaro.caughtoncamera.fragments.HomeFragment;
import weltaro.caughtoncamera.fragments.LibraryDetailFragment;
import weltaro.caughtoncamera.fragments.LibraryFragment;
import weltaro.caughtoncamera.fragments.LibraryFragmentTest;
import weltaro.caughtoncamera.fragments.security.LoginFragment;
import weltaro.caughtoncamera.models.request.LoginReq;

@RunWith(RobolectricTestRunner.class)
public class COCRouterTest {

    private AppRun run;

    @After
    public void tearDown() throws Exception {
        run.stop();
    }

    /**
     * Taps the notification of a delivered push while logged in, with the app already showing the
     * cameras or not: starts COCActivity with its intent.
     */
    private COCActivity tap(String type, boolean appShown) throws Exception {
        // Created before deliver, so serviceURLDevLocal already holds this server's port when the
        // payload URLs are built.
        run = new AppRun();
        // The PendingIntent is never sent; its saved intent is launched the way a tap would start
        // it.
        Intent intent = shadowOf(COCFirebaseMessagingServiceTest.deliver(type).contentIntent).getSavedIntent();
        // Stores the tokens and the logged-in flag the same way AppRun.logIn does, so the launch
        // with the intent starts logged in.
        new COCRestService(AppRun.context()).getApi().authenticate(LoginReq.get().setUsername(AppRun.USER)
                .setPassword(AppRun.PASSWORD).getFieldMap()).blockingFirst();
        COCUtil.get(AppRun.context()).setLoggedIn(true);
        // With appShown, one activity is already showing the cameras when the tap's launch runs.
        // run.controller then points at the second activity, and stop destroys only that one.
        if (appShown) {
            run.launch();
            AppRun.until("the cameras", () -> AppRun.texts(run.activity().findViewById(R.id.fragmentContainer)).contains("Front Door"));
        }
        COCActivity activity = run.launch(intent);
        AppRun.until("the Home screen", () -> run.fragmentIn(R.id.fragmentContainer) instanceof HomeFragment);
        return activity;
    }

    /** A removed fragment is still found while its exit animation runs, so it must be added too. */
    private boolean detailShown() {
        Fragment detail = run.fragmentIn(R.id.detailsContainer);
        return detail instanceof LibraryDetailFragment && detail.isAdded();
    }

    private void assertDetailOfTheClipOnTheLibraryTab() {
        // Waits for the detail first, then for loading to end. After that, detailShown is checked
        // again, so a detail removed when loading ends fails the test.
        AppRun.until("the clip's detail", this::detailShown);
        AppRun.until("the end of loading", () -> run.fragmentIn(R.id.fragmentContainer) instanceof HomeFragment);
        assertTrue(detailShown());
        assertTrue(run.activity().getActiveTabFragment() instanceof LibraryFragment);
        // The pushed clip is at 00:20, shown on its row as 12:20 AM.
        assertTrue(AppRun.texts(run.fragmentIn(R.id.detailsContainer).getView()).contains("Front Door at 12:20 AM"));
    }

    /** Closes the clip and picks yesterday: its clips show, and the clip does not open again. */
    private void assertTheClipOpensOnce() {
        run.activity().onBackPressed();
        AppRun.until("the list", () -> !detailShown());
        // pickDay with 1 selects yesterday. Garage at 01:30 PM confirms that day's list is in
        // before the detail is checked again.
        LibraryFragmentTest.pickDay(run.activity(), 1);
        ListView list = LibraryFragmentTest.page(run.activity()).findViewById(R.id.listView);
        AppRun.until("yesterday's clips", () -> LibraryFragmentTest.rows(list).contains("Garage at 01:30 PM"));
        // Checked after the new list arrives, when a route that was still pending would have
        // opened the clip again.
        assertFalse(detailShown());
    }

    @Test
    public void tappingAClipNotificationWhileTheAppShowsOpensTheClipOnTheLibraryTabOnce() throws Exception {
        // recordVideoEvent is the clip message type, tapped while the app is already showing the
        // cameras.
        tap("recordVideoEvent", true);
        assertDetailOfTheClipOnTheLibraryTab();
        assertTheClipOpensOnce();
    }

    @Test
    public void otherMessagesOpenHomeAndTheEntryIsNotRepeatedOnALaterResume() throws Exception {
        // A motionEvent tapped on a cold start lands on Devices, with nothing in detailsContainer.
        COCActivity activity = tap("motionEvent", false);
        AppRun.until("the Devices tab", () -> activity.getActiveTabFragment() instanceof DevicesFragment);
        assertNull(run.fragmentIn(R.id.detailsContainer));

        activity.changeActiveTab(COCAppState.TabValues.Settings);
        AppRun.until("the Settings tab", () -> activity.findViewById(R.id.btnLogout) != null);
        activity.findViewById(R.id.btnLogout).performClick();
        // Confirms the logout dialog with its OK button.
        ShadowDialog.getLatestDialog().findViewById(R.id.okBtn).performClick();
        AppRun.until("the login screen", () -> run.fragmentIn(R.id.fragmentContainer) instanceof LoginFragment);

        // The resume must not replay the notification's route: after a second of looper time, the
        // login screen is still shown.
        run.controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(run.fragmentIn(R.id.fragmentContainer) instanceof LoginFragment);
    }

    @Test
    public void aPendingRouteSavedInTheInstanceStateFiresAfterRecreation() throws Exception {
        run = new AppRun();
        COCActivity activity = run.launchLoggedIn();
        // LocalDate's ISO form with the dashes removed gives the eight-digit day used in the clip
        // file names.
        String day = LocalDate.now().toString().replace("-", "");
        // A library route that carries the thumbnail URL of today's 00:20 cam-1 clip, the same
        // clip the push payload names.
        activity.getRouter().setPendingRoute("library/https://" + COCAppState.serviceURLDevLocal
                + "/thumbs/cam-1-" + day + "t0020.png");

        // The route is set but not fired, so it has to survive in the saved instance state to open
        // after this recreation.
        run.controller.recreate();
        assertDetailOfTheClipOnTheLibraryTab();
        // The screen the route opened is itself restored by the next recreation.
        run.controller.recreate();
        assertDetailOfTheClipOnTheLibraryTab();
        assertTheClipOpensOnce();
    }

    @Test
    public void aDetailOpenedWhileLoadingStaysOpenWhenTheLoadingEnds() throws Exception {
        run = new AppRun();
        COCActivity activity = run.launchLoggedIn();
        activity.changeActiveTab(COCAppState.TabValues.Library);
        AppRun.until("the Library tab", () -> activity.getActiveTabFragment() instanceof LibraryFragment);
        ListView list = activity.getActiveTabFragment().getView().findViewById(R.id.listView);
        // More than one row ensures that position 1 exists for the click below.
        AppRun.until("today's clips", () -> list.getCount() > 1);

        // The detail is opened while the indicator is up and must survive hideActivityIndicator.
        activity.showActivityIndicator();
        list.performItemClick(null, 1, 0);
        shadowOf(Looper.getMainLooper()).idle();
        activity.hideActivityIndicator();
        assertTrue(detailShown());
    }

    @Test
    public void aBarePathToATabOpensTheTab() throws Exception {
        run = new AppRun();
        COCActivity activity = run.launchLoggedIn();
        // A leading slash followed by just a tab name switches to that tab.
        activity.getRouter().fireRouteChange("/library");
        AppRun.until("the Library tab", () -> activity.getActiveTabFragment() instanceof LibraryFragment);
        activity.getRouter().fireRouteChange("/devices");
        AppRun.until("the Devices tab", () -> activity.getActiveTabFragment() instanceof DevicesFragment);
    }
}
