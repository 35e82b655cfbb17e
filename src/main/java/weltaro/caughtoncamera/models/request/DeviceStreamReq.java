/*
 * Request body for a device stream, defaulting the user agent to Android.
 */
package weltaro.caughtoncamera.models.request;

public class DeviceStreamReq {

    public String userAgent = "Android";

}
