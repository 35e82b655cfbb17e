package com.fenlavo.emoba.widgets.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView with no state or behaviour of its own.
 */
public class EmExpandableListView extends ExpandableListView {
    public EmExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
