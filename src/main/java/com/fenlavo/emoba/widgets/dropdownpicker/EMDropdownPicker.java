/*
 * Shows a label and the current choice in a tappable field that opens a single- or multi-select
 * modal over a list of DropdownPickerItem entries. The picker can be configured through chained
 * setters or through EMDPBuilder, whose build() creates the view and applies each value that was
 * set via setupFromBuilder. Single mode keeps one selectedItem and selectedPosition and reports
 * through ItemSelectionListener. Multi mode keeps selectedDropdownItems and reports through
 * ItemMultiSelectionListener. Views are looked up once in init, so the text and icon setters work
 * right after construction, while setup() needs a non-empty item list first.
 */
package com.fenlavo.emoba.widgets.dropdownpicker;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.delegates.Callback;
import com.fenlavo.emoba.widgets.controls.EMTextView;
import com.fenlavo.emoba.widgets.modals.EMDialog;
import com.fenlavo.emoba.widgets.models.MultiSelectOptions;
import com.fenlavo.emoba.widgets.models.SingleSelectOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@SuppressWarnings("unused")
public class EMDropdownPicker extends RelativeLayout {

    //region: Enums and models

    /**
     * Dropdown selection mode options; single or multi.
     */
    public enum SelectionMode {
        /**
         * The mode is read only when the modal opens, so changing it takes effect on the next tap.
         */
        Single, Multi
    }

    /**
     * Called with the chosen item by setup(), by selecting by label or value, and by Ok in the
     * single modal; selection by label or value passes null when nothing matched.
     */
    public interface ItemSelectionListener {
        void itemSelected(DropdownPickerItem item);
    }

    /**
     * Called only when Done is pressed in the multi modal. It receives the picker's own list,
     * which is cleared and refilled on the next Done, so copy it to keep a snapshot.
     */
    public interface ItemMultiSelectionListener {
        void itemsSelected(List<DropdownPickerItem> items);
    }

    /**
     * Collects settings until build(). Null fields and ints left at -1 count as unset and are
     * skipped by setupFromBuilder, so the picker's own defaults remain.
     */
    public static class EMDPBuilder {
        private Context context;
        private String labelText;
        private int labelTextColor = -1;
        private String selectionText;
        private int selectionTextColor = -1;
        private int dropdownIconColor = -1;
        private SelectionMode selectionMode;
        private ItemSelectionListener itemSelectionListener;
        private ItemMultiSelectionListener itemMultiSelectionListener;
        private List<DropdownPickerItem> itemList;
        private int fontSize = -1;
        private String modalTitleText;

        public EMDPBuilder(Context context) {
            this.context = context;
        }

        /**
         * Same as the one-argument form but sets the mode up front; a null mode keeps the picker's
         * Single default.
         */
        public EMDPBuilder(Context context, SelectionMode selectionMode) {
            this.context = context;
            this.selectionMode = selectionMode;
        }

        public EMDPBuilder setSelectionMode(SelectionMode selectionMode) {
            this.selectionMode = selectionMode;
            return this;
        }

        public EMDPBuilder setLabelText(String labelText) {
            this.labelText = labelText;
            return this;
        }

        public EMDPBuilder setLabelTextColor(int labelTextColor) {
            this.labelTextColor = labelTextColor;
            return this;
        }

        public EMDPBuilder setSelectionText(String selectionText) {
            this.selectionText = selectionText;
            return this;
        }

        public EMDPBuilder setModalTitleText(String modalTitleText) {
            this.modalTitleText = modalTitleText;
            return this;
        }

        public EMDPBuilder setSelectionTextColor(int selectionTextColor) {
            this.selectionTextColor = selectionTextColor;
            return this;
        }

        public EMDPBuilder setDropdownIconColor(int dropdownIconColor) {
            this.dropdownIconColor = dropdownIconColor;
            return this;
        }

        public EMDPBuilder setFontSize(int fontSize) {
            this.fontSize = fontSize;
            return this;
        }

