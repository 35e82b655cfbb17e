/*
 * Button that applies a named custom font: the attribute constructors read the styleable typeface
 * string and the XML textStyle, then hand both to EMFontUtils; setTypeface(String) changes the
 * font afterwards.
 */
package com.fenlavo.emoba.widgets.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.utils.EMFontUtils;

/**
 * Button that loads the font named by its typeface attribute, in the XML textStyle.
 */
public class EMButton extends AppCompatButton {

    /**
     * Buttons built in code skip init, so they keep the default font until setTypeface is called.
     */
    public EMButton(Context context) {
        super(context);
    }

    public EMButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public EMButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.EMButton, defStyle, 0);
        String typeface = attributes.getString(R.styleable.EMButton_typeface);
        attributes.recycle();

        // textStyle is read straight from the android namespace rather than the styled array, and
        // is 0 (normal) when the attribute is absent.
        int style = attrs.getAttributeIntValue(EMFontUtils.ANDROID_SCHEMA, "textStyle", 0);
        EMFontUtils.setTypeface(this, typeface, style);
    }

    public void setTypeface(String typeface) {
        EMFontUtils.setTypeface(this, typeface);
    }
}
