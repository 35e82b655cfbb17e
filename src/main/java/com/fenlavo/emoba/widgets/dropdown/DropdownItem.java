/*
 * Holds one dropdown entry: an id, a label, an optional sub-label and data object, and the
 * selection flag that the dropdown sets and clears.
 */
package com.fenlavo.emoba.widgets.dropdown;

public class DropdownItem {

    public boolean isSelected;
    public int id;
    public String label;
    public String subLabel;
    public Object data;

    public DropdownItem(int id, String label) {
        this(id, label, "", null);
    }

    public DropdownItem(int id, String label, String subLabel) {
        this(id, label, subLabel, null);
    }

    public DropdownItem(int id, String label, Object data) {
        this(id, label, "", data);
    }

    /**
     * The shorter constructors pass an empty sub-label and null data.
     */
    public DropdownItem(int id, String label, String subLabel, Object data) {
        this.id = id;
        this.label = label;
        this.subLabel = subLabel;
        this.data = data;
    }
}
