/*
 * Response wrapper holding a list of device records.
 */
package weltaro.caughtoncamera.models.response;

import java.util.List;

public class DeviceListRes {


    public List<DeviceRes> items;
}
