package com.fenlavo.emoba.models;

/**
 * Mutable int that anonymous listeners can share.
 */
public class ClosureInt {
    private int value;

    public ClosureInt(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
