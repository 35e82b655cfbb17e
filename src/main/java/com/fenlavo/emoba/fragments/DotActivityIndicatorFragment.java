/*
 * Shows a dilating-dots indicator inside a rounded box on a semi-transparent, clickable veil.
 * onCreateView inflates the dots layout, colors the veil, box and dots from this instance's fields
 * through color(), and starts the dots. onViewCreated then raises the view above its siblings on
 * Lollipop and later. The type has no static state, so differently styled indicators can exist
 * side by side.
 */
package com.fenlavo.emoba.fragments;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.fragments.base.EMBaseFragment;
import com.fenlavo.emoba.utils.EMDrawingUtils;
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

/**
 * Fragment that shows a dots activity indicator over a veil.
 *
 */
public class DotActivityIndicatorFragment extends EMBaseFragment {

    private DilatingDotsProgressBar mDilatingDotsProgressBar;

    private LinearLayout indicatorBackground;

    /**
     * Unlike ActivityIndicatorFragment, these settings are per instance. The setters must be
     * called before onCreateView for them to show. Colors are resource ids or ARGB values.
     */
    private int dotColor = R.color.colorPrimary;
    private int indicatorBackgroundColor = R.color.white;
    private int indicatorBackgroundRadius = 5;
    private int veilBackgroundColor = R.color.black;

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

        // Always uses the dots layout; there is no choice of indicator type here.
        View v = inflater.inflate(R.layout.fragment_dots_activity_indicator, container, false);

        //Welcome back to old android
        v.setBackgroundColor(color(veilBackgroundColor));
        // The 0.4 alpha also applies to the box and dots, not just the veil color.
        v.setAlpha((float) 0.4);
        // Being clickable, the veil takes touches meant for views beneath it.
        v.setClickable(true);

        indicatorBackground = (LinearLayout) v.findViewById(R.id.indicatorBackground);

        // Converts the dp radius to pixels for this activity; 0 gives square corners.
        int radius = EMDrawingUtils.dpToPx(getActivity(), indicatorBackgroundRadius);

        // Both values go to the layer with id R.id.background in the box's drawable, so the layout
        // must provide that layer.
        EMDrawingUtils.setDrawableLayerColor(indicatorBackground.getBackground(), R.id.background, color(indicatorBackgroundColor));
        EMDrawingUtils.setDrawableLayerRadius(indicatorBackground.getBackground(), R.id.background, radius);

        mDilatingDotsProgressBar = (DilatingDotsProgressBar) v.findViewById(R.id.progress);
        mDilatingDotsProgressBar.setDotColor(color(dotColor));
        // Starts the animation right away, once the dot color is set.
        mDilatingDotsProgressBar.show();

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
            // The 200 px Z translation keeps the indicator drawn above lower siblings.
            ViewCompat.setTranslationZ(getView(), 200);
        }
    }

    /**
     * Tries the value as a color resource id first; a value that names no resource throws
     * NotFoundException and is returned unchanged, to be used as an ARGB color.
     */
    private int color(int colorOrResId) {
        try {
            return getResources().getColor(colorOrResId);
        } catch (Resources.NotFoundException e) {
            return colorOrResId;
        }
    }

    /**
     * Stored only; the dots bar reads it when onCreateView next runs.
     */
    public void setDotColor(int dotColor) {
        this.dotColor = dotColor;
    }

    public void setIndicatorBackgroundColor(int indicatorBackgroundColor) {
        this.indicatorBackgroundColor = indicatorBackgroundColor;
    }

    public void setIndicatorBackgroundRadius(int indicatorBackgroundRadius) {
        this.indicatorBackgroundRadius = indicatorBackgroundRadius;
    }

    public void setVeilBackgroundColor(int veilBackgroundColor) {
        this.veilBackgroundColor = veilBackgroundColor;
    }
}
