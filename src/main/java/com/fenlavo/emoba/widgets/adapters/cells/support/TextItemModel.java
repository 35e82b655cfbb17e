/*
 * Shows one line of text as a list row, inflating the row on first use and reusing its tagged
 * holder afterwards.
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

public class TextItemModel extends SListItemModel {

    private String title;

    @Override
    public String getHash() {
        return null;
    }

    public TextItemModel(String title) {
        super(R.layout.item_model_text);
        this.title = title;
    }

    @Override
    public View setupCell(Context context, View v, ViewGroup parent, Integer layoutResId, Fragment parentFragment) {

        View rowView = v;
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        ListViewHolder holder;
        // A non-null view is taken to carry a ListViewHolder tag set by this class; a view built
        // from another layout would fail the cast below.
        if (rowView == null) {
            rowView =
                    inflater.inflate(layoutResId, parent, false);

            holder = new ListViewHolder(rowView);
            rowView.setTag(holder);
        } else {
            holder = (ListViewHolder) rowView.getTag();
        }

        // Clears any click listener a recycled row kept, so this row does not react to taps.
        rowView.setOnClickListener(null);

        holder.txtLabel.setText(this.title);

        return rowView;
    }

    class ListViewHolder {
        EMTextView txtLabel;

        ListViewHolder(View v) {
            // Uses itemLabel, not the txtLabel id the base classes look up.
            txtLabel = (EMTextView) v.findViewById(R.id.itemLabel);
        }
    }
}
