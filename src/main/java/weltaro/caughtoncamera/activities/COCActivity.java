/*
 * Hosts the app's single screen: a custom toolbar plus several fragment containers (content,
 * details, modal, main), which fragments fill by calling back through the delegate interfaces.
 * onCreate sets up dialog and indicator styles, the toolbar and a network monitor, copies a raw
 * certificate into app storage and restores a saved pending route. onResume then either routes
 * from a push-notification extra or shows the splash screen when the content container is empty.
 * Back presses go through a fixed order: activity indicator, modal, full-screen video, library
 * detail, the devices tab, then a press-twice exit. COCAppState holds shared static state: the
 * current activity, the foreground flag and network availability.
 */
package weltaro.caughtoncamera.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import weltaro.caughtoncamera.R;
import weltaro.caughtoncamera.comms.COCAppState;
import weltaro.caughtoncamera.comms.COCDatabase;
import weltaro.caughtoncamera.comms.COCRouter;
import weltaro.caughtoncamera.comms.COCUtil;
import weltaro.caughtoncamera.comms.webservices.COCRestService;
import weltaro.caughtoncamera.fragments.DevicesFragment;
import weltaro.caughtoncamera.fragments.FSVideoViewFragment;
import weltaro.caughtoncamera.fragments.HomeFragment;
import weltaro.caughtoncamera.fragments.LibraryDetailFragment;
import weltaro.caughtoncamera.fragments.LibraryFragment;
import weltaro.caughtoncamera.fragments.base.COCActivityIndicatorFragment;
import weltaro.caughtoncamera.fragments.base.COCBaseFragment;
import weltaro.caughtoncamera.fragments.base.SplashScreenFragment;
import weltaro.caughtoncamera.fragments.security.LoginFragment;
import weltaro.caughtoncamera.models.PushNotificationModel;
import weltaro.caughtoncamera.models.PushNotificationRes;
import weltaro.caughtoncamera.models.toolbar.TBLocation;
import weltaro.caughtoncamera.models.toolbar.TBOptions;
import weltaro.caughtoncamera.models.toolbar.TBTool;

import com.crashlytics.android.Crashlytics;
import com.fenlavo.emoba.delegates.ActivityWithIndicator;
import com.fenlavo.emoba.delegates.Callback;
import com.fenlavo.emoba.delegates.EMNetworkConnectivityCallback;
import com.fenlavo.emoba.delegates.OnBackPressedListener;
import com.fenlavo.emoba.services.EMNetworkConnectivityMonitor;
import com.fenlavo.emoba.widgets.controls.EMTextView;
import com.fenlavo.emoba.widgets.modals.EMDialog;
import com.fenlavo.emoba.widgets.modals.enums.EMDialogAnimType;
import com.google.gson.Gson;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

import timber.log.Timber;

/**
 * Main activity the app runs on
 * The framework houses the custom toolbar and holder for all the other fragments
 *
 * Implements COCBaseFragment.FragmentDelegate
 * Which allows any fragments added to the container to request the activity instance to change the contents of the container
 */
