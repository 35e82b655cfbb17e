package com.fenlavo.emoba.widgets.adapters.cells;

import android.app.Fragment;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.widgets.adapters.models.ListItemModel;
import com.fenlavo.emoba.widgets.controls.EMTextView;

/**
 * Cell that shows only the title.
 */
public class TextItemModel extends ListItemModel {

    TextItemModel(String title) {
        super(title, R.layout.item_model_text);
    }

    @Override
    public View setupCell(final Context context, View v, ViewGroup parent,
                          Integer layoutId, Fragment fragment) {
        ListViewHolder viewHolder;
        if (v == null) {

            LayoutInflater vi = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(layoutId, parent, false);
            viewHolder = new ListViewHolder(v);
            // The holder is kept in the tag, so a recycled view skips the findViewById lookups.
            v.setTag(viewHolder);
        } else {
            // recycle existing view if passed as parameter
            // This will save memory and time on Android
            // This only works if the base layout for all classes are exactly the same
            viewHolder = (ListViewHolder) v.getTag();
        }

        // Clear any click listener left on a recycled view
        v.setOnClickListener(null);

        // Set on every bind, otherwise a recycled view would keep the previous model's text.
        viewHolder.txtLabel.setText(title);

        return v;
    }

    class ListViewHolder {
        EMTextView txtLabel;

        ListViewHolder(View v) {
            txtLabel = (EMTextView) v.findViewById(R.id.itemLabel);
        }
    }
}
