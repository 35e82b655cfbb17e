/*
 * Tests the write queue in EMBLEGattCallback, which sends characteristic and descriptor writes to
 * a Robolectric GATT one at a time. The GATT's own callback logs each write it accepts into
 * received, so the list shows what reached the device and in what order. The queue is never
 * registered with the GATT, so each test passes a write's result to the queue's
 * onCharacteristicWrite or onDescriptorWrite by hand. The next queued write should go out only
 * when the queue gets that result, whatever its status. Writes the GATT refuses at send time
 * should be skipped without stalling the queue.
 */
package com.fenlavo.emoba.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * Robolectric's GATT is the device: it records each write it takes. Its answer reaches the queue
 * later, as on a phone, so the test hands each write result to the queue's callback.
 */
@RunWith(RobolectricTestRunner.class)
public class EMBLEGattCallbackTest {

    /**
     * Writes the GATT accepted, in order, as a type letter plus the hex of the value: "c1A" for a
     * characteristic holding 0x1A, "d02FF" for a descriptor holding 02 FF. The assertions compare
     * its toString.
     */
    private final List<String> received = new ArrayList<>();
    /**
     * An empty anonymous subclass, so the queue logic runs unchanged; it hears write results only
     * when a test calls its callbacks.
     */
    private final EMBLEGattCallback queue = new EMBLEGattCallback() {
    };
    /**
     * Every characteristic made by characteristic() is added here. Characteristics that never get
     * a service are the ones the refusal tests expect the GATT to reject.
     */
    private final BluetoothGattService service =
            new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
    private BluetoothGatt gatt;

    @Before
    public void setUp() {
        // A fresh shadow GATT for each test, so no queued state or log carries over.
        gatt = ShadowBluetoothGatt.newInstance(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"));
        // Only writes the GATT accepts reach this callback. Nothing here forwards results to the
        // queue, so each test delivers them itself.
        shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                received.add("c" + EMByteUtil.byteToHex(c.getValue()));
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                // Descriptor values are two bytes, so a value of 3 logs as "d03FF".
                received.add("d" + EMByteUtil.byteToHex(d.getValue()));
            }
        });
    }

    /**
     * Makes a writable characteristic with a one-byte value and attaches it to service so the GATT
     * takes writes to it. The cast keeps only the low 8 bits, so 0x1A logs as "c1A".
     */
    private BluetoothGattCharacteristic characteristic(int value) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        c.setValue(new byte[]{(byte) value});
        service.addCharacteristic(c);
        return c;
    }

    /**
     * Stores {value, 0xFF} and hangs the descriptor on a fresh characteristic of value 0, giving
     * it a characteristic that belongs to service.
     */
    private BluetoothGattDescriptor descriptor(int value) {
        BluetoothGattDescriptor d = new BluetoothGattDescriptor(UUID.randomUUID(), BluetoothGattDescriptor.PERMISSION_WRITE);
        d.setValue(new byte[]{(byte) value, (byte) 0xFF});
        characteristic(0).addDescriptor(d);
        return d;
    }

    /**
     * Three writes are queued, but only the first reaches the GATT. A success answer sends the
     * second, and a failure answer still sends the third.
     */
    @Test
    public void characteristicWritesGoOutOneAtATimeAndAFailureDoesNotStallThem() {
        BluetoothGattCharacteristic first = characteristic(1), second = characteristic(2);
        queue.writeGattCharacteristic(gatt, first);
        queue.writeGattCharacteristic(gatt, second);
        queue.writeGattCharacteristic(gatt, characteristic(0x1A));
        assertEquals("[c01]", received.toString());

        queue.onCharacteristicWrite(gatt, first, BluetoothGatt.GATT_SUCCESS);
        assertEquals("[c01, c02]", received.toString());
        // GATT_FAILURE advances the queue just as success does.
        queue.onCharacteristicWrite(gatt, second, BluetoothGatt.GATT_FAILURE);
        assertEquals("[c01, c02, c1A]", received.toString());
    }

    /**
     * When the next write in line is refused, the queue drops it and sends the one after it within
     * the same result call, without waiting for an answer that never comes.
     */
    @Test
    public void aCharacteristicWriteTheGattRefusesFromTheCallbackIsDroppedAndTheNextOneSent() {
        // A characteristic of no service on the device: the gatt refuses it and calls nothing back
        BluetoothGattCharacteristic first = characteristic(1), third = characteristic(3);
        queue.writeGattCharacteristic(gatt, first);
        queue.writeGattCharacteristic(gatt, new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        queue.writeGattCharacteristic(gatt, third);
        queue.writeGattCharacteristic(gatt, new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        queue.writeGattCharacteristic(gatt, characteristic(4));

        queue.onCharacteristicWrite(gatt, first, BluetoothGatt.GATT_SUCCESS);
        // "c03" follows "c01" directly because the refused second write was dropped.
        assertEquals("[c01, c03]", received.toString());
        queue.onCharacteristicWrite(gatt, third, BluetoothGatt.GATT_FAILURE);
        // The failure result for third skips the second refused write and sends the value-4
        // characteristic.
        assertEquals("[c01, c03, c04]", received.toString());
    }

    /**
     * Same ordering for descriptors, with the first answer a failure this time.
     */
    @Test
    public void descriptorWritesGoOutOneAtATimeAndAFailureDoesNotStallThem() {
        BluetoothGattDescriptor first = descriptor(1), second = descriptor(2);
        queue.writeGattDescriptor(gatt, first);
        queue.writeGattDescriptor(gatt, second);
        queue.writeGattDescriptor(gatt, descriptor(3));
        assertEquals("[d01FF]", received.toString());

        queue.onDescriptorWrite(gatt, first, BluetoothGatt.GATT_FAILURE);
        assertEquals("[d01FF, d02FF]", received.toString());
        queue.onDescriptorWrite(gatt, second, BluetoothGatt.GATT_SUCCESS);
        assertEquals("[d01FF, d02FF, d03FF]", received.toString());
    }

    /**
     * Descriptor form of the refusal case: after each result the queue skips a refused descriptor
     * and sends the next one.
     */
    @Test
    public void aDescriptorWriteTheGattRefusesFromTheCallbackIsDroppedAndTheNextOneSent() {
        // A descriptor of no characteristic on the device: the gatt refuses it and calls nothing back
        BluetoothGattDescriptor first = descriptor(1), third = descriptor(3);
        queue.writeGattDescriptor(gatt, first);
        // No characteristic holds this descriptor, so the GATT refuses it and logs nothing.
        queue.writeGattDescriptor(gatt, new BluetoothGattDescriptor(UUID.randomUUID(), BluetoothGattDescriptor.PERMISSION_WRITE));
        queue.writeGattDescriptor(gatt, third);
        queue.writeGattDescriptor(gatt, new BluetoothGattDescriptor(UUID.randomUUID(), BluetoothGattDescriptor.PERMISSION_WRITE));
        queue.writeGattDescriptor(gatt, descriptor(4));

        queue.onDescriptorWrite(gatt, first, BluetoothGatt.GATT_SUCCESS);
        assertEquals("[d01FF, d03FF]", received.toString());
        queue.onDescriptorWrite(gatt, third, BluetoothGatt.GATT_FAILURE);
        assertEquals("[d01FF, d03FF, d04FF]", received.toString());
    }
}
