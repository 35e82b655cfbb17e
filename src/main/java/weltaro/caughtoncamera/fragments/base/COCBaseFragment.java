/*
 * Base class for the app's screens. In onCreate it casts the hosting activity to FragmentDelegate
 * and TitleBarDelegate and takes the REST API from it, so the host must implement both interfaces.
 * Subclasses send navigation, toolbar visibility and activity-indicator requests through delegate.
 * They describe their toolbar by overriding setupActionBar, which showActionBar(true) calls after
 * making the toolbar visible. Back handling asks the subclass for getBackFragment and passes any
 * non-null result to the delegate.
 */
package weltaro.caughtoncamera.fragments.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import weltaro.caughtoncamera.R;
import weltaro.caughtoncamera.comms.COCAppState;
import weltaro.caughtoncamera.comms.webservices.COCRestService;
import weltaro.caughtoncamera.models.toolbar.TBOptions;

import com.fenlavo.emoba.delegates.Callback;

public abstract class COCBaseFragment extends Fragment {
    /**
     * context, delegate, tbDelegate and api stay null until onCreate runs.
     */
    public Context context = null;
    public FragmentDelegate delegate = null;
    public TitleBarDelegate tbDelegate = null;

    /**
     * Static in the base class, so every subclass logs under the tag COCBaseFragment.
     */
    public static final String TAG = COCBaseFragment.class.getSimpleName();

    public View titleImageView;
    public COCRestService.COCRestApi api = null;

    public interface FragmentDelegate {
        void requestFragmentChange (Fragment fragment);
        void requestFragmentChange (Fragment fragment, COCBaseFragment.TransitionType transition);
        COCBaseFragment getActiveTabFragment ();
        void requestViewBack ();
        void changeActiveTab (COCAppState.TabValues tab);
        void showActivityIndicator ();
        void hideActivityIndicator ();
        COCRestService.COCRestApi getApi ();
        void setToolbarVisibility (int visibility);
    }

    public interface TitleBarDelegate {
        void titleBarSetup (TBOptions opts);
    }

    public enum TransitionType
    {
        Fade,
        Slide,
    }

    /**
     * Pops the activity's support back stack, where the screens are pushed.
     */
    public Callback backAction = (view) -> {
        getActivity().getSupportFragmentManager().popBackStack();
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // get a reference to the hosting activity, which acts as our delegate
        context = getActivity();
        // If the host activity lacks either interface, these casts throw ClassCastException.
        delegate = (FragmentDelegate)context;
        tbDelegate = (TitleBarDelegate) context;
        api = delegate.getApi();

        // Inflated with no parent so subclasses can hand it to the toolbar as the title view.
        titleImageView = getActivity().getLayoutInflater().inflate(R.layout.header_title_image, null);
    }

    /**
     * Uses the view's window token; a null view does nothing.
     */
    protected void hideKeyboard (View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showActionBar (boolean show) {
        // Both short overloads default the status bar to light grey #cccccc.
        showActionBar(show, Color.parseColor("#cccccc"), false);
    }

    public void showActionBar (boolean show, boolean invisible) {
        showActionBar(show, Color.parseColor("#cccccc"), invisible);
    }

    /**
     * A null statusBarColor leaves the status bar colour alone, and setStatusBarColor is called
     * only from Lollipop on. When hiding, invisible true gives INVISIBLE, which keeps the
     * toolbar's space; false gives GONE, which frees it.
     */
    public void showActionBar (boolean show, Integer statusBarColor, boolean invisible) {
        Window window = getActivity().getWindow();

        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // finally change the color
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && statusBarColor != null) {
            window.setStatusBarColor(statusBarColor);
        }

        if (getActivity() != null) {
            if (show) {
                delegate.setToolbarVisibility(View.VISIBLE);
                setupActionBar ();
            } else {
                if (invisible) {
                    delegate.setToolbarVisibility(View.INVISIBLE);
                }
                else {
                    delegate.setToolbarVisibility(View.GONE);
                }
            }
        }
    }


    public void setupActionBar () {

    }

    public abstract Fragment getBackFragment();
    public void backButtonWasClicked () {
        if (getBackFragment() != null) {
            // getBackFragment is called twice; if a subclass builds a new fragment on each call,
            // the second instance is the one requested.
            requestFragmentChange(getBackFragment());
        } else {
            Log.i(TAG, "UNCAUGHT BACK BUTTON PRESS");
        }
    }

    /**
     * Does nothing before onCreate has set delegate.
     */
    public void requestFragmentChange (Fragment fragment) {
        if (delegate != null) {
            delegate.requestFragmentChange(fragment);
        }
    }


    public void setBackgroundColor (View view, int colour) {
        if (view.getBackground() != null) {
            Drawable background = view.getBackground();
            // Multiplying by 0xFF000000 zeroes each RGB channel and adding colour then supplies
            // it, so each pixel takes colour's RGB and keeps its own alpha: pixel 0x80336699 with
            // colour 0xFF0000 becomes 0x80FF0000. mutate() keeps the tint off other views that
            // share the drawable.
            ColorFilter filter = new LightingColorFilter(0xFF000000, colour);
            background.mutate().setColorFilter(filter);
            view.setBackground(background);
        } else {
            view.setBackgroundColor(colour);
        }
    }

}
