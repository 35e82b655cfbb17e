package weltaro.caughtoncamera.models;

/**
 * Constant names spell the service values; get matches them case-insensitively and returns
 * unknown for null or any other value, such as an offline state: DeviceModel counts every state but
 * unknown as connected.
 */
public enum ConnectionState {
    connected,
    batteryCritical,
    unknown;

    public static ConnectionState get(String value) {
        for (ConnectionState state : values()) {
            if (state.name().equalsIgnoreCase(value)) {
                return state;
            }
        }
        return unknown;
    }
}
