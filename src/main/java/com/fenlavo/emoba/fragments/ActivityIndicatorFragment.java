/*
 * Builds a semi-transparent, clickable veil holding a rounded box with either an indeterminate
 * ProgressBar or a dilating-dots bar, picked by the static activityIndicatorType when the view is
 * created. All appearance settings are static and set through static setters, so they are shared
 * by every instance. Each color goes through color(), which first tries the value as a color
 * resource id and otherwise uses it as ARGB. After the view is built, onViewCreated raises it
 * above its siblings on Lollipop and later.
 */
package com.fenlavo.emoba.fragments;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.fragments.base.EMBaseFragment;
import com.fenlavo.emoba.utils.EMDrawingUtils;
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

/**
 * Fragment that shows an activity indicator over a veil.
 *
 */
public class ActivityIndicatorFragment extends EMBaseFragment {

    private ProgressBar mProgressView;

    private DilatingDotsProgressBar mDilatingDotsProgressBar;

    private LinearLayout indicatorBackground;

    /**
     * These are static, so theme changes apply to every view built afterwards, but not to
     * indicators already showing. Colors are resource ids or, from AppConfig, ARGB values.
     */
    private static int spinnerColor = R.color.colorPrimary;
    private static int indicatorBackgroundColor = R.color.white;
    /**
     * Radius in dp; each view converts it with EMDrawingUtils.dpToPx against its activity before
     * applying it.
     */
    private static int indicatorBackgroundRadius = 5;
    private static int veilBackgroundColor = R.color.black;
    /**
     * Read only in onCreateView, so a change affects views built afterwards.
     */
    private static ActivityIndicatorType activityIndicatorType = ActivityIndicatorType.Holo;

    /**
     * Restore the default indicator colors and radius
     */
    public static void resetToDefaultTheme() {

        // activityIndicatorType is not reset here, so a Dots setting survives a reset.
        spinnerColor = R.color.colorPrimary;
        indicatorBackgroundColor = R.color.white;
        indicatorBackgroundRadius = 5;
        veilBackgroundColor = R.color.black;

    }

    /**
     * @param savedInstanceState bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * @param inflater           inflater
     * @param container          container
     * @param savedInstanceState bundle
     * @return view
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Both enum constants have a case, so v is replaced in either branch.
        View v = null;

        switch (activityIndicatorType) {
            case Holo:
                v = initHoloIndicator(inflater, container);
                break;
            case Dots:
                v = initDotsIndicator(inflater, container);
                break;
        }

        return v;
    }

    /**
     * Builds the same veil and box as the Holo branch, but puts the dots bar in the box.
     */
    private View initDotsIndicator(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.fragment_dots_activity_indicator, container, false);

        //Welcome back to old android
        v.setBackgroundColor(color(veilBackgroundColor));
        // Alpha on the root also applies to its children, so the box and spinner are drawn at 40%
        // opacity too.
        v.setAlpha((float) 0.4);
        // A clickable root consumes touches, so views under the veil do not receive them.
        v.setClickable(true);

        indicatorBackground = (LinearLayout) v.findViewById(R.id.indicatorBackground);

        int radius = EMDrawingUtils.dpToPx(getActivity(), indicatorBackgroundRadius);

        // Color and radius go to the layer with id R.id.background inside the box's background
        // drawable, so the layout's drawable must have a layer with that id.
        EMDrawingUtils.setDrawableLayerColor(indicatorBackground.getBackground(), R.id.background, color(indicatorBackgroundColor));
        EMDrawingUtils.setDrawableLayerRadius(indicatorBackground.getBackground(), R.id.background, radius);

        mDilatingDotsProgressBar = (DilatingDotsProgressBar) v.findViewById(R.id.progress);
        mDilatingDotsProgressBar.setDotColor(color(spinnerColor));
        // The dots bar starts animating as soon as the view is built.
        mDilatingDotsProgressBar.show();

        return v;
    }


    private View initHoloIndicator(LayoutInflater inflater, ViewGroup container){

        View v = inflater.inflate(R.layout.fragment_activity_indicator, container, false);

        //Welcome back to old android
        v.setBackgroundColor(color(veilBackgroundColor));
        v.setAlpha((float) 0.4);
        v.setClickable(true);

        indicatorBackground = (LinearLayout) v.findViewById(R.id.indicatorBackground);

        int radius = EMDrawingUtils.dpToPx(getActivity(), indicatorBackgroundRadius);

        EMDrawingUtils.setDrawableLayerColor(indicatorBackground.getBackground(), R.id.background, color(indicatorBackgroundColor));
        EMDrawingUtils.setDrawableLayerRadius(indicatorBackground.getBackground(), R.id.background, radius);

        mProgressView = (ProgressBar) v.findViewById(R.id.progressBar);
        // SRC_IN keeps the shape and alpha of the spinner drawable and replaces its color with the
        // spinner color.
        mProgressView.getIndeterminateDrawable().setColorFilter(color(spinnerColor), PorterDuff.Mode.SRC_IN);

        // Only the duration of the view's animator is set, to the platform's short animation time;
        // no animation starts here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            // Set current configuration for minimal duration
            mProgressView.animate()
                    .setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
        }

        return v;
    }

    /**
     * add elevation to spinner
     *
     * @param view               v
     * @param savedInstanceState bundle
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Raises the view by 200 px on the Z axis so it draws above lower siblings.
            ViewCompat.setTranslationZ(getView(), 200);
        }
    }

    /**
     * For example, R.color.white resolves to the white color, while a value that names no color
     * resource throws NotFoundException and is returned unchanged, to be used as ARGB.
     */
    private int color(int colorOrResId) {
        try {
            return getResources().getColor(colorOrResId);
        } catch (Resources.NotFoundException e) {
            return colorOrResId;
        }
    }

    public static void setSpinnerColor(int spinnerColor) {
        ActivityIndicatorFragment.spinnerColor = spinnerColor;
    }

    public static void setIndicatorBackgroundColor(int indicatorBackgroundColor) {
        ActivityIndicatorFragment.indicatorBackgroundColor = indicatorBackgroundColor;
    }

    public static void setIndicatorBackgroundRadius(int indicatorBackgroundRadius) {
        ActivityIndicatorFragment.indicatorBackgroundRadius = indicatorBackgroundRadius;
    }

    public static void setVeilBackgroundColor(int veilBackgroundColor) {
        ActivityIndicatorFragment.veilBackgroundColor = veilBackgroundColor;
    }

    public static void setActivityIndicatorType(ActivityIndicatorType activityIndicatorType) {
        ActivityIndicatorFragment.activityIndicatorType = activityIndicatorType;
    }


    public enum ActivityIndicatorType{

        Holo,
        Dots;

        /**
         * Uses valueOf, so the name must be exactly "Holo" or "Dots"; any other name throws
         * IllegalArgumentException, and null throws NullPointerException.
         */
        public static ActivityIndicatorType fromName(String name){
            return ActivityIndicatorType.valueOf(name);
        }
    }

}
