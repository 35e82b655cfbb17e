/*
 * Persists the app's session state in one private SharedPreferences file, whose name comes from a
 * string resource, and mirrors part of it into the COCAppState singleton. Callers reach the single
 * shared instance through get, which builds it on the first call and, on later calls with a
 * non-null context, refreshes its context and image directory path. Each value has its own key:
 * tokens, the logged-in flag, a notification count, the current user and a list of ignored device
 * ids, with the user and the device list stored as Gson JSON. Reading the token or the user also
 * overwrites the copy held in COCAppState, and clearPrefs removes every key except the
 * notification count.
 */
package weltaro.caughtoncamera.comms;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;

import weltaro.caughtoncamera.R;
import weltaro.caughtoncamera.comms.webservices.COCWebService;
import weltaro.caughtoncamera.models.User;

import com.fenlavo.emoba.services.EMWebService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;

import timber.log.Timber;

public class COCUtil
{
    private static final String TAG = COCUtil.class.getSimpleName();

    private Context context;
    private SharedPreferences sharedPref;

    private static COCUtil instance;
    private static final String SESSION_TOKEN = "sessionToken";
    private static final String REFRESH_TOKEN = "refreshToken";
    private static final String NOTIFICATION_COUNT = "notificationCount";
    private static final String USER = "user";
    private static final String IGNORING_DEVICES = "ignoringDevices";
    private static String baseImageDirectory;

    /**
     * The first call to get must pass a non-null context, because this constructor dereferences it
     * to open the preferences file.
     */
    private COCUtil(Context context) {
        this.context = context;
        sharedPref = context.getSharedPreferences(context.getResources().getString(R.string.shared_preference_key), Context.MODE_PRIVATE);
    }

    /**
     * Creates the instance lazily; a null context on later calls returns the existing instance
     * unchanged. A non-null context replaces the stored one and rebuilds baseImageDirectory as the
     * external storage root plus Android/data/<package name>/, ending in a separator.
     */
    public static COCUtil get(Context con) {
        if(instance == null) {
            instance = new COCUtil(con);
        }
        if(con != null) {
            instance.baseImageDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() +
                    File.separator + "Android" + File.separator +
                    "data" + File.separator + con.getPackageName() + File.separator;
            instance.context = con;
        }
        return instance;
    }
    public void saveToken(String token) {
        if (token != null) {
            // The in-memory token is set before the asynchronous apply, so readers of COCAppState
            // see it at once; a null token leaves both copies untouched.
            COCAppState.getInstance().sessionToken = token;
            SharedPreferences.Editor prefsEditor = sharedPref.edit();
            prefsEditor.putString(SESSION_TOKEN, COCAppState.getInstance().sessionToken);
            prefsEditor.apply();
        } else {
            Log.d("ERROR: ", "token is null");
        }
    }
    public String getToken() {
        // Always re-reads preferences and overwrites COCAppState.sessionToken, so after clearPrefs
        // the in-memory token also becomes null.
        COCAppState.getInstance().sessionToken = sharedPref.getString(SESSION_TOKEN, null);
        return COCAppState.getInstance().sessionToken;
    }

    public void saveRefreshToken(String refreshToken) {
        if (refreshToken != null) {
            // Unlike the session token, the refresh token lives only in preferences and is never
            // copied into COCAppState.
            SharedPreferences.Editor prefsEditor = sharedPref.edit();
            prefsEditor.putString(REFRESH_TOKEN, refreshToken);
            prefsEditor.apply();
        } else {
            Timber.d("token is null");
        }
    }

    public String getRefreshToken() {
        return sharedPref.getString(REFRESH_TOKEN, null);
    }

    /**
     * Check if the user is logged in.  If they are, also load the session token and the saved user into COCAppState
     */
    public Boolean checkLoggedIn() {
        // Get loggedIn from preferences, default to false
        boolean loggedIn = sharedPref.getBoolean("loggedIn", false);
        // The flag defaults to false when the key is absent, for example after clearPrefs, and is
        // copied into EMWebService's static flag whether it is true or false.
        EMWebService.loggedIn = loggedIn;
        if (loggedIn) {
            // Load the saved token and user into COCAppState
            getToken();
            getUser();
        }
        return loggedIn;
    }

