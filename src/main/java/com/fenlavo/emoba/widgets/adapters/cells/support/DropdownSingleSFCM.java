package com.fenlavo.emoba.widgets.adapters.cells.support;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.widgets.adapters.models.SListItemModel;
import com.fenlavo.emoba.widgets.dropdownpicker.DropdownPickerItem;
import com.fenlavo.emoba.widgets.dropdownpicker.EMDropdownPicker;

/**
 * This is the cell model class used for handling certain types of cells required for the Support Form
 * - Drop down pickers that allow single selection
 */
public class DropdownSingleSFCM extends SListItemModel {
    /**
     * Always null for this cell type.
     */
    @Override
    public String getHash() {
        return null;
    }

    private ViewHolder viewHolder;
    private EMDropdownPicker.EMDPBuilder emdpBuilder;
    /**
     * Null until the picker reports a selection.
     */
    private DropdownPickerItem selectedItem;

    /**
     * Initialise cell. Takes input of the EMDPBuilder that is used to setup the dropdwon picker.
     * This builder will be used in setupCell to config the dropdown picker.
     *
     * @param emdpBuilder
     */
    public DropdownSingleSFCM(EMDropdownPicker.EMDPBuilder emdpBuilder) {
        super(R.layout.item_form_dropdown);
        this.emdpBuilder = emdpBuilder;
        // The caller's builder is changed in place by adding this listener. The selection mode is
        // left as the builder already has it.
        this.emdpBuilder
                .setOnItemSelectionListener(new EMDropdownPicker.ItemSelectionListener() {
                    @Override
                    public void itemSelected(DropdownPickerItem item) {
                        selectedItem = item;
                    }
                });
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

        // The builder is reapplied on each bind, so a recycled picker takes this cell's setup; then
        // this cell's choice is shown again, or, with none, the picker drops another cell's choice
        // and opens as a fresh one does.
        viewHolder.ddPicker.setupFromBuilder(emdpBuilder);
        if (selectedItem != null) {
            viewHolder.ddPicker.setSelectedItemByLabel(selectedItem.label);
        } else {
            viewHolder.ddPicker.setSelectedItem(null);
            viewHolder.ddPicker.setSelectedItemIdx(0);
        }

        return v;
    }

    class ViewHolder {
        EMDropdownPicker ddPicker;

        ViewHolder(View v) {
            ddPicker = (EMDropdownPicker) v.findViewById(R.id.ddPicker);
        }
    }

    //region Form UI set/get

    public DropdownPickerItem getSelectedItem() {
        // Null if nothing has been selected yet.
        return selectedItem;
    }

    //endregion
}
