/*
 * Request body that carries a device's new name for an update.
 */
package weltaro.caughtoncamera.models.request;

public class UpdateDeviceReq {
    public UpdateDeviceReq(String name) {
        this.name = name;
    }

    public String name;

}
