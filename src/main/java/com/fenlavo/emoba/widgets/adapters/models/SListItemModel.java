/*
 * Base for list row models built on the support-library Fragment. It parallels ListItemModel but
 * adds an abstract getHash that concrete subclasses must supply, plus a public didAnimate flag
 * that starts false. The shorter setupCell overloads fall back to the stored layout id or to a
 * blank View. The default five-argument form only clears a txtLabel view, and the cell classes
 * here override it with their own binding.
 */
package com.fenlavo.emoba.widgets.adapters.models;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.widgets.controls.EMTextView;

public abstract class SListItemModel {
    public Integer layoutResId;
    public boolean didAnimate = false;

    /**
     * Leaves layoutResId null, so the shorter setupCell overloads return a blank View.
     */
    public SListItemModel() {}

    public SListItemModel(Integer layoutResId) {
        this.layoutResId = layoutResId;
    }

    public abstract String getHash();

    public View setupCell(Context context, View v, ViewGroup parent) {

        if (layoutResId != null) {
            return setupCell(context, v, parent, layoutResId, null);
        } else {
            return new View(context);
        }
    }

    public View setupCell(Context context, View v, ViewGroup parent,
                          Fragment parentFragment) {

        if (layoutResId != null) {
            return setupCell(context, v, parent, layoutResId, parentFragment);
        } else {
            return new View(context);
        }
    }

    public View setupCell(Context context, View v, ViewGroup parent,
                          Integer layoutResId, Fragment parentFragment) {

        View rowView = v;
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        ListViewHolder holder;
        if (rowView == null) {
            rowView =
                    inflater.inflate(layoutResId, parent, false);

            holder = new ListViewHolder(rowView);
            rowView.setTag(holder);
        } else {
            holder = (ListViewHolder) rowView.getTag();
        }

        // The default binding shows no text, clearing whatever a recycled row displayed.
        holder.txtLabel.setText("");

        return rowView;
    }

    public void update(SListItemModel item) {

    }

    class ListViewHolder {
        EMTextView txtLabel;

        public ListViewHolder(View v) {
            txtLabel = (EMTextView) v.findViewById(R.id.txtLabel);
        }
    }
}
