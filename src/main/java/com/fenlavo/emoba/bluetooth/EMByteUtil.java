package com.fenlavo.emoba.bluetooth;

public class EMByteUtil {

    /**
     * Upper-case hex, two digits per byte, e.g. {0x0A, 0xFF} gives "0AFF"; null gives "".
     */
    public static String byteToHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) {
                hex.append(String.format("%02X", b));
            }
        }
        return hex.toString();
    }
}
