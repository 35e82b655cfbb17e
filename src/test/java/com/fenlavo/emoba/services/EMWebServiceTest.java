/*
 * Tests EMWebService against LocalHttp. By default the server echoes the request method as
 * {"verb": METHOD}, and answers can override it per path. The static session token is set to "T"
 * in setUp and cleared in tearDown. The tests cover the callback-based basic routes, the blocking
 * request methods, extra headers, query strings built from a model's fields, how error statuses
 * reach the caller, and the offline cache callback.
 */
package com.fenlavo.emoba.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static weltaro.caughtoncamera.AppRun.until;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.app.AppCompatActivity;

import com.fenlavo.emoba.delegates.EMWSCacheCallback;
import com.fenlavo.emoba.exceptions.InvalidTokenException;
import com.fenlavo.emoba.exceptions.NotLoggedInException;
import com.fenlavo.emoba.exceptions.PageNotFoundException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EMWebServiceTest {

    /**
     * Only name=cam appears in the expected query, so the field holding an empty string is left
     * out.
     */
    public static class Query {
        public String name = "cam";
        public String empty = "";
    }

    /**
     * Both fields are private, so the query must be built from private fields too.
     */
    public static class Model {
        private String name = "cam";
        private Integer day = 3;
    }

    /**
     * Keys are request paths with their leading slash, as LocalHttp parses them.
     */
    private final Map<String, String[]> answers = new HashMap<>();
    private final List<Object> results = new ArrayList<>();
    private AppCompatActivity activity;
    private LocalHttp server;
    private EMWebService ws;

    @Before
    public void setUp() throws Exception {
        // Any path without an entry in answers gets the method echo.
        server = new LocalHttp(r -> answers.getOrDefault(r.path, new String[]{"200 OK", "{\"verb\":\"" + r.method + "\"}"}));
        activity = Robolectric.setupActivity(AppCompatActivity.class);
        ws = new EMWebService();
        ws.context = activity;
        // serviceURL is host and port only; getServiceUrl builds the full URL from it.
        ws.serviceURL = "127.0.0.1:" + server.port();
        EMWebService.setSessionToken("T");
    }

    @After
    public void tearDown() throws Exception {
        EMWebService.setSessionToken(null);
        server.stop();
    }

    /**
     * The basic routes answer asynchronously, so each step waits until its result has been
     * appended.
     */
    private void awaitResults(int count) {
        until(count + " results", () -> results.size() == count);
    }

    @Test
    public void eachVerbSendsItsBodyAndTheTokenAndHandsTheJsonToTheCaller() throws Exception {
        Map<String, Object> body = new HashMap<>();
        body.put("armed", true);
        String url = ws.getServiceUrl("api/devices");
        // Both the success consumer and the failure consumer append, so either outcome advances
        // the count.
        ws.basicGetRoute(new Query(), url, false, results::add, results::add);
        awaitResults(1);
        ws.basicPostRoute(body, url, false, results::add, results::add);
        awaitResults(2);
        ws.basicPutRoute(body, url, false, results::add, results::add);
        awaitResults(3);
        ws.basicDeleteRoute(body, url, false, results::add, results::add);
        awaitResults(4);

        // The POST, PUT and DELETE results carry an added "success":true, while the GET result is
        // the body as sent.
        assertEquals("[{\"verb\":\"GET\"}, {\"verb\":\"POST\",\"success\":true}, {\"verb\":\"PUT\",\"success\":true}, "
                + "{\"verb\":\"DELETE\",\"success\":true}]", results.toString());
        assertEquals("/api/devices?name=cam", server.requests.get(0).path);
        // The body holds 1000 euro signs at three UTF-8 bytes each. The response is therefore 1008
        // characters but 3008 bytes, and reading it back equal requires decoding by bytes.
        answers.put("/euros", new String[]{"200 OK", "{\"t\":\"" + new String(new char[1000]).replace("\0", "\u20ac") + "\"}"});
        assertEquals(answers.get("/euros")[1], ws.getRequest(ws.getServiceUrl("euros")));
        for (int i = 0; i < 4; i++) {
            LocalHttp.Req req = server.requests.get(i);
            // The session token travels in the www-authenticate header; its lowercase name comes
            // from LocalHttp.
            assertEquals("T", req.headers.get("www-authenticate"));
            // The GET sent no body; the other three sent the map as JSON.
            assertEquals(i == 0 ? "" : "{\"armed\":true}", req.body);
        }
    }

    @Test
    public void additionalHeadersGoOutWithTheSessionToken() throws Exception {
        ws.setAdditionalHeaders(Collections.singletonMap("X-App", "cam"));
        ws.getRequest(ws.getServiceUrl("api/devices"));
        assertEquals("cam", server.requests.get(0).headers.get("x-app"));
        assertEquals("T", server.requests.get(0).headers.get("www-authenticate"));
    }

    @Test
    public void aGetQueryTakesTheModelsPrivateFields() throws Exception {
        // With the flag set to true, the model's private fields become the query string, in
        // declared order.
        ws.getRequest(ws.getServiceUrl("api/clips"), new Model(), true);
        assertEquals("/api/clips?name=cam&day=3", server.requests.get(0).path);
    }

    @Test
    public void aPostOrPutAnsweredWithAnEmptyBodyHandsBackTheEmptyBody() throws Exception {
        answers.put("/empty", new String[]{"200 OK", ""});
        assertEquals("", ws.postRequest(ws.getServiceUrl("empty"), "x"));
        assertEquals("", ws.putRequest(ws.getServiceUrl("empty"), "x", true));
    }

    @Test
    public void loginErrorsAndFailedCallsReachTheCallerAsTheirResultOrException() throws Exception {
        // Both 401 answers differ only in their reason phrase, and the test expects them to be
        // handled differently.
        answers.put("/login", new String[]{"401 Login Required", "{}"});
        answers.put("/expired", new String[]{"401 Unauthorized", "{}"});
        answers.put("/missing", new String[]{"404 Not Found", "{}"});
        answers.put("/forbidden", new String[]{"403 Forbidden", "{}"});
        // A "Login Required" answer comes back as a built failure object instead of the server's
        // body.
        assertEquals("{\"success\":false,\"message\":\"Login Error\"}", ws.postRequest(ws.getServiceUrl("login"), "x"));

        int[] refreshes = {0};
        // The refresh handler runs once for each "Unauthorized" answer, and those calls return
        // null.
        ws.setTokenRefreshHandlerAction(o -> refreshes[0]++);
        assertNull(ws.getRequest(ws.getServiceUrl("expired")));
        assertNull(ws.putRequest(ws.getServiceUrl("expired"), "x", true));
        assertEquals(2, refreshes[0]);

        ws.basicGetRoute(null, ws.getServiceUrl("missing"), false, results::add, results::add);
        awaitResults(1);
        // The 404 reaches the failure consumer as the message of a PageNotFoundException.
        assertEquals(new PageNotFoundException().getMessage(), results.get(0));
        try {
            // A 403 is thrown to the caller as an InvalidTokenException.
            ws.deleteRequest(ws.getServiceUrl("forbidden"), null, true);
            fail("403 accepted");
        } catch (InvalidTokenException expected) {
        }
        // With no session token the call throws NotLoggedInException instead of succeeding.
        EMWebService.setSessionToken(null);
        try {
            ws.getRequest(ws.getServiceUrl("api/devices"));
            fail("sent without a session");
        } catch (NotLoggedInException expected) {
        }
    }

    @Test
    public void offlineAPostIsAnsweredFromTheCacheCallback() throws Exception {
        Map<String, String> cache = new HashMap<>();
        // The callback stores each response by route and returns an empty string for a route it
        // lacks.
        EMWSCacheCallback callback = new EMWSCacheCallback() {
            @Override public boolean cacheRouteResponse(String route, String response) {
                cache.put(route, response);
                return true;
            }
            @Override public String getCachedResponseForRoute(String route) {
                return cache.getOrDefault(route, "");
            }
        };
        String url = ws.getServiceUrl("api/v1/clips");
        // While online, the server answers and the response is handed to the cache.
        assertEquals("{\"verb\":\"POST\",\"success\":true}", ws.postRequest(url, "day=1", callback));

        // With no active network the client counts as offline.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The offline answer is the cached server body, without the "success":true that the online
        // result carried.
        assertEquals("{\"verb\":\"POST\"}", ws.postRequest(url, "day=1", callback));
        // There is still one request, so the offline call never reached the server.
        assertEquals(1, server.requests.size());
        // The cache key is "v1/clips", not the full URL.
        assertTrue(cache.containsKey("v1/clips"));
    }
}
