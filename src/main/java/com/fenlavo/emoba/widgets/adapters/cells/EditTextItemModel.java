/*
 * Describes a list row with a text label and an editable field whose hint comes from the model.
 * setupCell inflates the given layout or reuses a recycled row, keeps a ListViewHolder in the
 * view's tag so both child views are found once, then writes the title and hint on each bind.
 */
package com.fenlavo.emoba.widgets.adapters.cells;

import android.app.Fragment;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.widgets.adapters.models.ListItemModel;
import com.fenlavo.emoba.widgets.controls.EMEditText;
import com.fenlavo.emoba.widgets.controls.EMTextView;

public class EditTextItemModel extends ListItemModel {

    String hintText;

    EditTextItemModel(String title, String hintText) {
        super(title, R.layout.item_model_edit_text);
        this.hintText = hintText;
    }

    @Override
    public View setupCell(final Context context, View v, ViewGroup parent,
                          Integer layoutId, Fragment fragment) {
        EditTextItemModel.ListViewHolder viewHolder;
        if (v == null) {

            LayoutInflater vi = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(layoutId, parent, false);
            viewHolder = new EditTextItemModel.ListViewHolder(v);
            v.setTag(viewHolder);
        } else {
            // recycle existing view if passed as parameter
            // This will save memory and time on Android
            // This only works if the base layout for all classes are exactly the same
            viewHolder = (EditTextItemModel.ListViewHolder) v.getTag();
        }

        // Only the label and hint are written here; text typed into the field is neither read nor
        // reset by this model.
        viewHolder.txtLabel.setText(title);
        viewHolder.editText.setHint(hintText);

        return v;
    }

    class ListViewHolder {
        EMTextView txtLabel;
        EMEditText editText;

        ListViewHolder(View v) {
            // The casts expect the itemLabel and editText views in the layout to be EMTextView and
            // EMEditText.
            txtLabel = (EMTextView) v.findViewById(R.id.itemLabel);
            editText = (EMEditText) v.findViewById(R.id.editText);
        }
    }
}
