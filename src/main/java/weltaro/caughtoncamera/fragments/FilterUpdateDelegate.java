package weltaro.caughtoncamera.fragments;

/**
 * Told when the camera filter selection has changed, so the implementer reloads its data.
 */
public interface FilterUpdateDelegate {
    void filtersUpdated();
}
