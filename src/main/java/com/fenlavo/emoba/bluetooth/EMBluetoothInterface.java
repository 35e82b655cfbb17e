package com.fenlavo.emoba.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

/**
 * A Bluetooth Interface that is to be implemented by those wishing to play with
 * Bluetooth. Sometimes this is part way up the chain and use this interface to
 * hand sending messages back up.
 **/
public interface EMBluetoothInterface {
    /**
     * Requests a GATT write. EMBLEGattCallback queues these so only one write of each kind is
     * pending at a time.
     */
    void writeGattDescriptor(BluetoothGatt gatt, BluetoothGattDescriptor descriptor);
    void writeGattCharacteristic(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);
}
