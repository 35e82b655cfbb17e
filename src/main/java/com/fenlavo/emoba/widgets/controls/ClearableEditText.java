package com.fenlavo.emoba.widgets.controls;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Edit text whose right compound drawable clears the text when tapped. It is handled here rather
 * than in a listener, because callers set their own listeners.
 */
public class ClearableEditText extends AppCompatEditText {

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable clearIcon = getCompoundDrawables()[2];
        if (clearIcon != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - clearIcon.getBounds().width()) {
            cancelLongPress();
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
