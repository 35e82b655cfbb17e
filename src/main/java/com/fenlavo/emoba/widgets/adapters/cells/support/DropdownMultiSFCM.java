package com.fenlavo.emoba.widgets.adapters.cells.support;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.widgets.adapters.models.SListItemModel;
import com.fenlavo.emoba.widgets.dropdownpicker.DropdownPickerItem;
import com.fenlavo.emoba.widgets.dropdownpicker.EMDropdownPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * This is the cell model class used for handling certain types of cells required for the Support Form
 * - Drop down pickers that allow multi selection
 */
public class DropdownMultiSFCM extends SListItemModel {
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
    private List<DropdownPickerItem> selectedItems;

    /**
     * Initialise cell. Takes input of the EMDPBuilder that is used to setup the dropdwon picker.
     * This builder will be used in setupCell to config the dropdown picker.
     *
     * @param emdpBuilder
     */
    public DropdownMultiSFCM(EMDropdownPicker.EMDPBuilder emdpBuilder) {
        super(R.layout.item_form_dropdown);
        this.emdpBuilder = emdpBuilder;
        // The caller's builder is changed in place: multi selection and this listener are set on
        // it. The same builder is then applied on every bind.
        this.emdpBuilder
                .setSelectionMode(EMDropdownPicker.SelectionMode.Multi)
                .setOnItemMultiSelectionListener(new EMDropdownPicker.ItemMultiSelectionListener() {
                    @Override
                    public void itemsSelected(List<DropdownPickerItem> items) {
                        // A copy: the picker refills its own list, also for the next model its
                        // row is recycled to.
                        selectedItems = new ArrayList<>(items);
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
        // the picker takes this cell's choice, shown and pre-checked.
        viewHolder.ddPicker.setupFromBuilder(emdpBuilder);
        viewHolder.ddPicker.getSelectedItems().clear();
        if (selectedItems != null) {
            viewHolder.ddPicker.getSelectedItems().addAll(selectedItems);
            List<String> labels = new ArrayList<>();
            for (DropdownPickerItem item : selectedItems) {
                labels.add(item.label);
            }
            viewHolder.ddPicker.setSelectionText(TextUtils.join(", ", labels));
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

    public List<DropdownPickerItem> getSelectedItems() {
        // Null if nothing has been selected yet.
        return selectedItems;
    }

    //endregion
}
