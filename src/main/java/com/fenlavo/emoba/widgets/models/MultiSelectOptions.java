package com.fenlavo.emoba.widgets.models;

import java.util.List;

/**
 * Choices of a multi-select dialog and the positions checked at the start (not null).
 */
public class MultiSelectOptions {
    public List<String> selectOptions;
    public List<Integer> initialSelectedPositions;

    public MultiSelectOptions(List<String> selectOptions, List<Integer> initialSelectedPositions) {
        this.selectOptions = selectOptions;
        this.initialSelectedPositions = initialSelectedPositions;
    }
}
