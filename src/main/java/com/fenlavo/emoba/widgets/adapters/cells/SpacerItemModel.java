package com.fenlavo.emoba.widgets.adapters.cells;

import android.app.Fragment;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.utils.EMDrawingUtils;
import com.fenlavo.emoba.widgets.adapters.models.ListItemModel;

/**
 * Blank cell with an empty title, used only for vertical spacing. Its height is given in dp.
 */
public class SpacerItemModel extends ListItemModel {

    Integer height;

    SpacerItemModel(Integer height) {
        super("", R.layout.item_model_spacer);
        this.height = height;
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
            v.setTag(viewHolder);
        } else {
            // recycle existing view if passed as parameter
            // This will save memory and time on Android
            // This only works if the base layout for all classes are exactly the same
            viewHolder = (ListViewHolder) v.getTag();
        }

        // Clear any click listener left on a recycled view
        v.setOnClickListener(null);

        //Set the height
        if (height != null) {
            // Runs only when a height was given. With null, the spacer keeps whatever height its
            // view already has.
            ViewGroup.LayoutParams params = viewHolder.spacer.getLayoutParams();
            // Converts the height from dp to pixels
            params.height = EMDrawingUtils.dpToPx(context, height);
            // Changing the LayoutParams in place does not relayout by itself. requestLayout
            // applies the new height.
            viewHolder.spacer.requestLayout();
        }

        return v;
    }

    class ListViewHolder {
        View spacer;

        ListViewHolder(View view) {
            spacer = view.findViewById(R.id.spacer);
        }
    }
}