        public EMDPBuilder setOnItemSelectionListener(ItemSelectionListener itemSelectionListener) {
            this.itemSelectionListener = itemSelectionListener;
            return this;
        }

        public EMDPBuilder setOnItemMultiSelectionListener(ItemMultiSelectionListener itemMultiSelectionListener) {
            this.itemMultiSelectionListener = itemMultiSelectionListener;
            return this;
        }

        /**
         * Stored by reference and handed to the picker as is, so later changes to the list show up
         * the next time the modal opens.
         */
        public EMDPBuilder setItemList(List<DropdownPickerItem> itemList) {
            this.itemList = itemList;
            return this;
        }

        /**
         * Creates the picker through the plain constructor, so the layout is inflated before any
         * setter runs; setup() is not called, so no first item is selected or reported.
         */
        public EMDropdownPicker build() {
            return new EMDropdownPicker(context).setupFromBuilder(this);
        }
    }

    //endregion

    //region: Members and constructors

    private ImageView dropdownIcon;
    private EMTextView txtLabel, selectionText;

    /**
     * Used as the modal title unless replaced by setModalTitleText or the builder.
     */
    private String modalTitleText = "Select an Item";

    /**
     * Stays null until setup(), a selection method or Ok in single mode; multi mode never changes
     * it.
     */
    private DropdownPickerItem selectedItem = null;
    /**
     * Row pre-checked when the single modal opens; the default 0 checks the first row, and lookups
     * that find nothing set -1.
     */
    private int selectedPosition = 0;

    /**
     * Replaced, not copied, by setItemList. Label lookups, indices and modal rows all read this
     * list, so modal row i is itemList item i.
     */
    private List<DropdownPickerItem> itemList = new ArrayList<>();
    /**
     * Multi-mode choice; returned directly by getSelectedItems, passed to the multi listener, and
     * cleared and refilled in place on Done.
     */
    private List<DropdownPickerItem> selectedDropdownItems = new ArrayList<>();

    /**
     * When true, taps on the picker are ignored.
     */
    private boolean readOnly = false;

    /**
     * Hidden until setLabelText gets non-empty text or setLabelVisible(true) is called.
     */
    private boolean labelVisible = false;

    private SelectionMode selectionMode = SelectionMode.Single;

    private ItemSelectionListener itemSelectionListener;
    private ItemMultiSelectionListener itemMultiSelectionListener;

    public EMDropdownPicker(Context context) {
        super(context);
        init();
    }

    public EMDropdownPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EMDropdownPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Each constructor ends up here; the overloads chain down to the four-argument form, which
     * does the work.
     */
    private void init() {
        init(R.layout.widget_dropdown);
    }

    private void init(int layout) {
        init(layout, R.id.selectionText);
    }

    private void init(int layout, int valueId) {
        init(layout, valueId, R.id.dropdownIcon);
    }