public class COCActivity extends AppCompatActivity implements
        ActivityWithIndicator,
        COCBaseFragment.FragmentDelegate, COCBaseFragment.TitleBarDelegate, View.OnClickListener {

    /**
     * Outer toolbar layout from activity_coc. setupActionBar inflates the custom toolbar into it,
     * so that must happen before titleBarSetup uses the cached child views.
     */
    private LinearLayout toolbar;
    private View mToolbarView;
    /**
     * Set by requestFragmentChange to whatever the content container held before a replace, for
     * the same-class check.
     */
    private Fragment currFragmentInstance;
    private LinearLayout mToolbarCustomViewContainer;
    private LinearLayout mRightToolbar, mLeftToolbar;
    private EMTextView mTitleText;
    /**
     * Static, so every instance shares it. handleAppExit arms it on the first press; onResume,
     * showModalView and requestFragmentChange reset it, so any navigation in between restarts the
     * two-press count.
     */
    public static boolean pressedBackOnce = false;
    /**
     * Last network warning built, kept so showWifiDisconnectedDialog does not stack a second one
     * and onNetworkConnected can dismiss it.
     */
    private com.fenlavo.emoba.widgets.modals.EMDialog wifiDisconnectedDialog = null;
    /**
     * True while an activity indicator is expected to show. onBackPressed and onResume
     * check it before anything else.
     */
    private boolean indicatorActive = false;
    /**
     * Set by showModalView and cleared by hideModalView; while true, onBackPressed gives the press
     * to the modal. showFSVideoView does not set it, so full-screen video is handled in the back
     * stack branch instead.
     */
    private boolean showingModalView = false;
    /**
     * The modal shown without a back stack entry, if any: hideModalView removes it, as a pop would
     * not.
     */
    private Fragment modalOffBackStack = null;

    /**
     * One full-screen video fragment reused by every showFSVideoView call; its device id, video
     * view and back callback are overwritten each time.
     */
    FSVideoViewFragment fsVideoViewFragment = new FSVideoViewFragment();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crash reporting is registered first, before any view or state setup below.
        Fabric.with(this, new Crashlytics());

        setContentView(R.layout.activity_coc);
        // The debug tree sends this class's Timber.d calls to Logcat.
        Timber.plant(new Timber.DebugTree());

        // Indicator and dialog styles are static settings, so they are applied before any fragment
        // can show an indicator or dialog.
        initializeActivityIndicator();
        setupModalStyle();
        // Must run before any fragment calls titleBarSetup, which uses the views looked up here.
        setupActionBar();
        initializeNetworkMonitor();

        // Runs on every create, writing the certificate under the same file name each time.
        saveCertToAppStorage();

        // On a fresh start the bundle is null and the router is left as it is.
        handlePendingRoutes(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        String pendingRoute = getRouter().getPendingRoute();
        // A null or empty route is not stored, so handlePendingRoutes later reads null for the
        // key.
        if(pendingRoute != null && !pendingRoute.equals("")) {
            outState.putString("pendingRoute", pendingRoute);
        }
    }

    /**
     * When a bundle exists, the saved route goes to the router even when it is null, which is the
     * case when onSaveInstanceState found no route.
     */
    private void handlePendingRoutes(Bundle savedInstanceState) {
        if(savedInstanceState != null) {
            // handle pending routes
            String pendingRoute = savedInstanceState.getString("pendingRoute");
            getRouter().setPendingRoute(pendingRoute);
        }
    }

    @Override
    public void onPause() {
        // Runs each time the activity leaves the foreground: closes the database handle and drops
        // the static activity reference that onResume sets again.
        COCDatabase.get(this).close();
        COCAppState.currActivity = null;
        super.onPause();
    }

    /**
     * Pauses the devices tab's streams and clears the ignored-device list before the activity
     * stops; onResume turns the streams back on.
     */
    @Override
    protected void onStop() {
        // Handle stream state based on app state
        handleStreamState(false);

        // Clear any devices from ignoring stream update handling
        COCUtil.get(this).clearIgnoringDevices();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Cleared here as well as in onPause, so this path leaves the static field holding no
        // destroyed instance.
        COCAppState.currActivity = null;

        // Clear any devices from ignoring stream update handling
        COCUtil.get(this).clearIgnoringDevices();
        super.onDestroy();
    }

    /**
     * Reads the raw certificate into one buffer sized by available() and writes it to the files
     * directory under a fixed .crt name. An IOException is only printed, so startup continues
     * without the copy.
     */
    private void saveCertToAppStorage() {
        try {
            InputStream is = getResources().openRawResource(R.raw.wowza_netgear_com);
            byte[] buffer = new byte[is.available()];
            is.read(buffer);

            File targetFile = new File(getFilesDir() + "/wowza_netgear_com.crt");
            OutputStream outStream = new FileOutputStream(targetFile);
            outStream.write(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the exit confirmation, so a back press after returning to the app shows the toast
        // again instead of exiting.
        this.pressedBackOnce = false;

        // Handle stream state based on app state
        handleStreamState(true);

        // Marks the app as foreground and publishes this instance; onPause clears the reference.
        COCAppState.currApplicationState = COCAppState.ApplicationState.Foreground;
        COCAppState.currActivity = this;

        // Drops any indicator left from before the pause, so the screen does not resume behind a
        // spinner.
        if(indicatorActive) {
            hideActivityIndicator();
        }
        // check for notification info in intent
        if(didEnterFromNotification()) {
            handleEntryFromNotification();
        } else {

            // Start with splash screen
            final FragmentManager fm = getSupportFragmentManager();
            // The content container is filled only when empty, so a resume with a screen already
            // shown keeps it. The splash is added without a back stack entry.
            Fragment fragment = fm.findFragmentById(R.id.fragmentContainer);
            if (fragment == null) {
                fragment = new SplashScreenFragment();

                final FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.fragmentContainer, fragment).commit();
            }
        }

        // Shows the warning on each resume while offline; showWifiDisconnectedDialog skips
        // building one if a warning is already showing.
        if(!EMNetworkConnectivityMonitor.isNetworkAvailable(this)) {
            showWifiDisconnectedDialog();
        }
    }

    @Override
    public void onClick(View v) {
    }


    /**
     * Acts only when the home screen shows the devices tab and that tab has an adapter: true
     * resumes the adapter's streams, false pauses them. On any other screen getActiveTabFragment
     * gives null, and nothing happens.
     */
    private void handleStreamState(boolean on) {
        // Handle stream state based on app state
        COCBaseFragment fragment = getActiveTabFragment();
        if(on) { // turn on video streams

            if(fragment != null && fragment instanceof DevicesFragment && ((DevicesFragment) fragment).getAdapter() != null) {
                ((DevicesFragment.DeviceAdapter) ((DevicesFragment) fragment).getAdapter()).onResume();
            }
        } else { // turn off video streams
            if(fragment != null && fragment instanceof DevicesFragment && ((DevicesFragment) fragment).getAdapter() != null) {
                ((DevicesFragment.DeviceAdapter) ((DevicesFragment) fragment).getAdapter()).onPause();
            }
        }

    }

    /**
     * True when the intent carries a non-null "notification" string extra.
     * handleEntryFromNotification removes the extra, so a later resume with the same intent takes
     * the splash path.
     */
    private boolean didEnterFromNotification() {
        return getIntent().getExtras() != null
                && getIntent().getExtras().getString("notification") != null;
    }

    private void handleEntryFromNotification() {
        // extract notification data
        Bundle extras = getIntent().getExtras();
        // The extra holds a PushNotificationRes serialized as JSON.
        PushNotificationRes notificationRes = new Gson().fromJson(extras.getString("notification"), PushNotificationRes.class);
        // Removing the extra before routing keeps a later resume from handling the same
        // notification twice.
        getIntent().removeExtra("notification");

        // Only the recordVideoEvent type stores the notification and sets a pending route;
        // Objects.equals also covers a null type. For deviceId "cam1" the route becomes
        // "library/cam1". Every notification, of any type, still opens HomeFragment with a fade.
        if(notificationRes != null && Objects.equals(notificationRes.type, "recordVideoEvent")) {
            // show library screen
            COCAppState.getInstance().delayedPush = new PushNotificationModel(notificationRes);
            getRouter().setPendingRoute("library/" + notificationRes.deviceId);
        }

        // handle fragment changes
        requestFragmentChange(new HomeFragment(), COCBaseFragment.TransitionType.Fade);
    }

    private void setupModalStyle() {
        // Sets the shared EMDialog style before any dialog in this class is built.
        EMDialog.setupStyle(
                EMDialogAnimType.Bounce, 5,
                R.color.white, R.color.colorDarkGray, R.color.warning, R.color.white, R.color.color_dk_gray, R.color.white, true);
    }

    /**
     * Configures the indicator's static look once, before showActivityIndicator adds any instance.
     */
    private void initializeActivityIndicator() {
        COCActivityIndicatorFragment.setSpinnerColor(R.color.colorPrimaryDark);
        COCActivityIndicatorFragment.setIndicatorBackgroundColor(R.color.white);
        COCActivityIndicatorFragment.setIndicatorBackgroundRadius(100);
        COCActivityIndicatorFragment.setActivityIndicatorType(COCActivityIndicatorFragment.ActivityIndicatorType.EyeView);
    }

    private void initializeNetworkMonitor() {
        // Seeds the shared flag from the current state; the callback below updates it afterwards.
        COCAppState.getInstance().hasNetworkConnection = EMNetworkConnectivityMonitor.isNetworkAvailable(this);

        EMNetworkConnectivityMonitor.setNetConnectivityCallback(new EMNetworkConnectivityCallback() {
            @Override
            public void onNetworkConnected() {
                COCAppState.getInstance().hasNetworkConnection = true;
                // Only a warning that is still showing is dismissed; the flag above is set to true
                // either way.
                if (wifiDisconnectedDialog != null && wifiDisconnectedDialog.getDialog().isShowing()) {
                    wifiDisconnectedDialog.getDialog().dismiss();
                    if(COCUtil.get(COCActivity.this).checkLoggedIn()) {
                    }
                }
            }

            @Override
            public void onNetworkDisconnected() {
                COCAppState.getInstance().hasNetworkConnection = false;
                // Uses showWifiDisconnectedDialog, which builds nothing new while a warning is
                // already showing.
                showWifiDisconnectedDialog();
            }
        });
    }

    public void showWifiDisconnectedDialog() {
        // A dialog is built only when none exists or the last one was dismissed, so repeated
        // disconnect events show a single warning. Its button opens the system Settings screen for
        // a result with request code 0.
        if(wifiDisconnectedDialog == null || !wifiDisconnectedDialog.getDialog().isShowing()) {
            wifiDisconnectedDialog = new com.fenlavo.emoba.widgets.modals.EMDialog.EMDialogBuilder(COCActivity.this, com.fenlavo.emoba.widgets.modals.EMDialog.ModalType.Warning)
                    .setTitle("")
                    .setMsg("Network connection unavailable, please check your internet connection in settings")
                    .setOkBtnColors(R.color.white, R.color.warning)
                    .setupOkButton("Go to Settings",
                            object -> startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0)).build();
            wifiDisconnectedDialog.show();
        }
    }

    /**
     * Inflates toolbar_custom into the activity's toolbar and caches its left, right, title and
     * custom-view containers for titleBarSetup to fill.
     */
    private void setupActionBar() {
        toolbar = (LinearLayout) findViewById(R.id.toolbar);
        mToolbarView = LayoutInflater.from(this).inflate(R.layout.toolbar_custom, null);
        toolbar.addView(mToolbarView);

        mRightToolbar = (LinearLayout) mToolbarView.findViewById(R.id.rightToolbar);
        mLeftToolbar = (LinearLayout) mToolbarView.findViewById(R.id.leftToolbar);
        mTitleText = (EMTextView) mToolbarView.findViewById(R.id.txtTitle);
        mToolbarCustomViewContainer = (LinearLayout) mToolbarView.findViewById(R.id.customViewContainer);
    }

    @Override
    public void titleBarSetup(TBOptions options) {
        // Both tool areas are cleared first, so each call replaces the previous fragment's buttons
        // rather than adding to them.
        mLeftToolbar.removeAllViews();
        mRightToolbar.removeAllViews();

        for (TBTool tbTool : options.leftOptions) {
            View toolView = TBOptions.setupTBToolItem(this, tbTool, TBLocation.Left);
            // setupTBToolItem may return null; such tools are skipped.
            if (toolView != null)
                mLeftToolbar.addView(toolView);
        }

        for (TBTool tbTool : options.rightOptions) {
            View toolView = TBOptions.setupTBToolItem(this, tbTool, TBLocation.Right);
            if (toolView != null)
                mRightToolbar.addView(toolView);
        }

        // The title is made visible on every call, but its text and color change only when the
        // options supply them, so a null keeps the previous screen's title.
        mTitleText.setVisibility(View.VISIBLE);
        if (options.titleText != null)
            mTitleText.setText(options.titleText);

        if (options.titleTextColor != null)
            mTitleText.setTextColor(getResources().getColor(options.titleTextColor));

        // titleBarColor must be set: it is resolved as a color resource for both the outer toolbar
        // and the inflated view.
        toolbar.setBackgroundColor(getResources().getColor(options.titleBarColor));
        mToolbarView.setBackgroundColor(getResources().getColor(options.titleBarColor));

        // The custom view area is emptied on every call and refilled only when titleCustomView is
        // given.
        mToolbarCustomViewContainer.removeAllViews();
        if (options.titleCustomView != null)
            mToolbarCustomViewContainer.addView(options.titleCustomView);
    }

    @Override
    public void setToolbarVisibility(int visibility) {
        // The null check covers calls made before setupActionBar has run.
        if(toolbar != null)
            toolbar.setVisibility(visibility);
    }

    /**
     * Adds the fragment in modalContainer over the current screen and replaces nothing. With
     * addToBackStack the entry is tagged with the class's simple name and later popped; without it
     * the fragment is remembered for hideModalView to remove. A null fragment is only logged and
     * leaves showingModalView unchanged.
     */
    public void showModalView(Fragment fragment, boolean addToBackStack) {
        try {
            if (fragment != null) {
                this.pressedBackOnce = false;
                final FragmentManager fm = getSupportFragmentManager();
                final FragmentTransaction ft = fm.beginTransaction();
                // Enter and pop-enter share one animation, as do exit and pop-exit, so the modal
                // moves the same way whether added, removed or popped.
                ft.setCustomAnimations(R.anim.anim_scale_down, R.anim.anim_scale_up, 
                        R.anim.anim_scale_down, R.anim.anim_scale_up);
                ft.add(R.id.modalContainer, fragment);
                if(addToBackStack) ft.addToBackStack(fragment.getClass().getSimpleName());
                ft.commit();
                // A back-stacked modal clears any remembered off-stack modal, so hideModalView
                // pops instead.
                modalOffBackStack = addToBackStack ? null : fragment;

                showingModalView = true;

            } else {
                Log.d("showModalView()", "fragment is null");
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Removes the off-stack modal with only an exit animation, or else pops the top back stack
     * entry. With neither a modal nor an entry, the pop does nothing.
     */
    public void hideModalView() {
        if (modalOffBackStack != null) {
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(0, R.anim.anim_scale_up).remove(modalOffBackStack).commit();
            modalOffBackStack = null;
        } else {
            getSupportFragmentManager().popBackStack();
        }

        // Fix status bar coloring
        ((COCBaseFragment) getFragment())
                .showActionBar(true, this.getResources().getColor(R.color.colorPrimary), false);

        // Cleared after the hide, so the next back press takes the normal back stack path. The
        // cast above expects a COCBaseFragment in the content container.
        showingModalView = false;
    }

    /**
     * Sets the device, view and back callback on the shared fsVideoViewFragment, then adds it over
     * modalContainer with a back stack entry named after its class, which hideFSVideoView later
     * pops.
     */
    public void showFSVideoView(View videoView, String pendingRoute, String deviceId, Callback onBackPressedCallback) {
        fsVideoViewFragment.deviceId = deviceId;
        fsVideoViewFragment.setVideoView(videoView);
        fsVideoViewFragment.setOnBackPressedCallback(onBackPressedCallback);

        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                .add(R.id.modalContainer, fsVideoViewFragment)
                .addToBackStack(FSVideoViewFragment.class.getSimpleName())
                .setBreadCrumbTitle(FSVideoViewFragment.class.getSimpleName())
                .commit();
    }

    /**
     * Takes the video view out of the fragment before the pop removes the fragment.
     */
    public void hideFSVideoView() {
        fsVideoViewFragment.removeVideoView();
        getSupportFragmentManager().popBackStack();
    }

    public FSVideoViewFragment getFSVideoView() {
        // Returns whatever sits in modalContainer cast to FSVideoViewFragment: an empty container
        // gives null, and a different modal there throws ClassCastException.
        return (FSVideoViewFragment) getSupportFragmentManager().findFragmentById(R.id.modalContainer);
    }

    /**
     * The indicator gets no back stack entry, so hiding it leaves entries committed above it.
     * commitAllowingStateLoss lets the indicator be added even after onSaveInstanceState.
     */
    @Override
    public void showActivityIndicator() {
        final FragmentManager manager = getSupportFragmentManager();
        final FragmentTransaction ft = manager.beginTransaction();
        ft.setBreadCrumbTitle("activity_indicator");
        ft.add(R.id.fragmentContainer, new COCActivityIndicatorFragment());
        ft.commitAllowingStateLoss();

        indicatorActive = true;
    }

    /**
     * Removes every indicator shown, and nothing else. commitNow throws IllegalStateException once
     * state is saved. The flag then stays true, so onResume retries the hide.
     */
    @Override
    public void hideActivityIndicator() {
        final FragmentManager supportFragmentManager = getSupportFragmentManager();

        try {
            // Runs the queued add from showActivityIndicator first, so an indicator committed just
            // before is in getFragments and gets removed.
            supportFragmentManager.executePendingTransactions();
            final FragmentTransaction ft = supportFragmentManager.beginTransaction();
            for (Fragment f : supportFragmentManager.getFragments()) {
                if (f instanceof COCActivityIndicatorFragment) ft.remove(f);
            }
            // commitNow applies the removal at once instead of queuing it behind other
            // transactions.
            ft.commitNow();
            indicatorActive = false;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            indicatorActive = true;
        }

    }

    /**
     * Example: on the home screen with the Library tab, one back stack entry and no modal, the
     * first press shows the toast and the second moves the task back. Without any back stack
     * entry, a press goes straight to the exit check.
     */
    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        Timber.d("onBackPressed: [count: " + fm.getBackStackEntryCount() + ", indicatorActive: " + indicatorActive + "]");
        if(indicatorActive) {
            hideActivityIndicator();
        } else if(showingModalView) {
            Fragment activeModalFragment = fm.findFragmentById(R.id.modalContainer);
            if(activeModalFragment != null && activeModalFragment instanceof OnBackPressedListener) {
                ((OnBackPressedListener) activeModalFragment).onBackPressed();
            } else {
                hideModalView();
            }
        } else if(fm.getBackStackEntryCount() > 0) {
            Fragment detailsFragment = fm.findFragmentById(R.id.detailsContainer);
            Fragment homeFragment = fm.findFragmentById(R.id.fragmentContainer);
            Fragment modalFragment = fm.findFragmentById(R.id.modalContainer);
            if(modalFragment != null && modalFragment instanceof FSVideoViewFragment) {
                ((FSVideoViewFragment) modalFragment).onBackPressed();
            } else if(detailsFragment != null && detailsFragment instanceof LibraryDetailFragment) {
                // Pops the detail entry; the active tab then sets up the toolbar again.
                getSupportFragmentManager().popBackStack();

                // update toolbar's custom view
                if(homeFragment != null && homeFragment instanceof HomeFragment) {
                    ((HomeFragment) homeFragment).getActiveTabFragment().setupActionBar();
                }
            } else if(homeFragment instanceof HomeFragment) {
                // The devices tab handles its own back press; every other tab goes to the exit
                // check and does not pop the stack.
                if(((HomeFragment) homeFragment).getActiveTabFragment() instanceof DevicesFragment) {
                    ((DevicesFragment) ((HomeFragment) homeFragment).getActiveTabFragment()).onBackPressed();
                } else {
                    handleAppExit();
                }
            } else if(homeFragment instanceof LoginFragment) {
                // Login sits over the splash, which would only route to Login again.
                handleAppExit();
            } else {

                // Any other screen in the content container pops one entry.
                getSupportFragmentManager().popBackStack();
            }
        } else {
            handleAppExit();
        }
    }

    @Override
    public void requestViewBack() {
        // Fragments asking to go back follow the same order as the hardware back key.
        onBackPressed();
    }

    /**
     * Two-step exit: the first press shows a toast and arms pressedBackOnce; the second moves the
     * task to the background without finishing the activity.
     */
    private void handleAppExit() {
        if (pressedBackOnce) {
            moveTaskToBack(true);
        } else {
            Toast.makeText(this, "Press again to exit", Toast.LENGTH_SHORT).show();
            pressedBackOnce = true;
        }
    }

    @Override
    public void requestFragmentChange(Fragment fragment) {
        // Defaults to a slide transition.
        requestFragmentChange(fragment, COCBaseFragment.TransitionType.Slide);
    }

    /**
     * Replaces the content container's fragment and records the change on the back stack, so back
     * returns to the previous screen. A request for the class already shown is dropped, and a null
     * fragment is only logged. Exceptions are caught and printed, so the caller sees no failure.
     */
    @Override
    public void requestFragmentChange(Fragment fragment, COCBaseFragment.TransitionType transitionType) {
        try {
            if (fragment != null) {
                this.pressedBackOnce = false;
                final String title = "";
                final FragmentManager fm = getSupportFragmentManager();
                final FragmentTransaction ft = fm.beginTransaction();

                // Slide sets all four animations, so popping plays the reverse slide; Fade sets
                // only enter and exit, so popping back has no animation.
                switch (transitionType) {
                    case Slide:
                        ft.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right); break;
                    case Fade:
                        ft.setCustomAnimations(R.anim.fade_in, R.anim.fade_out); break;
                }

                final int containerId = R.id.fragmentContainer;

                // check the fragment currently in the container
                currFragmentInstance = fm.findFragmentById(containerId);
                if (currFragmentInstance != null) {
                    // Classes are compared by simple name. Example: requesting a HomeFragment
                    // while a HomeFragment is shown commits nothing.
                    boolean sameFrag = currFragmentInstance.getClass().getSimpleName().equals(
                            fragment.getClass().getSimpleName());
                    Timber.d("requestFragmentChange: currFragmentInstance: " + currFragmentInstance.getClass().getSimpleName());
                    Timber.d("requestFragmentChange: fragment: " + fragment.getClass().getSimpleName());
                    Timber.d("requestFragmentChange: SameFragment: " + sameFrag);
                    if (!sameFrag) // prevent adding the same frag twice to backstack
                        ft.replace(containerId, fragment).addToBackStack(null).setBreadCrumbTitle(title).commit();
                } else {
                    ft.replace(containerId, fragment).addToBackStack(null).setBreadCrumbTitle(title).commit();
                }

            } else {
                Log.d("requestFragmentChange()", "fragment is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks in mainContainer, a separate container from the fragmentContainer that getFragment and
     * the screen checks use.
     */
    public Fragment getMainFragment() {
        return getSupportFragmentManager()
                .findFragmentById(R.id.mainContainer);
    }

    public Fragment getFragment() {
        return getSupportFragmentManager()
                .findFragmentById(R.id.fragmentContainer);
    }

    /**
     * Use to hide keyboard when touched outside of EditText's
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View view = getCurrentFocus();
        // Only ACTION_UP and ACTION_MOVE on a focused EditText count; inputs whose class name
        // starts with android.webkit are skipped.
        if (view != null && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE)
                && view instanceof EditText && !view.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            view.getLocationOnScreen(scrcoords);
            // Maps the raw screen touch into the view parent's coordinates: raw x plus the view's
            // left minus its screen x. Example: with a view at screen x 100 and left 20, a tap at
            // raw x 50 gives -30, left of 20, so the keyboard hides.
            float x = ev.getRawX() + view.getLeft() - scrcoords[0];
            float y = ev.getRawY() + view.getTop() - scrcoords[1];

            if (x < view.getLeft() || x > view.getRight() || y < view.getTop() || y > view.getBottom())
                hideKeyboard(this);
        }
        // The event is still dispatched, so hiding the keyboard does not consume the touch.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Uses the decor view's window token, so the keyboard hides whichever view has focus; a null
     * activity is ignored.
     */
    public static void hideKeyboard(Activity act) {
        if (act != null) {
            ((InputMethodManager) act.getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(act.getWindow().getDecorView().getApplicationWindowToken(), 0);
        }
    }


    //    ================ API ================

    private COCRestService.COCRestApi cocApi;

    @Override
    public COCRestService.COCRestApi getApi() {
        // Built on first use and then shared by every caller of getApi on this activity instance.
        if (cocApi == null) {
            cocApi = new COCRestService(this).getApi();
        }
        return cocApi;
    }

    //    ================ Router ================

    private COCRouter router;

    @Override
    public void changeActiveTab(COCAppState.TabValues tabValue) {
        // Only the home screen has tabs; with any other fragment the request does nothing.
        Fragment fragment = getFragment();
        if(fragment != null) {
            if (fragment instanceof HomeFragment)
                ((HomeFragment) fragment).changeActiveTab(tabValue);
        }
    }

    @Override
    public COCBaseFragment getActiveTabFragment() {
        Fragment fragment = getFragment();
        if(fragment != null) {
            if (fragment instanceof HomeFragment)
                return ((HomeFragment) fragment).getActiveTabFragment();
        }

        // Null means the home screen is not showing; handleStreamState and updateForNotification
        // rely on that.
        return null;
    }

    public COCRouter getRouter() {
        // Created on first use; onCreate already calls it, so the router exists before
        // onSaveInstanceState reads from it.
        if(router == null)
            router = new COCRouter(this);
        return router;
    }

    /**
     * Only a visible Library tab refetches, the day it shows. Other tabs ignore the notification.
     */
    public void updateForNotification (PushNotificationRes pushNotificationRes) {
        // Off the home screen this is null, which the instanceof check treats as no Library tab.
        COCBaseFragment activeTabFragment = getActiveTabFragment();
        if (activeTabFragment instanceof LibraryFragment) {
            LibraryFragment libraryFragment = (LibraryFragment) activeTabFragment;
            // filtersUpdated refetches the day shown.
            libraryFragment.filtersUpdated();
        }
    }
}
