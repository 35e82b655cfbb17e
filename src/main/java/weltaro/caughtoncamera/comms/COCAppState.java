package weltaro.caughtoncamera.comms;

import weltaro.caughtoncamera.activities.COCActivity;
import weltaro.caughtoncamera.models.PushNotificationModel;
import weltaro.caughtoncamera.models.User;

public class COCAppState {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and always returns
     * this one object.
     */
    private static final COCAppState instance = new COCAppState();

    // Select your endpoints for your local or relevant test servers:
    public static String serviceURLDevLocal = "10.10.10.122:3000/api";
    public static String serviceURLDev = "dev.service.example/";
    public static String serviceURLStaging = "staging.service.example/";
    public static String serviceURLProd = "account.service.example/";

    public enum AppEnvironmentState {
        Development,
        DevelopmentLocal,
        Staging,
        Production
    }

    public enum TabValues {
        Devices,
        Library,
        Settings
    }

     /**
      * Static and mutable, so any caller can switch the environment while the app runs. Production
      * is the default.
      */
     public static AppEnvironmentState AppState = AppEnvironmentState.Production;

    /*
     Shared Preference and Intent tokens
     */
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";

    /*
     Whether or not we are currently demoing. true when the app is in demo mode, i.e. grab things from local rather than service.
     */
    public static boolean inDemoMode = false;
    public static String deviceUUID;
    /**
     * Non-static fields such as this one are reached only through getInstance(). The statics are
     * read straight off the class.
     */
    public PushNotificationModel delayedPush;
    public static COCActivity currActivity;

    public boolean hasNetworkConnection;

    public User currUser;
    public String sessionToken;
    public String userPushToken;

    // set when a filter is submitted, so the devices fragment can reload
    public boolean filtersUpdated = false;

    // application state - whether it is in the background or in the foreground
    // initialised to the background state
    public static ApplicationState currApplicationState = ApplicationState.Background;
    public enum ApplicationState {
        Background,
        Foreground
    }

    public enum PushNotificationDeviceType {
        Empty,
        Apple,
        Android
    }

    public static COCAppState getInstance() { return instance; }

}
