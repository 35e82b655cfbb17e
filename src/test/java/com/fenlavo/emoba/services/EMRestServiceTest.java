/*
 * Tests for EMRestService against a LocalHttp server on loopback. Service subclasses it to point
 * at that server, count token refreshes and record saved sessions. A Retrofit Api built through it
 * sends the calls. The tests check the token header, refresh on errorCode 1003, retries, error
 * delivery, and the URL cache. result() turns the callback-based getResult into a value by
 * collecting into a list and waiting until it is non-empty.
 */
package com.fenlavo.emoba.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static weltaro.caughtoncamera.AppRun.until;

import android.content.Context;

import com.google.gson.JsonObject;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import okhttp3.Authenticator;
import okhttp3.logging.HttpLoggingInterceptor;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import retrofit2.HttpException;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

@RunWith(RobolectricTestRunner.class)
public class EMRestServiceTest {

    /**
     * codes returns a JSON array, so one test can send a body that is not an object.
     */
    interface Api {
        @POST("api/login") Observable<JsonObject> login(@Body JsonObject credentials);
        @GET("api/items") Observable<JsonObject> items();
        @GET("api/codes") Observable<List<String>> codes();
    }

    /** A caller's service: token T1, refreshed to T2; saved sessions are kept. */
    static class Service extends EMRestService {
        /**
         * port is the LocalHttp port; refreshes counts attemptFetchRefreshToken calls.
         */
        int port, refreshes;
        String token = "T1";
        final List<String> sessions = new ArrayList<>();

        Service(int port) {
            this.port = port;
            // These retry settings fit two tests below: a call answered twice with 503 succeeds on
            // its third attempt, and a closed port takes at least 300 ms to fail.
            config = new EMRestConfig().setRetryConfig(3, 100);
        }

        @Override public String getServiceUrl(String serviceName) { return "http://127.0.0.1:" + port + "/" + serviceName; }
        @Override public String getAccessToken() { return token; }
        /**
         * The refresh swaps the token, so a resent call carries "Bearer T2" instead of "Bearer
         * T1".
         */
        @Override protected void attemptFetchRefreshToken(HttpLoggingInterceptor l) { refreshes++; token = "T2"; }
        /**
         * Each saved session body is appended in order, and the tests compare the list against the
         * response bodies.
         */
        @Override protected void attemptSaveWebSession(String session) { sessions.add(session); }
        /**
         * No authenticator is returned, so refreshes are counted only through
         * attemptFetchRefreshToken.
         */
        @Override public Authenticator getTokenAuthenticator(HttpLoggingInterceptor l) { return null; }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private LocalHttp server;

    @After
    public void tearDown() throws Exception {
        // The null check covers a test that fails before it creates its server.
        if (server != null) {
            server.stop();
        }
    }

    private Api api(Service service) {
        return service.getRetrofit(context).create(Api.class);
    }

    /**
     * getResult passes one outcome to the consumer. The first collected item is returned once
     * until sees the list non-empty.
     */
    private static <T> T result(Observable<T> call) {
        List<T> results = new ArrayList<>();
        EMRestService.getResult(call, o -> results.add((T) o));
        until("the result", () -> !results.isEmpty());
        return results.get(0);
    }

    @Test
    public void loginGoesWithoutTheTokenAndLaterCallsCarryItEachSessionSavedAndLogged() throws Exception {
        // A path ending in "login" gets a session body; every other path gets an items body.
        server = new LocalHttp(r -> new String[]{"200 OK", r.path.endsWith("login") ? "{\"session\":\"s1\"}" : "{\"items\":[1,2]}"});
        Service service = new Service(server.port());
        service.config.setLoggingEnabled(true);
        Api api = api(service);
        JsonObject credentials = new JsonObject();
        credentials.addProperty("user", "u");

        assertEquals("s1", result(api.login(credentials)).get("session").getAsString());
        assertEquals("[1,2]", result(api.items()).get("items").toString());

        // LocalHttp lowercases header names. The login request carries no token header, while the
        // later items request carries "Bearer T1".
        assertNull(server.requests.get(0).headers.get("token"));
        assertEquals("{\"user\":\"u\"}", server.requests.get(0).body);
        assertEquals("Bearer T1", server.requests.get(1).headers.get("token"));
        // Both response bodies were saved as sessions, in call order.
        assertEquals(Arrays.asList("{\"session\":\"s1\"}", "{\"items\":[1,2]}"), service.sessions);
        // Enabling logging makes the HTTP request line appear in the log under the tag OkLog,
        // which ShadowLog captures.
        assertTrue(ShadowLog.getLogsForTag("OkLog").stream()
                .anyMatch(l -> l.msg.equals("--> GET http://127.0.0.1:" + server.port() + "/api/items")));
    }

