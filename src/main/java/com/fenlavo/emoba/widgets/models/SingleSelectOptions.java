package com.fenlavo.emoba.widgets.models;

import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Choices of a single-select dialog. A non-null arrayAdapter is shown instead of selectOptions.
 */
public class SingleSelectOptions {
    public List<String> selectOptions;
    public int initialSelectedPosition;
    public ArrayAdapter arrayAdapter;

    public SingleSelectOptions(List<String> selectOptions, int initialSelectedPosition) {
        this.selectOptions = selectOptions;
        this.initialSelectedPosition = initialSelectedPosition;
    }
}
