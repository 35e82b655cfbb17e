/*
 * Summary of one library day: its date, a total count and counts keyed by string.
 */
package weltaro.caughtoncamera.models.response;

import java.util.Map;

public class LibraryDayRes {

    public String date;
    public Integer count;
    public Map<String, Integer> devices;

}
