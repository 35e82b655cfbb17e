/*
 * Response wrapper holding a list of per-day library summaries.
 */
package weltaro.caughtoncamera.models.response;

import java.util.List;

public class DeviceLibraryDayListRes {

    public List<LibraryDayRes> items;
}
