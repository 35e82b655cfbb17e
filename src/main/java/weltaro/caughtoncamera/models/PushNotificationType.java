/*
 * Lists the event types a push can carry. Each type has the text the service uses for it, a
 * readable label and a matching LibraryItemReason. getTypeFromString turns service text into a
 * type, and unknown is the fallback for text it does not recognise. getReason lets
 * PushNotificationModel build a library item whose detection flags fit the event.
 */
package weltaro.caughtoncamera.models;

public enum PushNotificationType {
    motionEvent,
    audioEvent,
    activityEvent,
    recordVideoEvent,
    unknown;

    /**
     * Each value returned equals the constant's own name, so a lookup against it matches the name.
     */
    String getServiceValue() {
        String servicename = "";
        switch (this) {
            case motionEvent:
                servicename = "motionEvent";
                break;
            case audioEvent:
                servicename = "audioEvent";
                break;
            case recordVideoEvent:
                servicename = "recordVideoEvent";
                break;
            case activityEvent:
                servicename = "activityEvent";
                break;
            case unknown:
                servicename = "unknown";
                break;
        }
        return servicename;
    }

    /**
     * Fixed display text for each type, for example "Sound Detected" for audioEvent.
     */
    String getUserFriendlyDescription() {
        String desc = "";
        switch (this) {
            case motionEvent:
                desc = "Motion Detected";
                break;
            case audioEvent:
                desc = "Sound Detected";
                break;
            case recordVideoEvent:
                desc = "User Recording Complete";
                break;
            case activityEvent:
                desc = "Activity Detected";
                break;
            case unknown:
                desc = "Unknown";
                break;
        }
        return desc;
    }

    /**
     * Compares without regard to case, so "MotionEvent" gives motionEvent; text that matches no
     * type gives unknown. The argument must not be null, because toLowerCase is called on it.
     */
    static PushNotificationType getTypeFromString(String string) {
        for (PushNotificationType type : PushNotificationType.values()) {
            if (type.getServiceValue().toLowerCase().equals(string.toLowerCase())) {
                return type;
            }
        }
        return unknown;
    }

    /**
     * Both recordVideoEvent and activityEvent map to activity. Every other case, in practice
     * unknown, maps to LibraryItemReason.unknown, so neither detection flag is set.
     */
    LibraryItemReason getReason() {
        LibraryItemReason reason;
        switch (this) {
            case motionEvent:
                reason = LibraryItemReason.motion;
                break;
            case audioEvent:
                reason = LibraryItemReason.sound;
                break;
            case recordVideoEvent:
                reason = LibraryItemReason.activity;
                break;
            case activityEvent:
                reason = LibraryItemReason.activity;
                break;
            default:
                reason = LibraryItemReason.unknown;
        }
        return reason;
    }
}
