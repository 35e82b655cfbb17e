/*
 * Turns a DeviceRes from the service into a DeviceModel with typed fields, and offers state checks
 * over it. The constructor parses both timestamps with COCDateUtils and maps the armed, connection
 * and activity strings to enums with their get methods. It inverts the response's mute flags into
 * enabled flags. The field initializers set the defaults, and the constructor then replaces those
 * defaults with values from the response. The static helper converts a whole response list.
 */
package weltaro.caughtoncamera.models;

import weltaro.caughtoncamera.comms.COCDateUtils;
import weltaro.caughtoncamera.models.response.DeviceRes;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DeviceModel {
    public String id;
    public String hardwareModel;
    public String name;
    public Integer batteryLevel;
    public ArmedState armedState = ArmedState.unknown;
    public ConnectionState connectionState = ConnectionState.unknown;
    public ActivityState activityState = ActivityState.unknown;
    public Integer signalStrength;
    public boolean micEnabled = false;
    public Integer micVolume;
    public boolean speakerEnabled = false;
    public Integer speakerVolume;
    public Date lastUpdated;
    public Date modified;
    public String hardwareVersion;
    public String softwareVersion;
    public Integer displayOrder;
    public boolean isDisplayable = true;
    public boolean dispatchEnabled = false;
    public String previewImageUrl;

    public DeviceModel(DeviceRes deviceRes) {
        this.id = deviceRes.deviceId;
        this.hardwareModel = deviceRes.model;
        this.name = deviceRes.name;
        this.displayOrder = deviceRes.displayOrder;
        this.lastUpdated = COCDateUtils.dateFromString(deviceRes.lastStatusTime);
        this.modified = COCDateUtils.dateFromString(deviceRes.modifiedTime);
        this.previewImageUrl = deviceRes.lastImageUrl;
        this.armedState = ArmedState.get(deviceRes.armedState);
        this.connectionState = ConnectionState.get(deviceRes.connectionState);
        this.activityState = ActivityState.get(deviceRes.activityState);
        this.batteryLevel = deviceRes.batteryLevel;
        // Mute in the response becomes enabled here, so micMute true gives micEnabled false;
        // speaker is handled the same way below.
        this.micEnabled = !deviceRes.micMute;
        this.micVolume = deviceRes.micVolume;
        this.speakerEnabled = !deviceRes.speakerMute;
        this.speakerVolume = deviceRes.speakerVolume;
        this.softwareVersion = deviceRes.software;
        this.hardwareVersion = deviceRes.hardware;
    }

    /**
     * Returns true for every connection state except unknown, including batteryCritical.
     */
    public boolean isConnected() {
        return connectionState != ConnectionState.unknown;
    }

    /**
     * The critical-battery flag is read from connectionState, not from batteryLevel.
     */
    public boolean batteryCritical() {
        return connectionState == ConnectionState.batteryCritical;
    }

    public boolean isArmed() {
        return armedState == ArmedState.armed;
    }

    /**
     * Uses the same test as isArmed, so motion counts as enabled exactly when the device is armed.
     */
    public boolean motionEnabled() {
        return armedState == ArmedState.armed;
    }

    /**
     * Builds one DeviceModel per response entry, in input order.
     */
    public static List<DeviceModel> listFromResList(List<DeviceRes> devices) {
        List<DeviceModel> deviceModels = new ArrayList<>();
        for (DeviceRes deviceRes : devices) {
            deviceModels.add(new DeviceModel(deviceRes));
        }
        return deviceModels;
    }

}
