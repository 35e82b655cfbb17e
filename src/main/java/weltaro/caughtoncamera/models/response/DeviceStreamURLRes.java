/*
 * Response carrying the URL of a device stream.
 */
package weltaro.caughtoncamera.models.response;

public class DeviceStreamURLRes {


    public String url;
}
