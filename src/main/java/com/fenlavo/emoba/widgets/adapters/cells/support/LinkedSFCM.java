package com.fenlavo.emoba.widgets.adapters.cells.support;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.delegates.Callback;
import com.fenlavo.emoba.widgets.adapters.models.SListItemModel;
import com.fenlavo.emoba.widgets.controls.EMTextView;

/**
 * This is the cell model class used for handling certain types of cells required for the Support Form
 * - Cells like video or about which are just text with a callback
 */
public class LinkedSFCM extends SListItemModel {
    /**
     * Always null for this cell type.
     */
    @Override
    public String getHash() {
        return null;
    }

    public String title;
    private Callback callback;
    private ViewHolder viewHolder;

    /**
     * Initialise cell. Takes input of the callback that is executed when the cell is clicked
     *
     * @param callback
     */
    public LinkedSFCM(String title, Callback callback) {
        // The callback may be null, and then a click does nothing.
        super(R.layout.item_form_linked);
        this.callback = callback;
        this.title = title;
    }

    @Override
    public View setupCell(final Context context, View v, ViewGroup parent,
                          Integer layoutId, Fragment fragment) {
        ViewHolder viewHolder;

        // Recycle the view if the tag is valid
        if (v == null || !(v.getTag() instanceof ViewHolder)) {
            // Inflates a new view when none is given, or when its tag is another cell type's
            // holder, because cells of different layouts can be offered for recycling.
            LayoutInflater vi = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(layoutId, parent, false);
            viewHolder = new ViewHolder(v);
            v.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) v.getTag();
        }

        // Keeps the holder of the most recently bound view.
        this.viewHolder = viewHolder;

        // Clear any click listener left on a recycled view
        v.setOnClickListener(null);

        viewHolder.txtTitle.setText(title);

        // On cell click, run the callback
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    // Passes this cell itself, so one callback can serve several linked cells and
                    // tell them apart.
                    callback.callback(LinkedSFCM.this);
                }
            }
        });

        return v;
    }

    class ViewHolder {
        EMTextView txtTitle;

        ViewHolder(View v) {
            txtTitle = (EMTextView) v.findViewById(R.id.txtTitle);
        }
    }
}
