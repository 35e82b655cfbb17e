package weltaro.caughtoncamera.models;

/**
 * One camera in the filter list; enabled means the camera is shown.
 */
public class FilterModel {
    public String id;
    public String label;
    public boolean enabled;

    public FilterModel(String id, String label, boolean enabled) {
        this.id = id;
        this.label = label;
        this.enabled = enabled;
    }
}
