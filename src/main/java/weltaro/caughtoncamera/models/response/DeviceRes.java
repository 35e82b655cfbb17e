/*
 * Describes one device: identity, software and hardware, connection and armed state, signal and
 * battery, last image, timestamps and audio settings.
 */
package weltaro.caughtoncamera.models.response;

public class DeviceRes {


    public String model;
    public String software;
    public String hardware;
    public String name;
    public Integer displayOrder;
    public String deviceId;
    public String connectionState;
    public String armedState;

    public Integer signalStrength;
    public Integer batteryLevel;

    public String activityState;
    public String lastStatusTime;

    public String lastImageUrl;
    public String createdTime;
    public String modifiedTime;

    /**
     * These are primitive booleans, so they default to false when absent.
     */
    public boolean micMute;
    public boolean speakerMute;

    public Integer micVolume;
    public Integer speakerVolume;

}
