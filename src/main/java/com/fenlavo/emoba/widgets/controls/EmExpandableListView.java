package com.fenlavo.emoba.widgets.controls;

/**
 * Declares no members; it has no state or behaviour of its own.
 */
public class EmExpandableListView {
}
