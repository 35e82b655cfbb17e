/*
 * Robolectric tests of the password reset screen, reached from the login screen's forgot-password
 * button in setUp. One test submits AppRun.USER, checks that run.server got exactly one reset
 * request for it, and that OK on the complete screen leads back to login. The other submits an
 * empty field, checks the toast and that no request was sent, then Cancel leads back. waitForLogin
 * is the shared final check that LoginFragment is in fragmentContainer again with its login button
 * shown.
 */
package weltaro.caughtoncamera.fragments.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import weltaro.caughtoncamera.AppRun;
import weltaro.caughtoncamera.R;
import weltaro.caughtoncamera.activities.COCActivity;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordFragmentTest {

    private AppRun run;
    private COCActivity activity;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        activity = run.launch();
        AppRun.until("the login screen", () -> run.fragmentIn(R.id.fragmentContainer) instanceof LoginFragment);
        activity.findViewById(R.id.btnForgotPassword).performClick();
        AppRun.until("the reset screen", () -> run.fragmentIn(R.id.fragmentContainer) instanceof ForgotPasswordFragment);
    }

    @After
    public void tearDown() throws Exception {
        run.stop();
    }

    private void waitForLogin() {
        AppRun.until("the login screen", () -> run.fragmentIn(R.id.fragmentContainer) instanceof LoginFragment);
        assertTrue(activity.findViewById(R.id.btnLogin).isShown());
    }

    @Test
    public void anEmailIsSentThenTheCompleteScreenShowsAndOkReturnsToLogin() {
        ((EditText) activity.findViewById(R.id.etEmail)).setText(AppRun.USER);
        // btnResetPassword wraps the clickable view, so the click goes to its inner R.id.button.
        activity.findViewById(R.id.btnResetPassword).findViewById(R.id.button).performClick();
        AppRun.until("the complete screen", () -> run.fragmentIn(R.id.fragmentContainer) instanceof ForgotPasswordCompleteFragment);
        // Compares the whole list, so a second request or a different address would fail.
        assertEquals(Collections.singletonList(AppRun.USER), run.server.resetRequests());

        activity.findViewById(R.id.btnOk).performClick();
        waitForLogin();
    }

    @Test
    public void anEmptyFieldShowsTheToastAndCancelReturnsToLogin() {
        activity.findViewById(R.id.btnResetPassword).findViewById(R.id.button).performClick();
        // Asserted right after the click with no wait, so the empty-field check runs on the click
        // itself.
        assertEquals("Must enter an email", ShadowToast.getTextOfLatestToast());
        assertTrue(run.server.resetRequests().isEmpty());

        activity.findViewById(R.id.btnCancel).performClick();
        waitForLogin();
    }
}
