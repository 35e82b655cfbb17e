/*
 * Pairs a display label with an arbitrary value; the one-argument constructor uses the label
 * itself as the value.
 */
package com.fenlavo.emoba.widgets.dropdownpicker;

public class DropdownPickerItem {
    public String label;
    public Object object;

    public DropdownPickerItem(String label) {
        this(label, label);
    }

    public DropdownPickerItem(String label, Object object) {
        this.label = label;
        this.object = object;
    }
}
