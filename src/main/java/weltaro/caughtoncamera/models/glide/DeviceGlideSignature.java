/*
 * Serves as a Glide cache key built from a device id string; two keys are equal exactly when their
 * ids are equal.
 */
package weltaro.caughtoncamera.models.glide;

import com.bumptech.glide.load.Key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class DeviceGlideSignature implements Key {

    String deviceId;

    public DeviceGlideSignature(String deviceId) {

        this.deviceId = deviceId;
    }

    @Override
    public boolean equals(Object o) {

        boolean equals = false;

        if(o instanceof  DeviceGlideSignature) {
            DeviceGlideSignature sourceDevice = (DeviceGlideSignature)o;

            equals = deviceId.equals(sourceDevice.deviceId);
        }

        return equals;
    }

    @Override
    public int hashCode () {

        return deviceId.hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest md) {
        // Only the id's hash reaches the digest, so distinct ids whose hashes collide map to the
        // same disk cache entry.
        md.update(ByteBuffer.allocate(32).putInt(hashCode()).array());
    }
}