    /**
     * Set the user's logged in status to the passed in value.
     * @param loggedIn the new logged in status
     */
    public void setLoggedIn(boolean loggedIn) {
        // The flag written here is what checkLoggedIn reads back; the stored token and user are
        // left as they are.
        SharedPreferences.Editor editor = sharedPref.edit();
        // Set the shared pref loggedIn to the passed in value
        editor.putBoolean("loggedIn", loggedIn);
        editor.apply();
        // Update the web service state
        COCWebService.loggedIn = loggedIn;
    }

    /**
     * This count survives clearPrefs, and getNotificationCount reads 0 when it was never saved.
     */
    public void saveNotificationCount(int count) {
        SharedPreferences.Editor prefsEditor = sharedPref.edit();
        prefsEditor.putInt(NOTIFICATION_COUNT, count);
        prefsEditor.apply();
    }

    public int getNotificationCount() {
        return sharedPref.getInt(NOTIFICATION_COUNT, 0);
    }

    public void saveUser(User user) {
        if (user != null) {
            COCAppState.getInstance().currUser = user;

            SharedPreferences.Editor prefsEditor = sharedPref.edit();

            Gson gson = new Gson();
            // Serialising the same object just stored in COCAppState keeps the saved JSON and the
            // in-memory user identical.
            String json = gson.toJson(COCAppState.getInstance().currUser);
            prefsEditor.putString(USER, json);
            prefsEditor.apply();
        } else {
            Log.d("ERROR: ", "user obj is null");
        }
    }

    public User getUser() {
        User user = null;
        String userInfoJsonString = sharedPref.getString(USER, null);
        // When nothing is saved, this returns null and leaves COCAppState.currUser as it was;
        // otherwise currUser is replaced by a freshly deserialised User, not the object passed to
        // saveUser.
        if(userInfoJsonString != null) {
            // We retrieved the saved JSON string of the user, convert to java obj
            Gson gson = new Gson();
            COCAppState.getInstance().currUser = gson.fromJson(userInfoJsonString, User.class);
            user = COCAppState.getInstance().currUser;
        } else {
            // No user has been saved
            Log.d("Error: ", "User info not saved");
        }
        return user;
    }

    public void saveIgnoringDevices(List<String> devices) {
        if (devices != null) {
            SharedPreferences.Editor prefsEditor = sharedPref.edit();
            Gson gson = new Gson();
            // An empty list is stored as an empty JSON array and reads back as an empty list,
            // which differs from the null returned when nothing was saved.
            String json = gson.toJson(devices);
            prefsEditor.putString(IGNORING_DEVICES, json);
            prefsEditor.apply();
        } else {
            Log.d("ERROR: ", "user obj is null");
        }
    }

    public List<String> getIgnoringDevices() {
        List<String> ignoringDevices = null;
        String ignoringDevicesJsonString = sharedPref.getString(IGNORING_DEVICES, null);
        if(ignoringDevicesJsonString != null) {
            // We retrieved the saved JSON string of the device list, convert to java obj
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the List<String> element type that erasure
            // would drop, so Gson knows to build a list of strings.
            Type listType = new TypeToken<List<String>>(){}.getType();
            ignoringDevices = gson.fromJson(ignoringDevicesJsonString, listType);
        } else {
            Log.d("Error: ", "User info not saved");
        }
        return ignoringDevices;
    }

    public void clearIgnoringDevices() {
        clearPrefsForId(IGNORING_DEVICES);
    }

    /**
     * Removes a single key; removing a key that is absent changes nothing.
     */
    public void clearPrefsForId(String id) {
        sharedPref
                .edit()
                .remove(id)
                .apply();
    }

    /**
     * Only the persisted values are removed; the token and user already held in COCAppState stay
     * until getToken or getUser reloads them.
     */
    public void clearPrefs() {
        clearPrefsForId(SESSION_TOKEN);
        clearPrefsForId(REFRESH_TOKEN);
        clearPrefsForId("loggedIn");
        clearPrefsForId(USER);
        clearPrefsForId(IGNORING_DEVICES);
    }
}
