/*
 * Represents one recorded library clip. Built from a LibraryItemRes, it resolves the owning device
 * through COCDataService and parses the creation time as UTC. It maps the reason text to a
 * LibraryItemReason. Both constructors derive the motion and sound flags from the one reason
 * value, and getDetectionString turns those flags into a label. getGroupingKey formats the time so
 * that items can be bucketed.
 */
package weltaro.caughtoncamera.models;

import android.content.Context;

import weltaro.caughtoncamera.comms.COCDataService;
import weltaro.caughtoncamera.comms.COCDateUtils;
import weltaro.caughtoncamera.models.response.LibraryItemRes;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LibraryItemModel {
    public DeviceModel device;
    public Date time;
    public String previewUrl;
    public String videoUrl;
    public Double duration;
    public String name;
    public LibraryItemReason reason;
    public boolean motionDetected;
    public boolean soundDetected;

    public String videoMimeType;

    /**
     * The device comes from COCDataService's lookup by id, so this depends on that service's
     * current device data. The reason is null when the text matches no LibraryItemReason name, and
     * then both detection flags end up false.
     */
    public LibraryItemModel(Context context, LibraryItemRes res) {
        this.device = COCDataService.get(context).getDeviceById(res.deviceId);
        this.time = COCDateUtils.dateFromString(res.utcCreatedDate, true);
        this.duration = res.duration;
        this.name = res.name;
        this.reason = LibraryItemReason.get(res.reason);
        this.motionDetected = (reason == LibraryItemReason.motion);
        this.soundDetected = (reason == LibraryItemReason.sound);
        this.videoMimeType = res.contentType;
        this.videoUrl = res.contentUrl;
        this.previewUrl = res.thumbnailUrl;
    }

    /**
     * The reason is used only to set the two detection flags. The name, reason and videoMimeType
     * fields keep their default values.
     */
    public LibraryItemModel(DeviceModel device, Date time, Double duration,
                            String previewUrl, String videoUrl, LibraryItemReason reason) {
        this.device = device;
        this.time = time;
        this.duration = duration;
        this.previewUrl = previewUrl;
        this.videoUrl = videoUrl;
        this.motionDetected = (reason == LibraryItemReason.motion);
        this.soundDetected = (reason == LibraryItemReason.sound);
    }

    /**
     * Items whose times format to the same string under TimeGroupingFormatter share a key.
     */
    public String getGroupingKey() {
        return COCDateUtils.TimeGroupingFormatter.get().getString(this.time);
    }

    public static List<LibraryItemModel> listFromResList(Context context, List<LibraryItemRes> items) {
        List<LibraryItemModel> models = new ArrayList<>();
        for (LibraryItemRes res : items) {
            models.add(new LibraryItemModel(context, res));
        }
        return models;
    }

    /**
     * For motion only this returns "Motion detected"; with neither flag set it returns an empty
     * string. The constructors set at most one flag, so the combined text appears only if a caller
     * sets both fields directly.
     */
    public String getDetectionString() {
        String detected = "";
        if (motionDetected) {
            if (soundDetected) {
                detected = "Motion and sound detected";
            } else {
                detected = "Motion detected";
            }
        } else if (soundDetected) {
            detected = "Sound detected";
        }
        return detected;
    }
}
