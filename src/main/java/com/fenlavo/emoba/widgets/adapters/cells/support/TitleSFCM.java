/*
 * Shows a form section title as a list row; setupCell inflates a new row on every call and ignores
 * any recycled view passed in.
 */
package com.fenlavo.emoba.widgets.adapters.cells.support;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.widgets.adapters.models.SListItemModel;
import com.fenlavo.emoba.widgets.controls.EMTextView;

public class TitleSFCM extends SListItemModel {

    private String title;

    @Override
    public String getHash() {
        return null;
    }

    public TitleSFCM(String title) {
        super(R.layout.item_form_title);
        this.title = title;
    }

    @Override
    public View setupCell(Context context, View v, ViewGroup parent, Integer layoutResId, Fragment parentFragment) {

        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        // Always a fresh row, so the holder tag set below is not read back by this class.
        View rowView =
                inflater.inflate(layoutResId, parent, false);

        ViewHolder holder = new ViewHolder(rowView);
        rowView.setTag(holder);

        // Drops any click handling a caller might expect, so the title row stays inert.
        rowView.setOnClickListener(null);

        holder.txtTitle.setText(this.title);

        return rowView;
    }

    class ViewHolder {
        EMTextView txtTitle;

        ViewHolder(View v) {
            txtTitle = (EMTextView) v.findViewById(R.id.txtTitle);
        }
    }
}
