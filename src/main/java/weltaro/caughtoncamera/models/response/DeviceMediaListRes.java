/*
 * Response wrapper holding a list of library media items.
 */
package weltaro.caughtoncamera.models.response;

import java.util.List;

public class DeviceMediaListRes {

    public List<LibraryItemRes> items;
}
