package com.fenlavo.emoba.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.util.Log;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Serializes GATT writes. Only the head of each queue is sent to the device, and the next entry
 * goes out from the write callback of the head.
 */
public abstract class EMBLEGattCallback extends BluetoothGattCallback implements EMBluetoothInterface {

    private static final String TAG = "EMBLEGattCallback";

    private boolean showLogs = false;

    /**
     * The head of each queue is the write currently pending on the device. Later entries wait
     * until the head's callback arrives.
     */
    private Queue<BluetoothGattDescriptor> descriptorWriteQueue = new LinkedList<>();
    private Queue<BluetoothGattCharacteristic> characteristicWriteQueue = new LinkedList<>();
    private Queue<BluetoothGattCharacteristic> characteristicReadQueue = new LinkedList<>();

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        super.onConnectionStateChange(gatt, status, newState);
        // Disconnected
        if (newState == BluetoothGatt.STATE_DISCONNECTED) {
            // Remove all pending items from the write queues
            descriptorWriteQueue.clear();
            // No write callbacks follow a disconnect, so pending entries are dropped rather than
            // left waiting at the head.
            characteristicWriteQueue.clear();
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorWrite(gatt, descriptor, status);
        // Writing to the descriptor failed; it is dropped and the next one is sent
        if(status != BluetoothGatt.GATT_SUCCESS){
            if (showLogs)
                Log.d(TAG, "onDescriptorWrite: Failure to update characteristic with error for characteristic UUID: " + descriptor.getCharacteristic().getUuid().toString());
            descriptorWriteQueue.remove();
            // A refused write gets no callback, so it is dropped as well
            while (descriptorWriteQueue.size() > 0 && !gatt.writeDescriptor(descriptorWriteQueue.element()))
                descriptorWriteQueue.remove();
        } else {
            // Sucessfully subscribed. Remove from the queue and get the next subscription to run
            if (showLogs)
                Log.d(TAG, "onDescriptorWrite: Did Subscribe to Characteristic Updates for Characteristic: " + descriptor.getCharacteristic().getUuid().toString());

            // Remove it from the queue
            descriptorWriteQueue.remove();

            // Any descriptors left?
            while(descriptorWriteQueue.size() > 0 ){
                // Only the new head is sent here. The remaining descriptors wait for its callback;
                // a refused head gets none, so it is dropped and the next one is sent.
                boolean wroteDescriptorInCallback = gatt.writeDescriptor(descriptorWriteQueue.element());
                if (showLogs)
                    Log.d(TAG, "onDescriptorWrite: wroteDescriptorInCallback: " + wroteDescriptorInCallback + " : for characteristic UUID: " + descriptorWriteQueue.element().getCharacteristic().getUuid().toString());
                if (wroteDescriptorInCallback)
                    break;
                descriptorWriteQueue.remove();
            }
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicWrite(gatt, characteristic, status);

        // If there is an issue with writing to the characteristic remove it from the queue
        if(status != BluetoothGatt.GATT_SUCCESS){
            // On failure the head is dropped only when its UUID matches the reported
            // characteristic. element() throws NoSuchElementException if the queue is already
            // empty.
            if (showLogs)
                Log.d(TAG, "onCharacteristicWrite: Failure for characteristic[" + characteristic.getUuid().toString() + "]");
            // Remove this characteristic from the queue and send the next one
            if(characteristicWriteQueue.element().getUuid().toString().equals(characteristic.getUuid().toString())) {
                characteristicWriteQueue.remove();
                // A refused write gets no callback, so it is dropped as well
                while (characteristicWriteQueue.size() > 0 && !gatt.writeCharacteristic(characteristicWriteQueue.element()))
                    characteristicWriteQueue.remove();
            }
        } else {
            if (showLogs)
                Log.d(TAG, "onCharacteristicWrite: Success for characteristic: " + characteristic.getUuid().toString());
            if (showLogs)
                Log.d(TAG, "onCharacteristicWrite: characteristicWriteQueue size: " + characteristicWriteQueue.size());
            // Remove it from the queue
            characteristicWriteQueue.remove();

            // Any Characteristics left?
            while(characteristicWriteQueue.size() > 0 ) {
                // Only the new head is sent here. The remaining characteristics wait for its
                // callback; a refused head gets none, so it is dropped and the next one is sent.
                boolean wroteCharacteristicInCallback = gatt.writeCharacteristic(characteristicWriteQueue.element());
                if (showLogs)
                    Log.d(TAG, "onCharacteristicWrite: wroteCharacteristicInCallback: " + wroteCharacteristicInCallback + " for UUID: " + characteristic.getUuid().toString());
                if (wroteCharacteristicInCallback)
                    break;
                characteristicWriteQueue.remove();
            }
        }

    }

    /**
     * Queues the descriptor and writes it at once only if the queue was empty before. A null gatt
     * drops the request without queueing it.
     */
    @Override
    public void writeGattDescriptor(BluetoothGatt gatt, BluetoothGattDescriptor descriptor) {
        if (gatt != null) {
            // put the descriptor into the write queue
            descriptorWriteQueue.add(descriptor);
            //if there is only 1 item in the queue, then write it.  If more than 1, we handle asynchronously in the callback above
            if (descriptorWriteQueue.size() == 1) {
                // A refused write gets no callback, so it is removed here or it would block the
                // queue.
                boolean wroteDescriptor = gatt.writeDescriptor(descriptor);
                // If it fails remove the descriptor
                if (!wroteDescriptor)
                    descriptorWriteQueue.remove();
                if (showLogs)
                    Log.d(TAG, "writeGattDescriptor : wroteDescriptor: " + wroteDescriptor + " : for characteristic UUID: " + descriptor.getCharacteristic().getUuid().toString());
            }
        }
    }

    /**
     * Queues the characteristic and writes it at once only if the queue was empty before. A null
     * gatt drops the request without queueing it.
     */
    @Override
    public void writeGattCharacteristic(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        if (gatt != null) {
            // put the characteristic into the write queue
            characteristicWriteQueue.add(characteristic);
            //if there is only 1 item in the queue, then write it.  If more than 1, we handle asynchronously in the callback above
            if (characteristicWriteQueue.size() == 1) {
                // A refused write gets no callback, so it is removed here or it would block the
                // queue.
                boolean wroteCharacteristic = gatt.writeCharacteristic(characteristic);
                // If it fails remove the characteristic
                if (!wroteCharacteristic)
                    characteristicWriteQueue.remove();
                if (showLogs)
                    Log.d(TAG, "writeGattCharacteristic : wroteCharacteristic: " + wroteCharacteristic + " for UUID: " + characteristic.getUuid().toString() + " value: " + EMByteUtil.byteToHex(characteristic.getValue()));
            }
        }
    }

    /**
     * Off by default. When on, each write result is logged, and characteristic values are logged
     * as hex.
     */
    public void setShowLogs(boolean showLogs) {
        this.showLogs = showLogs;
    }
}
