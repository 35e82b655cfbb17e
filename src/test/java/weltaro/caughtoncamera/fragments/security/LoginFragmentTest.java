/*
 * Robolectric tests of the login screen, with run.server checking the credentials. setUp launches
 * without a login and waits for LoginFragment; type fills both fields and button returns the
 * COCButton's inner clickable view. The tests cover good credentials (animation to success, the
 * Home screen, a saved token), a wrong password (the Verification Error dialog, no token) and an
 * empty field (button disabled, inline error, no dialog). Login state is read back through
 * COCUtil.get(activity).
 */
package weltaro.caughtoncamera.fragments.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import weltaro.caughtoncamera.AppRun;
import weltaro.caughtoncamera.R;
import weltaro.caughtoncamera.activities.COCActivity;
import weltaro.caughtoncamera.comms.COCUtil;
import weltaro.caughtoncamera.fragments.HomeFragment;
import weltaro.caughtoncamera.widgets.controls.COCButton;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    private AppRun run;
    private COCActivity activity;
    private COCButton login;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        activity = run.launch();
        AppRun.until("the login screen", () -> run.fragmentIn(R.id.fragmentContainer) instanceof LoginFragment);
        login = activity.findViewById(R.id.btnLogin);
    }

    @After
    public void tearDown() throws Exception {
        run.stop();
    }


    private void type(String email, String password) {
        ((EditText) activity.findViewById(R.id.etEmail)).setText(email);
        ((EditText) activity.findViewById(R.id.etPassword)).setText(password);
    }

    /**
     * Enabled state and clicks are checked on this inner view, while the animation state is read
     * from the COCButton itself.
     */
    private View button() {
        return login.findViewById(R.id.button);
    }

    @Test
    public void goodCredentialsPlayTheDotsAndCheckmarkThenOpenHomeLoggedIn() {
        type(AppRun.USER, AppRun.PASSWORD);
        assertTrue(button().isEnabled());
        button().performClick();
        // Checked at once after the click, before the answer is polled for.
        assertEquals(COCButton.AnimationState.animating, login.getAnimationState());
        AppRun.until("the checkmark", () -> login.getAnimationState() == COCButton.AnimationState.success);
        assertTrue(login.findViewById(R.id.loadingDots).isShown());
        AppRun.until("the Home screen", () -> run.fragmentIn(R.id.fragmentContainer) instanceof HomeFragment);

        // Both the stored token and checkLoggedIn must show the login.
        assertNotNull(COCUtil.get(activity).getToken());
        assertTrue(COCUtil.get(activity).checkLoggedIn());
    }

    @Test
    public void aWrongPasswordShowsTheVerificationErrorAndSavesNoToken() {
        type(AppRun.USER, "wrong");
        button().performClick();
        // Waits for any dialog; the title check below tells which one it is.
        AppRun.until("the error dialog", () -> ShadowDialog.getLatestDialog() != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Verification Error", ((TextView) dialog.findViewById(R.id.titleTextView)).getText().toString());
        // After the failure the button is shown again for another try.
        assertTrue(button().isShown());
        assertNull(COCUtil.get(activity).getToken());
        assertFalse(COCUtil.get(activity).checkLoggedIn());
    }

    @Test
    public void anEmptyFieldDisablesLoginAndDoneShowsFillInAllFieldsWithoutARequest() {
        type(AppRun.USER, AppRun.PASSWORD);
        EditText password = activity.findViewById(R.id.etPassword);
        // Clearing one field after both were filled disables the button at once, with no wait.
        password.setText("");
        assertFalse(button().isEnabled());

        // Done on the keyboard goes around the disabled button, so the fragment itself must refuse
        // and show the inline error.
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(activity.getString(R.string.fill_in_all_fields),
                ((TextView) activity.findViewById(R.id.tvError)).getText().toString());
        assertEquals(COCButton.AnimationState.notAnimating, login.getAnimationState());
        // No dialog was ever shown, and the button never started animating.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
