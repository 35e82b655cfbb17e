package weltaro.caughtoncamera.comms.webservices;

import android.content.Context;
import android.util.Log;

import weltaro.caughtoncamera.comms.COCAppState;
import weltaro.caughtoncamera.comms.COCUtil;
import weltaro.caughtoncamera.models.request.DeviceStreamReq;
import weltaro.caughtoncamera.models.request.RefreshTokenReq;
import weltaro.caughtoncamera.models.request.UpdateDeviceReq;
import weltaro.caughtoncamera.models.response.DeviceLibraryDayListRes;
import weltaro.caughtoncamera.models.response.DeviceListRes;
import weltaro.caughtoncamera.models.response.DeviceMediaListRes;
import weltaro.caughtoncamera.models.response.DeviceStreamURLRes;
import weltaro.caughtoncamera.models.response.UserRes;
import weltaro.caughtoncamera.models.response.WebSession;

import com.fenlavo.emoba.services.EMNetworkConnectivityMonitor;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.Map;

import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okhttp3.Route;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import timber.log.Timber;

public class COCRestService {
  private static final String TAG = COCRestService.class.getSimpleName();
  /**
   * With a 3000 ms delay, the exception path waits 3 s and then 6 s before the third failure is
   * rethrown.
   */
  private static final int MAX_TRY_COUNT = 3;
  /**
   * Static and read only at construction, so a change affects only services built afterwards.
   */
  public static HttpLoggingInterceptor.Level loggingLevel =
      HttpLoggingInterceptor.Level.BASIC;
  private static final String AUTHORIZATION = "Authorization";
  private Context context = null;
  /**
   * Always overwritten with "https" in the constructor.
   */
  private String serviceProtocol = "http";
  private String serviceURL;
  private int RETRY_BACKOFF_DELAY = 3000; //ms
  private int unauthorizedHttpCode = 401;
  private boolean loggingEnabled = true;

  private COCRestApi cocRestApi;

  public String getServiceURL() {
    return serviceURL;
  }

  public String getServiceUrl(String route) {
    return serviceProtocol + "://" + serviceURL + "/" + route;
  }

  public class COCRoutes {
    // Base World
    public static final String API = "/api/v1";
    public static final String AUTHENTICATION = "/connect/token";
    public static final String NOTIFICATIONS = API + "/notifications/Google/{token}";
    public static final String ACCOUNT_API = API + "/account";

    //Account
    public static final String ACCOUNT = ACCOUNT_API + "/me";
    public static final String PASSWORD_RESET = ACCOUNT_API + "/password/reset";


    // Device
    public static final String DEVICES = API + "/devices";
    public static final String DEVICES_REORDER = DEVICES + "/reorder";
    public static final String DEVICES_MEDIA = DEVICES + "/media";
    public static final String DEVICE = DEVICES + "/{deviceId}";
    public static final String DEVICE_ARM = DEVICES + "/{deviceId}/arm";
    public static final String DEVICE_DISARM = DEVICES + "/{deviceId}/disarm";
    public static final String DEVICE_DISPATCH = DEVICES + "/{deviceId}/dispatch";
    public static final String DEVICE_STREAM = DEVICES + "/{deviceId}/stream";

    public static final String LIBRARY_STATS = DEVICES + "/calendar";
  }


