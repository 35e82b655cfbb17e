/*
 * Bundles title settings that TBOptions copies into its own fields. Every shorter constructor
 * delegates to the six-argument one, filling missing text with an empty string and missing view or
 * callbacks with null.
 */
package com.fenlavo.emoba.widgets.toolbar;

import android.view.View;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.delegates.Callback;

public class TBTitleOptions {

    public Callback titleClickAction;
    public Callback dropdownClickAction;
    public View customView;
    public Integer textColor;
    public Integer barColor;
    public String text;

    public TBTitleOptions(Integer textColor, Integer barColor, View customView, Callback dropdownClickAction) {
        this(textColor, barColor, "", customView, dropdownClickAction, null);
    }

    public TBTitleOptions(View customView, Callback dropdownClickAction) {
        // These defaults are color resource ids, which ToolBarController resolves through
        // getResources().getColor rather than using as raw colors.
        this(R.color.white, R.color.black, "", customView, dropdownClickAction, null);
    }

    /**
     * Plain text title: with no custom view, the toolbar hides its custom view container.
     */
    public TBTitleOptions(Integer textColor, Integer barColor, String text) {
        this(textColor, barColor, text, null, null, null);
    }

    public TBTitleOptions(Integer textColor, Integer barColor, String text, Callback titleClickAction) {
        this(textColor, barColor, text, null, null, titleClickAction);
    }

    public TBTitleOptions(Integer textColor, Integer barColor, String text, View customView, Callback dropdownClickAction, Callback titleClickAction) {
        this.textColor = textColor;
        this.barColor = barColor;
        this.text = text;
        this.customView = customView;
        this.dropdownClickAction = dropdownClickAction;
        this.titleClickAction = titleClickAction;
    }
}
