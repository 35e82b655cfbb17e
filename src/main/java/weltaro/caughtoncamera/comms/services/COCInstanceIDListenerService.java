package weltaro.caughtoncamera.comms.services;

import android.util.Log;

import weltaro.caughtoncamera.comms.webservices.COCRestService;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Listens for InstanceID token updates and registers the new token with the server.
 */
public class COCInstanceIDListenerService extends FirebaseInstanceIdService {

  private static final String TAG = "MyInstanceIDLS";

  /**
   * Called if InstanceID token is updated. This may occur if the security of
   * the previous token had been compromised. Note that this is also called
   * when the InstanceID token is initially generated, so this is where
   * you retrieve the token.
   */
  @Override
  public void onTokenRefresh() {
    // Get updated InstanceID token.
    String refreshedToken = FirebaseInstanceId.getInstance().getToken();
    Log.d(TAG, "Refreshed token: " + refreshedToken);

    // Save token to Web server
    // Register our GCM token for push notification from the server.
    COCRestService.COCRestApi cocApi = new COCRestService(this).getApi();
    // The token travels as a path segment of the notifications route.
    Call<ResponseBody> call = cocApi.savePushToken(refreshedToken);

    call.enqueue(new Callback<ResponseBody>() {
      @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Only 204 counts as success; any other code, other 2xx codes included, is logged as a
        // failure.
        if (response.code() != 204) {
          Log.d("Device Reg", "onResponse: ERROR REGISTERING FOR PUSH");
        }
      }

      // Network failures are dropped silently; nothing here retries the registration.
      @Override public void onFailure(Call<ResponseBody> call, Throwable t) {

      }
    });

  }
}
