/*
 * Base for list row models built on the framework Fragment type. The two shorter setupCell
 * overloads forward to the five-argument one with the stored layout id, or return an empty View
 * when no layout id is set. Subclasses override the five-argument form to bind their own rows. The
 * default binding shows title in a txtLabel view, and update is an empty hook.
 */
package com.fenlavo.emoba.widgets.adapters.models;

import android.app.Fragment;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.widgets.controls.EMTextView;

public abstract class ListItemModel {
    public String title;
    public Integer layoutResId;

    public ListItemModel(String title) {
        this.title = title;
    }

    public ListItemModel(Integer layoutResId) {
        this.layoutResId = layoutResId;
    }

    public ListItemModel(String title, Integer layoutResId) {
        this.title = title;
        this.layoutResId = layoutResId;
    }

    public View setupCell(Context context, View v, ViewGroup parent) {

        if (layoutResId != null) {
            return setupCell(context, v, parent, layoutResId, null);
        } else {
            // With no layout there is nothing to inflate, so a blank view stands in for the row.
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

    public View setupCell(Context context, View v, ViewGroup parent, Integer layoutResId, Fragment parentFragment) {

        View rowView = v;
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        ListViewHolder holder;
        // A non-null view is taken to be one built by this method, so it holds a ListViewHolder
        // tag.
        if (rowView == null) {
            rowView =
                    inflater.inflate(layoutResId, parent, false);

            holder = new ListViewHolder(rowView);
            rowView.setTag(holder);
        } else {
            holder = (ListViewHolder) rowView.getTag();
        }

        holder.txtLabel.setText(this.title);

        return rowView;
    }

    public void update(ListItemModel item) {

    }

    class ListViewHolder {
        EMTextView txtLabel;

        public ListViewHolder(View v) {
            txtLabel = (EMTextView) v.findViewById(R.id.txtLabel);
        }
    }
}
