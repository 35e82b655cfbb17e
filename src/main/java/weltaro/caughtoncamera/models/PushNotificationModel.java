/*
 * Wraps a push payload in typed fields. It can also turn the payload into a LibraryItemModel for
 * playback. The type text becomes a PushNotificationType, which falls back to unknown and is never
 * null. The timestamp is parsed with COCDateUtils. getLibraryItem answers through a callback,
 * after COCDataService.getDevices has called back.
 */
package weltaro.caughtoncamera.models;

import android.content.Context;

import weltaro.caughtoncamera.comms.COCDataService;
import weltaro.caughtoncamera.comms.COCDateUtils;

import com.fenlavo.emoba.delegates.Callback;

import java.util.Date;

public class PushNotificationModel {
    public String title;
    public String message;
    public String deviceId;
    public String contentUrl;
    public Double duration;
    public Date time;
    public PushNotificationType type;

    public PushNotificationModel(PushNotificationRes res) {
        this.title = res.title;
        this.message = res.message;
        this.type = PushNotificationType.getTypeFromString(res.type);
        this.time = COCDateUtils.dateFromString(res.timestamp);
        this.deviceId = res.deviceId;
        this.contentUrl = res.contentUrl;
        this.duration = res.duration;
    }

    /**
     * The device lookup runs inside the getDevices callback, and the value that callback passes in
     * is ignored. The item gets an empty preview URL, and its reason comes from type.getReason().
     * An unknown type or a missing device gives null. A null callback is never invoked.
     */
    public void getLibraryItem(Context context, Callback callback) {
        COCDataService.get(context).getDevices((Object item) -> {
            DeviceModel deviceModel = COCDataService.get(context).getDeviceById(this.deviceId);
            if (this.type != PushNotificationType.unknown && deviceModel != null && callback != null) {
                LibraryItemModel itemModel = new LibraryItemModel(deviceModel, this.time, this.duration, "", contentUrl, type.getReason());
                callback.callback(itemModel);
            } else if (callback != null) {
                callback.callback(null);
            }
        });
    }
}
