/*
 * Shows a full-screen loading overlay whose style is chosen, when the view is built, from the
 * static activityIndicatorType: a Holo spinner, dilating dots or a repeatedly restarted eye
 * animation. The static colour, radius and type settings are shared by every instance and read
 * only while a view is built, so changes apply to overlays created afterward. The root view is
 * clickable so touches stop at the overlay, and from Lollipop on it is raised on Z. For the eye
 * style, a Handler loop runs until onPause sets stopAnimation.
 */
package weltaro.caughtoncamera.fragments.base;

import android.graphics.PorterDuff;
import android.graphics.drawable.Animatable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import weltaro.caughtoncamera.R;

import com.fenlavo.emoba.utils.EMDrawingUtils;
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

public class COCActivityIndicatorFragment extends COCBaseFragment {

    private LinearLayout indicatorBackground;
    private Runnable runnableCode;
    private Handler handler;
    private boolean stopAnimation = false;
    private DilatingDotsProgressBar mDilatingDotsProgressBar;
    private ProgressBar mProgressView;

    /**
     * spinnerColor, indicatorBackgroundColor and veilBackgroundColor hold colour resource IDs, not
     * colour values; each is resolved with getResources().getColor when a view is built.
     */
    private static int spinnerColor = R.color.colorPrimary;
    private static int indicatorBackgroundColor = R.color.white;
    /**
     * Corner radius in dp, converted to pixels by EMDrawingUtils.dpToPx before it is applied.
     */
    private static int indicatorBackgroundRadius = 5;
    private static int veilBackgroundColor = R.color.black;
    private static ActivityIndicatorType activityIndicatorType = ActivityIndicatorType.Holo;

    public enum ActivityIndicatorType
    {
        Holo,
        Dots,
        EyeView,
    }

    public static void setIndicatorBackgroundRadius (int indicatorBackgroundRadius) {
        COCActivityIndicatorFragment.indicatorBackgroundRadius = indicatorBackgroundRadius;
    }

    public static void setIndicatorBackgroundColor (int indicatorBackgroundColor) {
        COCActivityIndicatorFragment.indicatorBackgroundColor = indicatorBackgroundColor;
    }

    public static void setSpinnerColor (int spinnerColor) {
        COCActivityIndicatorFragment.spinnerColor = spinnerColor;
    }

    public static void setVeilBackgroundColor (int veilBackgroundColor) {
        COCActivityIndicatorFragment.veilBackgroundColor = veilBackgroundColor;
    }

    public static void setActivityIndicatorType (ActivityIndicatorType type) {
        COCActivityIndicatorFragment.activityIndicatorType = type;
    }

    /**
     * Restores the colours and radius to their initial values but leaves activityIndicatorType as
     * it is.
     */
    public static void resetToDefaultTheme () {
        COCActivityIndicatorFragment.spinnerColor = R.color.colorPrimary;
        COCActivityIndicatorFragment.indicatorBackgroundRadius = 5;
        COCActivityIndicatorFragment.indicatorBackgroundColor = R.color.white;
        COCActivityIndicatorFragment.veilBackgroundColor = R.color.black;
    }

    @Override
    public void onCreate (@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public Fragment getBackFragment () {
        return null;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = null;
        // A type with no case here leaves v null, so the fragment gets no view.
        switch (activityIndicatorType) {
            case Holo:
                v = initHoloIndicator(inflater, container);
                break;
            case Dots:
                v = initDotsIndicator(inflater, container);
                break;
            case EyeView:
                v = initEyeViewIndicator(inflater, container);
                break;
        }

        return v;
    }

    @Override
    public void onPause () {
        // The eye loop reads this flag on each tick and stops re-posting itself once it is true.
        stopAnimation = true;
        super.onPause();
    }

    private View initEyeViewIndicator (LayoutInflater inflater, ViewGroup container) {

        View v = inflater.inflate(R.layout.fragment_eye_indicator, container, false);
        v.setClickable(true); // Prevent touches from passing to views behind it

        ImageView ivEye = (ImageView) v.findViewById(R.id.ivEye);

        handler = new Handler();
        // While stopAnimation is false, each run restarts the eye drawable's animation and
        // re-posts itself on the same handler 300 ms later.
        runnableCode = new Runnable() {
            @Override
            public void run() {
                if (stopAnimation == false) {

                    // The start is posted to the ImageView's queue. If the drawable is not
                    // Animatable, the ClassCastException is caught and only printed, and the loop
                    // keeps running.
                    ivEye.post(() -> {
                        try {
                            ((Animatable) ivEye.getDrawable()).start();
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    });

                    handler.postDelayed(this, 300);
                }
            }
        };

        // The first tick is posted with no delay on the thread that built the view; later ticks
        // come from postDelayed inside run.
        handler.post(runnableCode);

        return v;
    }

    private View initDotsIndicator (LayoutInflater inflater, ViewGroup container) {

        View v = inflater.inflate(R.layout.fragment_dots_activity_indicator, container, false);

        v.setBackgroundColor(getResources().getColor(veilBackgroundColor));
        // Alpha set on the root also fades the indicator box and dots to 40%, not just the veil
        // colour.
        v.setAlpha(0.4f);
        v.setClickable(true); // Prevent touches from passing to views behind it

        indicatorBackground = (LinearLayout) v.findViewById(R.id.indicatorBackground);

        int radius = EMDrawingUtils.dpToPx(context, indicatorBackgroundRadius);

        // Targets the layer with id R.id.background inside the box's background drawable, setting
        // its colour and then its radius in pixels.
        EMDrawingUtils.setDrawableLayerColor(indicatorBackground.getBackground(),
                R.id.background, getResources().getColor(indicatorBackgroundColor));

        EMDrawingUtils.setDrawableLayerRadius(indicatorBackground.getBackground(),
                R.id.background, radius);

        mDilatingDotsProgressBar = (DilatingDotsProgressBar) v.findViewById(R.id.progress);
        mDilatingDotsProgressBar.setDotColor(getResources().getColor(spinnerColor));
        mDilatingDotsProgressBar.show();

        return v;
    }

    private View initHoloIndicator (LayoutInflater inflater, ViewGroup container) {

        View v = inflater.inflate(R.layout.fragment_activity_indicator, container, false);

        v.setBackgroundColor(getResources().getColor(veilBackgroundColor));
        v.setClickable(true); // Prevent touches from passing to views behind it

        indicatorBackground = (LinearLayout) v.findViewById(R.id.indicatorBackground);

        int radius = EMDrawingUtils.dpToPx(context, indicatorBackgroundRadius);

        EMDrawingUtils.setDrawableLayerColor(indicatorBackground.getBackground(),
                R.id.background, getResources().getColor(indicatorBackgroundColor));

        EMDrawingUtils.setDrawableLayerRadius(indicatorBackground.getBackground(),
                R.id.background, radius);

        mProgressView = (ProgressBar) v.findViewById(R.id.progressBar);
        // SRC_IN keeps the spinner's shape and alpha but replaces its colour with spinnerColor.
        mProgressView.getIndeterminateDrawable().setColorFilter(getResources().getColor(spinnerColor), PorterDuff.Mode.SRC_IN);

        // The spinner's view animator gets the system short animation duration only on
        // HONEYCOMB_MR2 and later.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            mProgressView.animate().setDuration(
                    getResources().getInteger(android.R.integer.config_shortAnimTime));
        }

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Add a really high translation on the view so it sits above other content
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Translation Z exists only from Lollipop, hence the version check; 200 lifts the
            // overlay over siblings with lower elevation.
            ViewCompat.setTranslationZ(getView(), 200f);
        }
    }
}
