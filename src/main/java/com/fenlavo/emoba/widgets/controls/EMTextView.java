/*
 * Text view that applies a named custom font: the attribute constructors read the styleable
 * typeface string and the XML textStyle and pass both to EMFontUtils.
 */
package com.fenlavo.emoba.widgets.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.utils.EMFontUtils;

/**
 * Text view that loads the font named by its typeface attribute, in the XML textStyle.
 */
public class EMTextView extends AppCompatTextView {

    /**
     * Views built in code skip init and keep the default font.
     */
    public EMTextView(Context context) {
        super(context);
    }

    public EMTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public EMTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.EMTextView, defStyle, 0);
        String typeface = attributes.getString(R.styleable.EMTextView_typeface);
        attributes.recycle();

        // textStyle comes from the android namespace, not the styled array, and is 0 (normal) when
        // absent.
        int style = attrs.getAttributeIntValue(EMFontUtils.ANDROID_SCHEMA, "textStyle", 0);
        EMFontUtils.setTypeface(this, typeface, style);
    }
}
