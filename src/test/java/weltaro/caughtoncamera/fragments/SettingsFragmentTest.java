/*
 * Opens the Settings tab after login and checks two things. First, the first two list rows and the
 * desktop link each start an ACTION_VIEW intent with the expected URL. Second, logging out clears
 * the stored login and the login screen also shows on a fresh launch. browsed clicks a view and
 * returns the data of the next activity intent Robolectric recorded.
 */
package weltaro.caughtoncamera.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import weltaro.caughtoncamera.AppRun;
import weltaro.caughtoncamera.R;
import weltaro.caughtoncamera.activities.COCActivity;
import weltaro.caughtoncamera.comms.COCAppState;
import weltaro.caughtoncamera.comms.COCUtil;
import weltaro.caughtoncamera.fragments.security.LoginFragment;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    private AppRun run;
    private COCActivity activity;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        activity = run.launchLoggedIn();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        ((View) tabs.getTabAt(2).getCustomView().getParent()).performClick();
        AppRun.until("the Settings tab", () -> activity.getActiveTabFragment() instanceof SettingsFragment);
    }

    @After
    public void tearDown() throws Exception {
        run.stop();
    }


    private String browsed(View link) {
        link.performClick();
        // Robolectric hands back and removes one recorded intent per call, so each link is checked
        // against its own intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void theLinkRowsAndTheDesktopLinkOpenTheirUrlsInTheBrowser() {
        View page = activity.getActiveTabFragment().getView();
        ListView list = page.findViewById(R.id.listView);
        assertEquals("https://www.store.example/shop/", browsed(list.getChildAt(0).findViewById(R.id.txtSettingLabel)));
        assertEquals("https://www.store.example/contact-us/", browsed(list.getChildAt(1).findViewById(R.id.txtSettingLabel)));
        // The desktop link is the service host over https, with no path.
        assertEquals("https://" + COCAppState.serviceURLDevLocal, browsed(page.findViewById(R.id.txtDesktopVersionLink)));
    }

    @Test
    public void logOutClearsThePreferencesAndShowsLoginAlsoOnTheNextStart() {
        activity.findViewById(R.id.btnLogout).performClick();
        // The confirmation dialog's OK button carries out the log out.
        ShadowDialog.getLatestDialog().findViewById(R.id.okBtn).performClick();
        AppRun.until("the login screen", () -> run.fragmentIn(R.id.fragmentContainer) instanceof LoginFragment);
        // The token is gone and the login check is false.
        assertNull(COCUtil.get(activity).getToken());
        assertFalse(COCUtil.get(activity).checkLoggedIn());

        // Destroying the activity and launching again shows the cleared login state outlasts the
        // activity.
        run.controller.pause().stop().destroy();
        run.launch();
        AppRun.until("the login screen", () -> run.fragmentIn(R.id.fragmentContainer) instanceof LoginFragment);
    }
}
