/*
 * Which side of the toolbar a tool is placed on.
 */
package weltaro.caughtoncamera.models.toolbar;

public enum TBLocation {
    Right,
    Left,
}
