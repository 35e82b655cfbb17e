/*
 * A list cell whose payload is either a FilterModel row or a String header. Each getter checks the
 * payload's runtime class and returns null when it does not match, so the getters rely on the
 * payload rather than the type field.
 */
package weltaro.caughtoncamera.models;

public class FilterCell extends CellModel {
    public FilterCell(CellType type, Object object) {
        super(type, object);
    }

    /**
     * Tests only the payload, so a null payload gives false.
     */
    public boolean isFilterModel() {
        return (this.object instanceof FilterModel);
    }

    public FilterModel getAsFilterModel() {
        return (object != null && object instanceof FilterModel)
                ? (FilterModel) object
                : null;
    }

    public String getAsHeaderString() {
        return (object != null && object instanceof String) ? (String) object : null;
    }
}
