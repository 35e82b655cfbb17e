/*
 * Summarises one library day, holding its date, its total media count and a per-device count map.
 * The second constructor builds the model from a LibraryDayRes. It parses the date text with
 * COCDateUtils and takes the count and device map as they are. The static helper maps a response
 * list into models, one for each entry.
 */
package weltaro.caughtoncamera.models;

import android.content.Context;

import weltaro.caughtoncamera.comms.COCDateUtils;
import weltaro.caughtoncamera.models.response.LibraryDayRes;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class LibraryDayModel {
    public Date date;
    public Integer mediaCount;
    public Map<String, Integer> deviceCounts;

    /**
     * The map is stored by reference, so later changes made through either holder show up in the
     * other.
     */
    public LibraryDayModel(Date date, Integer mediaCount, Map<String, Integer> deviceCounts) {
        this.date = date;
        this.mediaCount = mediaCount;
        this.deviceCounts = deviceCounts;
    }

    public LibraryDayModel(LibraryDayRes res) {
        this.date = COCDateUtils.dateFromString(res.date);
        this.mediaCount = res.count;
        this.deviceCounts = res.devices;
    }

    /**
     * Keeps the order of the input list; the context argument is not read here.
     */
    public static List<LibraryDayModel> listFromResList(Context context, List<LibraryDayRes> items) {
        List<LibraryDayModel> models = new ArrayList<>();
        for (LibraryDayRes res : items) {
            models.add(new LibraryDayModel(res));
        }
        return models;
    }
}
