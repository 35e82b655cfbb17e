package weltaro.caughtoncamera;

public final class Manifest {
  /**
   * Permission name constants. C2D_MESSAGE is prefixed with this app's package.
   */
  public static final class permission {
    /**
     * For registering and receiving push notifications
     */
    public static final String C2D_MESSAGE = "weltaro.caughtoncamera.permission.C2D_MESSAGE";
  }
}
