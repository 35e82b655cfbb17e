package weltaro.caughtoncamera.models;

/**
 * Constant names spell the service values; get matches them case-insensitively and returns
 * unknown for null or any other value.
 */
public enum ActivityState {
    idle,
    active,
    unknown;

    public static ActivityState get(String value) {
        for (ActivityState state : values()) {
            if (state.name().equalsIgnoreCase(value)) {
                return state;
            }
        }
        return unknown;
    }
}
