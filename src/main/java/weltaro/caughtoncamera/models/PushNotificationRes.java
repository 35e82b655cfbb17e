/*
 * Plain fields that mirror a push payload; PushNotificationModel's constructor reads them one by
 * one.
 */
package weltaro.caughtoncamera.models;

@SuppressWarnings("WeakerAccess,unused")
public class PushNotificationRes {
    public String title;
    public String message;
    public String type;
    public String timestamp;
    public String deviceId;
    public String contentUrl;
    public Double duration;
}
