package weltaro.caughtoncamera;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "weltaro.caughtoncamera";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "all64";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "1.1";
}
