/*
 * Pairs a row kind, Header or Cell, with an untyped payload that subclasses cast back.
 */
package weltaro.caughtoncamera.models;

public class CellModel {
    public enum CellType {
        Header, Cell
    }

    public CellType type;
    public Object object;

    public CellModel(CellType type, Object object) {
        this.type = type;
        this.object = object;
    }
}