  public COCRestService(Context context) {
    this.context = context;

    serviceProtocol = "https";

    switch (COCAppState.AppState) {
      case Development:
        serviceURL = COCAppState.serviceURLDev;
        break;
      case Staging:
        serviceURL = COCAppState.serviceURLStaging;
        break;
      case Production:
        serviceURL = COCAppState.serviceURLProd;
        break;
      case DevelopmentLocal:
        serviceURL = COCAppState.serviceURLDevLocal;
        break;
    }


    // Logging interceptor stuff
    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
    loggingInterceptor.setLevel(loggingLevel);

    // Any URL containing "token", in any case, goes out without the JSON and bearer headers. That
    // covers /connect/token and any URL whose path or query text contains "token".
    Interceptor headerInterceptor = chain -> {
      Request request = chain.request();

      // Skip adding header if this is a token call
      if (!request.url().toString().toLowerCase().contains("token")) {
        request = chain.request().newBuilder()
            .addHeader("Content-Type", "application/json")
            .addHeader("Accept", "application/json; format=object")
            .addHeader(AUTHORIZATION, "Bearer " + COCUtil.get(context).getToken())
            .build();
      }

      // GET THE RESPONSE!!
      okhttp3.Response response = chain.proceed(request);

      // Read the body; it is consumed here, so the response is rebuilt below.
      String rawJson = response.body().string();
      // Any response whose body contains "access_token" is parsed as a session and stored; this is
      // how authenticate() results get saved.
      if (rawJson.contains("access_token")) {

        // Save off the new token if this is an auth call.
        WebSession session = new Gson().fromJson(rawJson, WebSession.class);
        if (session != null && session.accessToken != null) {
          saveSession(session);
        }
      }

      // rebuilt the response!
      return response.newBuilder().body(ResponseBody.create(response.body().contentType(),
          rawJson)).build();
    };

    // The token service uses its own client without these interceptors or the authenticator, so a
    // refresh call can never trigger another refresh.
    TokenServiceHolder tokenServiceHolder = new TokenServiceHolder();

    tokenServiceHolder.set(getTokenService(loggingInterceptor));
    final TokenAuthenticator tokenAuthenticator =
        new TokenAuthenticator(tokenServiceHolder);

    // Will retry if it fails.
    Interceptor retryInterceptor = (Interceptor.Chain chain) -> {
      Request request = chain.request();
      okhttp3.Response response = null;
      int tryCount = 1;
      // Non-2xx responses are retried at once with no delay, up to three attempts. Only thrown
      // exceptions get the backoff sleep.
      while (tryCount <= MAX_TRY_COUNT) {
        try {
          // The failed response of the previous attempt is closed, so its connection is freed.
          if (response != null) {
            response.close();
          }
          response = chain.proceed(request);

          // We only want to retry if its not successful, if its successful, just return it.
          if (!response.isSuccessful()) {
            tryCount++;
          } else {
            return response;
          }
        } catch (Exception e) {

          // Skip this retry logic if network is not available!
          if (!EMNetworkConnectivityMonitor.isNetworkAvailable(context)) {
            Timber.d("retryInterceptor: No Internet Available: DOnt bother retrying");
            throw e;

          }

          // Dont retry even once if just canceled a call.
          if ("Canceled".equalsIgnoreCase(e.getMessage())) {
            Timber.d("retryInterceptor: Request canceled, do not retry");
            throw e;

          }

          if (tryCount >= MAX_TRY_COUNT) {
            Timber.d("retryInterceptor: max retry count reached, giving up");
            throw e;
          }

          try {
            // Creates a backoff, 3 secs, 6 secs, etc..
            Thread.sleep(RETRY_BACKOFF_DELAY * tryCount);
            tryCount++;
          } catch (InterruptedException e1) {
            // Interruption during the backoff surfaces as an unchecked exception.
            throw new RuntimeException(e1);
          }
        }
      }

      // otherwise just pass the original response on
      return response;
    };

    // Build a custom OkHttpClient to include the auth treatment
    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
        .addInterceptor(headerInterceptor)
        .addInterceptor(retryInterceptor)
        .authenticator(tokenAuthenticator);

    // Added after the retry interceptor, so each retry attempt is logged separately.
    if (loggingEnabled) {
      clientBuilder.addInterceptor(loggingInterceptor);
    }

    OkHttpClient client = clientBuilder.build();

    // okhttp client used here is the custom one that authenticates the service calls.
    Retrofit retrofit = new Retrofit.Builder()
        .client(client)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .baseUrl(getServiceUrl(""))
        .build();

    cocRestApi = retrofit.create(COCRestApi.class);
  }

  private TokenService getTokenService(HttpLoggingInterceptor loggingInterceptor) {

    OkHttpClient.Builder tokenClientBuilder = new OkHttpClient.Builder();

    if (loggingEnabled) {
      tokenClientBuilder.addInterceptor(loggingInterceptor);
    }

    OkHttpClient tokenClient = tokenClientBuilder.build();

    // Use the proper client
    Retrofit tokenRetrofit = new Retrofit.Builder()
        .client(tokenClient)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .baseUrl(getServiceUrl(""))
        .build();

    return tokenRetrofit.create(TokenService.class);
  }

  public COCRestApi getApi() {
    return cocRestApi;
  }

  private void saveSession(WebSession session) {
    String token = null;
    if (session != null) {
      token = session.accessToken;
    }

    // Only a non-empty access token is stored; the refresh token is saved beside it even if it is
    // null.
    if (token != null && !token.equals("")) {
      COCUtil.get(context)
          .saveToken(token);
      COCUtil.get(context)
          .saveRefreshToken(session.refreshToken);
    } else {
      Log.d("MCWebService saveToken", "Token has no value - error in previous call?");
    }
  }

  /**
   * Observable methods are run through the RxJava2 adapter; Call methods must be enqueued or
   * executed by the caller. The encoded FieldMap sends values exactly as given, so callers must
   * URL-encode them.
   */
  public interface COCRestApi {

