package com.fenlavo.emoba.bluetooth;

/**
 * An enum to define the Byte size of a Data Value that is requested.
 **/
public enum DataByteSize {
    /**
     * Number of bytes the value occupies: 1, 2 or 4 for 8, 16 and 32 bits.
     */
    EightBit(1),
    SixteenBit(2),
    ThirtyTwoBit(4);
    
    public int size;

    DataByteSize(int size){
        this.size = size;
    }

}