    @Test
    public void errorCode1003RefreshesTheTokenAndResendsTheCall() throws Exception {
        // Any call carrying T1 gets errorCode 1003. The first request therefore triggers a
        // refresh, and the resent one, carrying T2, gets the items.
        server = new LocalHttp(r -> new String[]{"200 OK",
                "Bearer T1".equals(r.headers.get("token")) ? "{\"errorCode\":\"1003\"}" : "{\"items\":[]}"});
        Service service = new Service(server.port());

        assertEquals("[]", result(api(service).items()).get("items").toString());
        assertEquals(1, service.refreshes);
        assertEquals("Bearer T2", server.requests.get(1).headers.get("token"));
        // Only the successful body is saved. The 1003 response is not kept as a session.
        assertEquals(Arrays.asList("{\"items\":[]}"), service.sessions);
    }

    @Test
    public void aBodyThatIsNoErrorCodeObjectOrANetworkFailureReachesTheCallerWithoutATokenRefresh() throws Exception {
        AtomicInteger hits = new AtomicInteger();
        // The first hit returns an array whose only element is the string "errorCode". Later hits
        // have a null status, so LocalHttp closes the connection without answering, which looks
        // like a network failure.
        server = new LocalHttp(r -> hits.incrementAndGet() == 1 ? new String[]{"200 OK", "[\"errorCode\"]"} : new String[]{null, null});
        Service service = new Service(server.port());
        Api api = api(service);

        assertEquals(Arrays.asList("errorCode"), result(api.codes()));
        // A single hit shows the array body was handed over without a resend.
        assertEquals(1, hits.get());
        try {
            // blockingFirst rethrows the failure as a RuntimeException.
            api.codes().blockingFirst();
            fail("an unanswered call succeeded");
        } catch (RuntimeException expected) {
        }
        assertEquals(0, service.refreshes);
    }

    @Test
    public void aCallThatFailsReachesTheCallerAsItsError() throws Exception {
        server = new LocalHttp(r -> new String[]{"404 Not Found", "{}"});
        List<Object> results = new ArrayList<>();
        // results::add receives the error itself, which here is a Retrofit HttpException carrying
        // the status code.
        EMRestService.getResult(api(new Service(server.port())).items(), results::add);
        until("the error", () -> !results.isEmpty());
        assertEquals(404, ((HttpException) results.get(0)).code());
    }

    @Test
    public void aFailedCallIsRetriedUntilItSucceeds() throws Exception {
        AtomicInteger hits = new AtomicInteger();
        // Hits 1 and 2 get 503 and hit 3 gets 200, so success needs exactly three requests.
        server = new LocalHttp(r -> hits.incrementAndGet() < 3
                ? new String[]{"503 Service Unavailable", "{}"} : new String[]{"200 OK", "{\"items\":[3]}"});

        assertEquals("[3]", result(api(new Service(server.port())).items()).get("items").toString());
        assertEquals(3, hits.get());
    }

    @Test
    public void aUrlInTheCacheMapIsAnsweredFromTheCacheOnceASuccessIsSaved() throws Exception {
        AtomicInteger hits = new AtomicInteger();
        // Hits 1 to 3 return 500, and the first call fails after using all three. Hit 4 answers
        // [4], which is saved. The third call is then answered from the cache, so hits stays at 4
        // and both successes read [4].
        server = new LocalHttp(r -> hits.incrementAndGet() <= 3
                ? new String[]{"500 Internal Server Error", "{}"} : new String[]{"200 OK", "{\"items\":[" + hits.get() + "]}"});
        Service service = new Service(server.port());
        // The cacheMap key is the full service URL; the entry's value is 60.
        service.cacheMap.put(service.getServiceUrl("api/items"), 60);
        Api api = api(service);
        try {
            api.items().blockingFirst();
            fail("a failure answered");
        } catch (RuntimeException expected) {
        }
        assertEquals("[4]", result(api.items()).get("items").toString());
        assertEquals("[4]", result(api.items()).get("items").toString());
        assertEquals(4, hits.get());
    }

    @Test
    public void anUnreachableServerIsRetriedAfterGrowingDelays() throws Exception {
        int port;
        // The socket binds a free ephemeral port and is closed right away, so connecting to that
        // port should be refused.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        long start = System.currentTimeMillis();
        try {
            api(new Service(port)).items().blockingFirst();
            fail("reached a closed port");
        } catch (RuntimeException expected) {
            // At least 300 ms passing before the error shows that delays were waited between
            // attempts.
            assertTrue(System.currentTimeMillis() - start >= 300);
        }
    }
}
