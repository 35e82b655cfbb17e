package weltaro.caughtoncamera.ijkplayer.application;

/**
 * Player settings holder; the app declares a field of this type and reads no setting.
 */
public class Settings {
}
