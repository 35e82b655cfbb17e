/*
 * Adapts a string array for a spinner, applying one typeface to every row, and with usePlaceholder
 * treats item 0 as a prompt. The closed view shows the error icon while item 0 is shown and the
 * valid icon otherwise, and the dropdown hides item 0. Selections are tracked through
 * onItemSelected, so the adapter must also be set as the spinner's item-selected listener for
 * isValid() to follow the selection.
 */
package com.fenlavo.emoba.widgets.controls;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenlavo.emoba.R;

public class EMSpinnerAdapter extends ArrayAdapter implements AdapterView.OnItemSelectedListener {

    public Typeface typeface = null;
    public boolean usePlaceholder = false;
    /**
     * -1 means no icon; any other value is a drawable resource id, loaded on each getView call.
     */
    public int errorIconId = -1;
    public int validIconId = -1;

    /**
     * Starts at 0, so with a placeholder the adapter counts as invalid until a selection is
     * reported.
     */
    private int selectedItemIndex = 0;
    /**
     * Each icon's bounds are set to this many pixels square, because setCompoundDrawables draws
     * with the drawable's own bounds.
     */
    private int iconSize = 100;

    public EMSpinnerAdapter(Context context, int resource, String[] objects, Typeface typeface, boolean usePlaceholder, int errorIconId, int validIconId) {
        super(context, resource, objects);

        this.typeface = typeface;
        this.usePlaceholder = usePlaceholder;
        this.errorIconId = errorIconId;
        this.validIconId = validIconId;
    }

    public EMSpinnerAdapter(Context context, int resource, String[] objects, Typeface typeface) {
        this(context, resource, objects, typeface, false, -1, -1);
    }

    @Nullable
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        selectedItemIndex = position;
    }

    @Nullable
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        Log.d("nothing selected", "nothing");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = super.getView(position, convertView, parent);

        // The row layout must contain a TextView with id dropdownTextView.
        TextView tv = (TextView) v.findViewById(R.id.dropdownTextView);
        tv.setTypeface(this.typeface);

        if(this.usePlaceholder && position == 0) {
            //place error icon on the field
            if(this.errorIconId != -1) {
                Drawable errorIcon = ContextCompat.getDrawable(this.getContext(), this.errorIconId);
                errorIcon.setBounds(new Rect(0, 0, iconSize, iconSize));
                tv.setCompoundDrawables(null, null, errorIcon, null);
            }
        } else {
            //place valid icon on the field
            if(this.validIconId != -1) {
                Drawable validIcon = ContextCompat.getDrawable(this.getContext(), this.validIconId);
                validIcon.setBounds(new Rect(0, 0, iconSize, iconSize));
                tv.setCompoundDrawables(null, null, validIcon, null);
            }
        }

        return v;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // convertView is replaced by null so every row is built fresh. A reused placeholder row
        // would otherwise keep its zero height and GONE state at another position. The dropdown
        // row's root view must be a TextView.
        TextView v = (TextView)super.getDropDownView(position, null, parent);

        v.setTypeface(typeface);

        if(this.usePlaceholder && position == 0) {
            v.setHeight(0);
            v.setVisibility(View.GONE);
        }

        parent.setVerticalScrollBarEnabled(false);
        return v;
    }

    public Typeface getTypeface() {
        return this.typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    /**
     * Without a placeholder any selection is valid; with one, index 0 fails.
     */
    public boolean isValid() {
        return !this.usePlaceholder || this.selectedItemIndex != 0;
    }
}
