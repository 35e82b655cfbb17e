/*
 * Lists the causes a library clip can have. It maps service text to a constant by name and gives a
 * capitalised label for each constant.
 */
package weltaro.caughtoncamera.models;

enum LibraryItemReason {
    motion,
    sound,
    activity,
    userCreated,
    unknown;

    /**
     * The labels are fixed strings: for example, userCreated gives "UserCreated".
     */
    public String description() {
        String servicename = "";
        switch (this) {
            case motion:
                servicename = "Motion";
                break;
            case sound:
                servicename = "Sound";
                break;
            case activity:
                servicename = "Activity";
                break;
            case userCreated:
                servicename = "UserCreated";
                break;
            case unknown:
                servicename = "Unknown";
                break;
        }
        return servicename;
    }

    /**
     * Compares names without regard to case, so "MOTION" and "Motion" both give motion. Null input
     * or text that matches no name gives null rather than unknown, so callers must handle null.
     */
    public static LibraryItemReason get(String value) {
        if (value != null) {
            for (LibraryItemReason reason : LibraryItemReason.values()) {
                if (reason.name().toLowerCase().equals(value.toLowerCase())) {
                    return reason;
                }
            }
            return null;
        }
        return null;
    }
}
