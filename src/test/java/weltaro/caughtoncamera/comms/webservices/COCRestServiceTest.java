package weltaro.caughtoncamera.comms.webservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.observers.TestObserver;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import stubs.server.BackendServer;
import weltaro.caughtoncamera.comms.COCAppState;
import weltaro.caughtoncamera.comms.COCUtil;
import weltaro.caughtoncamera.models.request.LoginReq;
import weltaro.caughtoncamera.models.response.DeviceRes;
import weltaro.caughtoncamera.models.response.WebSession;

@RunWith(RobolectricTestRunner.class)
public class COCRestServiceTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final BackendServer server = new BackendServer();
    private COCRestService.COCRestApi api;

    @Before
    public void setUp() throws Exception {
        COCAppState.AppState = COCAppState.AppEnvironmentState.DevelopmentLocal;
        // Set before COCRestService is built, in the same order AppRun uses.
        COCAppState.serviceURLDevLocal = "localhost:" + server.start();
        // Clears the stored prefs so no token from an earlier test remains.
        COCUtil.get(context).clearPrefs();
        api = new COCRestService(context).getApi();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private WebSession logIn(String password) {
        return api.authenticate(LoginReq.get().setUsername("demo@example.com").setPassword(password)
                .getFieldMap()).blockingFirst();
    }

    @Test
    public void loginSavesTheTokensAndTheDevicesAreFetchedWithThem() {
        WebSession session = logIn("Camera2024");
        assertEquals(session.accessToken, COCUtil.get(context).getToken());
        assertEquals(session.refreshToken, COCUtil.get(context).getRefreshToken());

        List<String> devices = new ArrayList<>();
        for (DeviceRes d : api.getDevices().blockingFirst().items) {
            // Joins id, name, armed state and connection state, so one string comparison covers
            // each device.
            devices.add(d.deviceId + " " + d.name + " " + d.armedState + " " + d.connectionState);
        }
        assertEquals(Arrays.asList("cam-1 Front Door armed connected", "cam-2 Back Yard disarmed connected",
                "cam-3 Garage armed batteryCritical"), devices);
    }

    @Test
    public void aWrongPasswordComesBackAsAnError() {
        TestObserver<WebSession> login = api.authenticate(LoginReq.get().setUsername("demo@example.com")
                .setPassword("wrong").getFieldMap()).test();
        // A 400 arrives as an HttpException, and no token is stored.
        login.assertError(e -> e instanceof HttpException && ((HttpException) e).code() == 400);
        assertNull(COCUtil.get(context).getToken());
    }

    @Test
    public void aStaleAccessTokenIsRefreshedAndTheCallRetried() {
        String first = logIn("Camera2024").accessToken;
        server.expireAccessTokens();

        // All three devices come back even though the first request carried an expired token.
        assertEquals(3, api.getDevices().blockingFirst().items.size());
        assertNotEquals(first, COCUtil.get(context).getToken());
    }

    @Test
    public void aRetriedFailureLeavesEveryConnectionFreeForTheNextCall() throws Exception {
        logIn("Camera2024");
        // Every API call now fails with 500, so getDevices ends in an error.
        server.failApiWith = 500;
        api.getDevices().test().awaitTerminalEvent();

        // The OkHttpClient is reached through the Retrofit proxy's invocation handler, whose
        // enclosing Retrofit sits in the synthetic this$0 field.
        Object handler = Proxy.getInvocationHandler(api);
        Field retrofit = handler.getClass().getDeclaredField("this$0");
        retrofit.setAccessible(true);
        ConnectionPool pool = ((OkHttpClient) ((Retrofit) retrofit.get(handler)).callFactory()).connectionPool();
        // Equal counts mean no pooled connection is still held by an unclosed response.
        assertEquals(pool.connectionCount(), pool.idleConnectionCount());
    }

    @Test
    public void a401OnATokenOrNotificationCallIsHandedBackInsteadOfResent() throws Exception {
        COCRestService service = new COCRestService(context);
        // Builds the authenticator directly, with a token holder from the same service.
        COCRestService.TokenAuthenticator authenticator = service.new TokenAuthenticator(service.new TokenServiceHolder());
        for (String route : new String[] {"connect/token", "api/v1/notifications/Google/push-1"}) {
            Response unauthorized = new Response.Builder().request(new Request.Builder().url(service.getServiceUrl(route)).build())
                    .protocol(Protocol.HTTP_1_1).code(401).message("Unauthorized").build();
            // A null from authenticate tells OkHttp to hand the 401 back instead of sending a new
            // request. The route argument is passed as null here.
            assertNull(authenticator.authenticate(null, unauthorized));
        }
    }
}