    /**
     * Inflates widget_dropdown into this layout and caches its views. The click listener is set on
     * the whole picker, so a tap anywhere on it opens the modal.
     */
    private void init(int xmlLayout, int valueId, int iconId) {
        inflate(getContext(), R.layout.widget_dropdown, this);

        dropdownIcon = findViewById(R.id.dropdownIcon);

        txtLabel = findViewById(R.id.txtLabel);
        // labelVisible is still false at this point, so the label starts hidden.
        txtLabel.setVisibility(this.labelVisible ? VISIBLE : GONE);

        selectionText = findViewById(R.id.selectionText);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // readOnly is read at tap time, so setReadOnly affects later taps without
                // rebinding the listener.
                if (!readOnly) {
                    showOptionSelectionModal();
                }
            }
        });
    }

    //endregion

    //region: Public setters

    public void setup() {
        // Set initial value to first selection item.
        this.selectedItem = this.itemList.get(0);
        // Needs a non-empty itemList, because get(0) above throws on an empty list.
        // selectedPosition is not touched, so it keeps any earlier index.
        setSelectionText(this.selectedItem.label);

        // Reported only if a listener was set before setup() runs.
        if (itemSelectionListener != null) {
            itemSelectionListener.itemSelected(this.selectedItem);
        }
    }

    public EMDropdownPicker setLabelText(String t) {
        txtLabel.setText(t);

        // The label is shown only for non-null, non-empty text. Null or empty text clears the
        // label but does not hide it, so a label that was already visible stays shown, empty.
        if (!Objects.equals(t, null) && !Objects.equals(t, "") && !Objects.equals(t, null)) {
            setLabelVisible(true);
        }

        return this;
    }

    public EMDropdownPicker setLabelTextColor(int color) {
        this.txtLabel.setTextColor(color);
        return this;
    }

    public EMDropdownPicker setSelectionText(String t) {
        selectionText.setText(t);
        return this;
    }

    public EMDropdownPicker setSelectionTextColor(int color) {
        selectionText.setTextColor(color);
        return this;
    }

    public void setDropdownIconVisible(boolean visible) {
        this.dropdownIcon.setVisibility(visible ? VISIBLE : GONE);
    }

    public EMDropdownPicker setDropdownIconColor(int color) {
        // SRC_ATOP tints the icon's opaque pixels with the color and keeps its transparent areas.
        this.dropdownIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        return this;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        // Hides the icon while read-only and shows it again when editable, overriding any earlier
        // setDropdownIconVisible(false).
        this.setDropdownIconVisible(!readOnly);
    }

    public EMDropdownPicker setFontSize(int fontSize) {
        // The label and the selection text get the same size.
        txtLabel.setTextSize(fontSize);
        selectionText.setTextSize(fontSize);
        return this;
    }

    public EMDropdownPicker setOnItemSelectionListener(ItemSelectionListener itemSelectionListener) {
        this.itemSelectionListener = itemSelectionListener;
        return this;
    }

    public EMDropdownPicker setOnMultiItemSelectionListener(ItemMultiSelectionListener itemMultiSelectionListener) {
        this.itemMultiSelectionListener = itemMultiSelectionListener;
        return this;
    }

    /**
     * Sets the mode and the multi listener together; a null listener is stored as well, leaving
     * multi selections unreported.
     */
    public EMDropdownPicker setupSelectionMode(SelectionMode selectionMode, ItemMultiSelectionListener itemMultiSelectionListener) {
        this.selectionMode = selectionMode;
        this.itemMultiSelectionListener = itemMultiSelectionListener;
        return this;
    }

    //endregion

    //region: Selection getters and setters

    public DropdownPickerItem getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(DropdownPickerItem selectedItem) {
        // Only this field changes. The shown text, selectedPosition and listeners stay as they
        // were, and the item need not be in itemList.
        this.selectedItem = selectedItem;
    }

    public void setSelectedItemByLabel(String label) {
        // Requires a selection listener, otherwise this throws NullPointerException. If no label
        // matches, nothing is selected, the text is cleared and the listener receives null.
        this.selectItem(this.findItemByLabel(label));
    }

    /**
     * Matches on each item's object using equals; items built from a label alone use the label as
     * their object. The listener requirement and no-match behaviour are the same as when selecting
     * by label.
     */
    public void setSelectedItemByValue(Object value) {
        this.selectItem(this.findItemByObject(value));
    }

    public void setSelectedItemIdx(int selectedPosition) {
        // Only sets the row pre-checked the next time the single modal opens; selectedItem and the
        // text are unchanged, and no range check is done.
        this.selectedPosition = selectedPosition;
    }

    public void setSelectedItemIdxByLabel(String label) {
        // A label with no match sets -1.
        this.setSelectedItemIdx(this.findItemIdxByLabel(label));
    }

    public EMDropdownPicker setItemList(List<DropdownPickerItem> itemList) {
        // selectedItem, selectedPosition and selectedDropdownItems are not reset and can still
        // refer to the previous list.
        this.itemList = itemList;
        return this;
    }

    public EMDropdownPicker setModalTitleText(String modalTitleText) {
        this.modalTitleText = modalTitleText;
        return this;
    }

    public EMDropdownPicker setLabelVisible(boolean visible) {
        this.labelVisible = visible;
        // labelVisible is read only in init; after that, visibility follows this call.
        this.txtLabel.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public EMDropdownPicker setSelectionMode(SelectionMode selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    //endregion

    //region: Public getters and finders

    public List<DropdownPickerItem> getSelectedItems() {
        // The live list, not a copy, so holders of the reference see it cleared and refilled on
        // each Done.
        return this.selectedDropdownItems;
    }

    //endregion

    //region: Private helper methods

    private DropdownPickerItem findItemByLabel(String label) {
        // Linear scan where the first match wins when labels repeat. Every item's label must be
        // non-null, since equals is called on it.
        for (DropdownPickerItem item : this.itemList) {
            if (item.label.equals(label)) {
                return item;
            }
        }
        return null;
    }

    private DropdownPickerItem findItemByObject(Object object) {
        for (DropdownPickerItem item : this.itemList) {
            // Calls equals on the item's object, so a null argument never matches, but an item
            // with a null object throws.
            if (item.object.equals(object)) {
                return item;
            }
        }
        return null;
    }

    private int findItemIdxByLabel(String label) {
        int len = itemList.size();
        for (int i = 0; i < len; i++) {
            DropdownPickerItem item = itemList.get(i);
            // Index of the first equal label, with the same non-null label requirement as
            // findItemByLabel.
            if (item.label.equals(label)) {
                return i;
            }
        }

        return -1;
    }

    private void selectItem(DropdownPickerItem item) {
        this.selectedItem = item;
        // indexOf uses equals, so a null or unlisted item gives -1.
        this.selectedPosition = this.itemList.indexOf(item);
        // With no match the selection text is cleared.
        setSelectionText(item != null ? item.label : null);
        this.itemSelectionListener.itemSelected(item);
    }

    /**
     * Launches the selection modal for the item labels in the current selection mode. Updates the
     * selection text, the selected item(s) and the selected position, and notifies the listeners.
     */
    public void showOptionSelectionModal() {
        // Labels are rebuilt from itemList on every open, so the rows follow the list's current
        // contents and order.
        final List<String> objectStrings = this.getSelectionList();

        switch (this.selectionMode) {
            case Single:
                // Opens with selectedPosition pre-checked; Ok hands the checked row index to the
                // callback below.
                new EMDialog.EMDialogBuilder(getContext(), EMDialog.ModalType.SingleSelect)
                        .setTitle(this.modalTitleText)
                        .setSingleSelectOptions(new SingleSelectOptions(objectStrings, this.selectedPosition))
                        .setCancelBtnText("Cancel")
                        .setupOkButton("Ok", new Callback() {
                            @Override
                            public void callback(Object selectedPosition) {
                                // The position comes back as an Integer. Null, -1 (no row checked),
                                // or anything past the last label, leaves the selection unchanged.
                                if (selectedPosition != null && (Integer) selectedPosition >= 0 && objectStrings.size() > ((Integer) selectedPosition)) {
                                    // Position, text and item are updated together, so the next
                                    // open pre-checks the chosen row. Example: labels [A, B, C]
                                    // and position 1 show B and report itemList.get(1).
                                    EMDropdownPicker.this.selectedPosition = (int) selectedPosition;
                                    EMDropdownPicker.this.setSelectionText(objectStrings.get((int) selectedPosition));
                                    EMDropdownPicker.this.selectedItem = EMDropdownPicker.this.itemList.get((int) selectedPosition);

                                    // The listener is optional on this path.
                                    if (EMDropdownPicker.this.itemSelectionListener != null) {
                                        EMDropdownPicker.this.itemSelectionListener.itemSelected(EMDropdownPicker.this.selectedItem);
                                    }
                                }
                            }
                        })
                        .build()
                        .show();
                break;
            case Multi:
                // The multi-select dialog opens with the current choice pre-checked.
                List<Integer> selectedItems = new ArrayList<>();
                // Example: list [A, B, C, D] with B and D chosen gives [1, 3]; an item no longer
                // in the list gives -1.
                for (DropdownPickerItem itm : selectedDropdownItems) {
                    selectedItems.add(itemList.indexOf(itm));
                }
                final EMDialog dialogMulti = new EMDialog.EMDialogBuilder(getContext(), EMDialog.ModalType.MultiSelect)
                        .setTitle(this.modalTitleText)
                        .setMultiSelectOptions(new MultiSelectOptions(objectStrings, selectedItems))
                        .setCancelBtnText("Cancel")
                        .setupOkButton("Done", new Callback() {
                            @Override
                            public void callback(Object listView) {
                                // Done hands back the dialog's ListView, so the choices are read
                                // from its checked positions.
                                ListView lv = (ListView) listView;
                                SparseBooleanArray checked = lv.getCheckedItemPositions();

                                // Replace the previous selection with the items checked now.
                                selectedDropdownItems.clear();
                                // Rows map to itemList by index, so the result follows list order,
                                // not the order in which rows were tapped.
                                for (int i = 0; i < lv.getCount(); i++) {
                                    if (checked.get(i)) {
                                        selectedDropdownItems.add(itemList.get(i));
                                    }
                                }

                                List<String> labels = new ArrayList<>();
                                for (DropdownPickerItem itm : selectedDropdownItems) {
                                    labels.add(itm.label);
                                }
                                // Example: A and C checked gives "A, C"; with nothing checked, the
                                // text becomes empty and the listener gets an empty list.
                                final String itemText = TextUtils.join(", ", labels);
                                EMDropdownPicker.this.setSelectionText(itemText);

                                // Multi mode leaves selectedItem and selectedPosition untouched.
                                if (itemMultiSelectionListener != null) {
                                    itemMultiSelectionListener.itemsSelected(selectedDropdownItems);
                                }
                            }
                        })
                        .build();

                dialogMulti.show();
                break;
        }

    }

    /**
     * Gets the labels of the items in {@code itemList}.
     *
     * @return List of item label strings.
     */
    private List<String> getSelectionList() {
        // A fresh list on each call, with one label per item in list order.
        List<String> labels = new ArrayList<>();
        for (DropdownPickerItem itm : this.itemList) {
            labels.add(itm.label);
        }

        return labels;
    }

    //endregion

    //region: Builder setup methods

    public EMDropdownPicker setupFromBuilder(EMDPBuilder builder) {
        // Null and -1 mean unset and are skipped, so a builder never clears a picker default.
        if (builder.selectionMode != null) {
            this.setSelectionMode(builder.selectionMode);
        }

        if (builder.modalTitleText != null) {
            setModalTitleText(builder.modalTitleText);
        }

        if (builder.labelText != null) {
            // Non-empty label text also makes the label visible.
            setLabelText(builder.labelText);
        }

        // A color int of -1, which is opaque white, equals the unset marker and is skipped here
        // and for the other colors.
        if (builder.labelTextColor != -1) {
            setLabelTextColor(builder.labelTextColor);
        }

        if (builder.selectionText != null) {
            setSelectionText(builder.selectionText);
        }

        if (builder.selectionTextColor != -1) {
            setSelectionTextColor(builder.selectionTextColor);
        }

        if (builder.dropdownIconColor != -1) {
            setDropdownIconColor(builder.dropdownIconColor);
        }

        if (builder.itemSelectionListener != null) {
            setOnItemSelectionListener(builder.itemSelectionListener);
        }

        if (builder.itemMultiSelectionListener != null) {
            setOnMultiItemSelectionListener(builder.itemMultiSelectionListener);
        }

        if (builder.itemList != null) {
            // The list is shared with the builder, not copied.
            setItemList(builder.itemList);
        }

        if (builder.fontSize != -1) {
            setFontSize(builder.fontSize);
        }

        // No item is selected yet; call setup() or a selection method after building.
        return this;
    }

    //endregion
}
