/*
 * Wraps a LoadingDots inside an inflated container whose background tints the area behind the
 * dots. Colors come from XML attributes or setters. They are stored in fields first, because the
 * child views exist only after onFinishInflate. show and hide start and stop the dots' loading
 * animation, and they do nothing until inflation has found the child.
 */
package com.fenlavo.emoba.widgets.dots;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fenlavo.emoba.R;

public class LoadingDotsOverlay extends LinearLayout {

    private RelativeLayout overlayContainer;
    private LoadingDots loadingDots;
    private Integer backgroundColor = null;
    private Integer foregroundColor = null;

    public LoadingDotsOverlay(Context context) {
        super(context);
        init(context, null, -1);
    }

    public LoadingDotsOverlay(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, -1);
    }

    public LoadingDotsOverlay(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * When attrs are present, both colors default to black and so become non-null. A view built in
     * code with no attrs keeps them null, and onFinishInflate then skips them.
     */
    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            TypedArray attrsArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingDotsOverlay, defStyleAttr, 0);
            backgroundColor = attrsArray.getColor(R.styleable.LoadingDotsOverlay_backgroundColor, Color.BLACK);
            foregroundColor = attrsArray.getColor(R.styleable.LoadingDotsOverlay_foregroundColor, Color.BLACK);
            attrsArray.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        //initialize view
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.indicator_loading_dots, this);
        loadingDots = (LoadingDots) rootView.findViewById(R.id.loadingDots);
        // The dots fill the overlay, so their own box is clear and the container's color shows.
        loadingDots.setBackgroundCanvasColor(Color.TRANSPARENT);

        overlayContainer = (RelativeLayout) rootView.findViewById(R.id.overlayContainer);

        //apply configured colors
        if (backgroundColor != null) {
            overlayContainer.setBackgroundColor(backgroundColor);
        }

        if (foregroundColor != null) {
            loadingDots.setForegroundCanvasColor(foregroundColor);
        }
    }

    /**
     * The color is stored so that onFinishInflate applies it if the container does not exist yet.
     */
    public void setOverlayBackgroundColor(int bgColor) {
        backgroundColor = bgColor;
        if (overlayContainer != null) {
            overlayContainer.setBackgroundColor(bgColor);
        }
    }

    /**
     * Only the foreground is stored; a bgColor passed before inflation is dropped, and
     * onFinishInflate leaves the dots' background transparent.
     */
    public void setDotColors(int bgColor, int fgColor){
        foregroundColor = fgColor;
        if (loadingDots != null){
            loadingDots.setBackgroundCanvasColor(bgColor);
            loadingDots.setForegroundCanvasColor(fgColor);
        }
    }

    public void show() {
        if (loadingDots != null) {
            loadingDots.startLoadingAnimation();
        }
    }


    public void hide() {
        if (loadingDots != null) {
            loadingDots.stopLoadingAnimation();
        }
    }
}