    // GET Account ME!  This might be better off being from a local call for fast startup.
    @POST(COCRoutes.ACCOUNT)
    Observable<UserRes> getAccount();

    // Authenticate
    @FormUrlEncoded
    @POST(COCRoutes.AUTHENTICATION)
    Observable<WebSession> authenticate(
        @FieldMap(encoded = true) Map<String, String> fields);

    // GET DEVICES
    @GET(COCRoutes.DEVICES)
    Observable<DeviceListRes> getDevices();

    // GET LIBRARY STATS
    @GET(COCRoutes.LIBRARY_STATS)
    Observable<DeviceLibraryDayListRes> getLibraryStats();

    // Reset PASSWORD
    @POST(COCRoutes.PASSWORD_RESET)
    Call<ResponseBody> resetPassword(@Body JsonObject body);

    // Get library media for device
    @GET(COCRoutes.DEVICES_MEDIA)
    Observable<DeviceMediaListRes> getLibraryMediaForDate(@Query("date") String date);

    // Get Stream for Device
    @POST(COCRoutes.DEVICE_STREAM)
    Observable<DeviceStreamURLRes> getStreamForDevice(@Path("deviceId") String deviceId,
        @Body DeviceStreamReq request);

    // Arm DEVICE
    @PUT(COCRoutes.DEVICE_ARM)
    Call<ResponseBody> armDevice(@Path("deviceId") String deviceId);

    // Disarm DEVICE
    @PUT(COCRoutes.DEVICE_DISARM)
    Call<ResponseBody> disarmDevice(@Path("deviceId") String deviceId);

    // Dispatch DEVICE
    @POST(COCRoutes.DEVICE_DISPATCH)
    Call<ResponseBody> dispatchDevice(@Path("deviceId") String deviceId);

    // Update DEVICE
    @PUT(COCRoutes.DEVICE)
    Call<ResponseBody> updateDevice(@Path("deviceId") String deviceId,
        @Body UpdateDeviceReq body);

    // gET DEVICE
    @GET(COCRoutes.DEVICE)
    Call<ResponseBody> getDevice(@Path("deviceId") String deviceId);

    // register push notifications (save push token regardless of user)
    @PUT(COCRoutes.NOTIFICATIONS)
    Call<ResponseBody> savePushToken(@Path("token") String token);

    // unregister push notifications (delete push token)
    @DELETE(COCRoutes.NOTIFICATIONS)
    Call<ResponseBody> deletePushToken(@Path("token") String token);

  }

  /**
   * Same /connect/token route as authenticate(), but served by the bare token client.
   */
  public interface TokenService {

    // Refresh the access token
    @FormUrlEncoded
    @POST(COCRoutes.AUTHENTICATION)
    Call<WebSession> refreshToken(@FieldMap(encoded = true) Map<String, String> fields);

  }

  public class TokenServiceHolder {
    TokenService tokenService = null;

    public TokenServiceHolder() {
    }

    public TokenService get() {
      return tokenService;
    }

    public void set(TokenService tokenService) {
      this.tokenService = tokenService;
    }
  }

  /**
   * OkHttp calls authenticate() after a 401 response; returning null gives up and passes the 401
   * to the caller.
   */
  public class TokenAuthenticator implements Authenticator {
    TokenServiceHolder tokenServiceHolder;

    public TokenAuthenticator(
        TokenServiceHolder tokenServiceHolder) {
      this.tokenServiceHolder = tokenServiceHolder;
    }

    @Override public Request authenticate(Route route, okhttp3.Response response)
        throws IOException {

      Request request;

      // Dont add auth to token calls, that causes its own issues, never evr end.
      String requestUrl = response.request().url().toString().toLowerCase();
      if (!requestUrl.contains("token") &&
          !requestUrl.contains("notifications")
          ) {
        TokenService tokenService = tokenServiceHolder.get();

        // Runs synchronously on the OkHttp thread; an IOException here fails the original call.
        retrofit2.Response<WebSession> newAccessToken =
            tokenService.refreshToken(RefreshTokenReq.get(context)
                .getFieldMap(context, true))
                .execute();

        // Save off the new token
        saveSession(newAccessToken.body());

        // Give up on this request if the refresh did not return a token.
        if (newAccessToken.body() == null || newAccessToken.body().accessToken == null) {
          return null;
        }

        Log.d(TAG, "authenticate: access token refreshed");

        // header() replaces the old Authorization value instead of adding a second one.
        request = response.request()
            .newBuilder()
            .header(AUTHORIZATION, "Bearer " + newAccessToken.body().accessToken)
            .build();

      } else {
        // For token and notification URLs there is no refresh: the 401 goes to the caller.
        request = null;
      }

      return request;
    }
  }
}
