package weltaro.caughtoncamera.models;

/**
 * Constant names spell the service values; get matches them case-insensitively and returns
 * unknown for null or any other value.
 */
public enum ArmedState {
    armed,
    disarmed,
    unknown;

    public static ArmedState get(String value) {
        for (ArmedState state : values()) {
            if (state.name().equalsIgnoreCase(value)) {
                return state;
            }
        }
        return unknown;
    }
}
