/*
 * Shows the splash layout, then sends the user to HomeFragment if COCUtil reports a login and to
 * LoginFragment otherwise, both with a fade. The switch is posted to a Handler, so even with a
 * zero delay it runs only after onCreateView has returned. While this screen is shown, the toolbar
 * is hidden (GONE) and the status bar takes colorPrimary.
 */
package weltaro.caughtoncamera.fragments.base;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import weltaro.caughtoncamera.R;
import weltaro.caughtoncamera.comms.COCUtil;
import weltaro.caughtoncamera.fragments.HomeFragment;
import weltaro.caughtoncamera.fragments.security.LoginFragment;

public class SplashScreenFragment extends COCBaseFragment {
    /**
     * Milliseconds passed to postDelayed; 0 means the switch runs on a later pass of the message
     * queue.
     */
    private final int SPLASH_DISPLAY_LENGTH = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_splash_screen, container, false);

        new Handler().postDelayed(() -> {
            // Skips the switch if onCreate never set the delegate.
            if (delegate != null) {
                if (COCUtil.get(getActivity()).checkLoggedIn()) {
                    delegate.requestFragmentChange(new HomeFragment(), TransitionType.Fade);
                } else {
                    delegate.requestFragmentChange(new LoginFragment(), TransitionType.Fade);
                }
            }
        }, SPLASH_DISPLAY_LENGTH);

        return v;
    }

    @Override
    public void onResume () {
        super.onResume();
        showActionBar(false, getResources().getColor(R.color.colorPrimary), false);
    }

    @Override
    public Fragment getBackFragment() {
        return null;
    }
}
