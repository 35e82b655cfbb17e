/*
 * Describes a list row that shows one drawable image and, when tapped, shows a long toast naming
 * the row's title. setupCell inflates or reuses the row view and keeps a ListViewHolder in the
 * view's tag, so the ImageView is looked up once per inflated view.
 */
package com.fenlavo.emoba.widgets.adapters.cells;

import android.app.Fragment;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.widgets.adapters.models.ListItemModel;

public class DrawableItemModel extends ListItemModel {

    /**
     * Must be non-null, since it is unboxed when passed to setImageResource.
     */
    Integer drawableId;

    DrawableItemModel(String title, Integer drawableId) {
        super(title, R.layout.item_model_image);
        this.drawableId = drawableId;
    }

    @Override
    public View setupCell(final Context context, View v, ViewGroup parent,
                          Integer layoutId, Fragment fragment) {
        ListViewHolder viewHolder;
        if (v == null) {

            LayoutInflater vi = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With attachToRoot false the list, not the inflater, adds the row; the layout
            // inflated is the layoutId argument, not the one passed to the superclass.
            v = vi.inflate(layoutId, parent, false);
            viewHolder = new ListViewHolder(v);
            v.setTag(viewHolder);
        } else {
            // recycle existing view if passed as parameter
            // This will save memory and time on Android
            // This only works if the base layout for all classes are exactly the same
            viewHolder = (ListViewHolder) v.getTag();
        }

        //Set the image
        viewHolder.imgView.setImageResource(drawableId);

        // A new listener is set on every bind and replaces the one the recycled row carried, so a
        // tap reports this model's title.
        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Toast.makeText(context, "Image Clicked: " + title, Toast.LENGTH_LONG).show();
            }
        });

        return v;
    }

    class ListViewHolder {
        ImageView imgView;

        ListViewHolder(View v) {
            imgView = (ImageView) v.findViewById(R.id.imgView);
        }
    }
}
