package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's backend server: the OAuth2 token route /connect/token and the REST API
 * under /api/v1 (devices, arm/disarm, dispatch, rename, live stream URLs, library calendar and
 * media, password reset, push tokens), plus the images and clips its URLs point at. HTTPS on a free
 * port of 127.0.0.1 with the certificate in stubs/server/localhost.p12; seeded from
 * stubs/server/seed.json, with clip times relative to the day it starts.
 */
public class BackendServer {
    static final Path DIR = Paths.get("stubs/server");
    private static final DateTimeFormatter LOCAL = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final DateTimeFormatter UTC = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    private static final long TOKEN_LIFE = 3600;

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> clients = new HashMap<>();
    private final Map<String, String> users = new HashMap<>();
    private final Map<String, Long> accessTokens = new HashMap<>();
    private final Set<String> refreshTokens = new LinkedHashSet<>();
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    private final Map<String, JsonObject> clips = new LinkedHashMap<>();
    private final List<String> dispatches = new ArrayList<>();
    private final List<String> resetRequests = new ArrayList<>();
    private final Set<String> pushTokens = new LinkedHashSet<>();
    private HttpsServer server;
    private ExecutorService pool;
    private String base;
    /** While non-zero, every call under /api/v1 gets this status: a failure on demand for tests. */
    public volatile int failApiWith;

    /** Loads the seed, starts serving and returns the port. */
    public synchronized int start() throws Exception {
        char[] pass = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(DIR.resolve("localhost.p12"))) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        base = "https://localhost:" + server.getAddress().getPort();
        seed(new String(Files.readAllBytes(DIR.resolve("seed.json")), StandardCharsets.UTF_8));
        server.start();
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        server.stop(0);
        pool.shutdown();
    }

    /** Makes every access token issued so far stale: the next API call gets 401 and must refresh. */
    public synchronized void expireAccessTokens() {
        accessTokens.clear();
    }

    public synchronized List<String> dispatches() {
        return new ArrayList<>(dispatches);
    }

    public synchronized List<String> resetRequests() {
        return new ArrayList<>(resetRequests);
    }

    public synchronized Set<String> pushTokens() {
        return new LinkedHashSet<>(pushTokens);
    }

    public synchronized String deviceName(String deviceId) {
        return devices.get(deviceId).get("name").getAsString();
    }

    public synchronized String armedState(String deviceId) {
        return devices.get(deviceId).get("armedState").getAsString();
    }

    private void seed(String json) {
        JsonObject seed = gson.fromJson(json, JsonObject.class);
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("clients").entrySet()) {
            clients.put(e.getKey(), e.getValue().getAsString());
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("users").entrySet()) {
            users.put(e.getKey(), e.getValue().getAsString());
        }
        ZonedDateTime now = ZonedDateTime.now();
        for (JsonElement e : seed.getAsJsonArray("devices")) {
            JsonObject d = e.getAsJsonObject();
            String id = d.get("deviceId").getAsString();
            String status = LOCAL.format(now.minusMinutes(d.remove("statusMinutesAgo").getAsLong()));
            d.addProperty("lastStatusTime", status);
            d.addProperty("modifiedTime", status);
            d.addProperty("lastImageUrl", base + "/images/" + id + ".png");
            devices.put(id, d);
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("clips")) {
            JsonObject c = e.getAsJsonObject();
            String deviceId = c.get("deviceId").getAsString();
            ZonedDateTime time = ZonedDateTime.of(now.toLocalDate().minusDays(c.get("daysAgo").getAsLong()),
                    LocalTime.parse(c.get("time").getAsString()), now.getZone());
            String id = (deviceId + "-" + DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmm").format(time)).toLowerCase();
            JsonObject item = new JsonObject();
            item.addProperty("deviceId", deviceId);
            item.addProperty("name", devices.get(deviceId).get("name").getAsString() + " "
                    + DateTimeFormatter.ofPattern("HH:mm").format(time));
            item.addProperty("contentType", "video/mp4");
            item.addProperty("contentUrl", base + "/media/" + id + ".mp4");
            item.addProperty("thumbnailUrl", base + "/thumbs/" + id + ".png");
            item.addProperty("utcCreatedDate", UTC.format(time.withZoneSameInstant(ZoneOffset.UTC)));
            item.addProperty("duration", c.get("duration").getAsDouble());
            item.addProperty("reason", c.get("reason").getAsString());
            items.add(item);
        }
        items.sort((a, b) -> b.get("utcCreatedDate").getAsString().compareTo(a.get("utcCreatedDate").getAsString()));
        for (JsonObject item : items) {
            String url = item.get("thumbnailUrl").getAsString();
            clips.put(url.substring(url.lastIndexOf('/') + 1).replace(".png", ""), item);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = readAll(ex.getRequestBody());
            synchronized (this) {
                route(ex, ex.getRequestMethod(), ex.getRequestURI().getPath(), new String(body, StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(ex, 500, error(e.toString()));
        } finally {
            ex.close();
        }
    }

    private void route(HttpExchange ex, String method, String path, String body) throws IOException {
        String[] seg = path.substring(1).split("/");
        if (path.equals("/connect/token")) {
            if (method.equals("POST")) {
                token(ex, form(body));
            } else {
                send(ex, 405, error("method_not_allowed"));
            }
        } else if (path.equals("/api/v1/account/password/reset") && method.equals("POST")) {
            JsonObject req = gson.fromJson(body, JsonObject.class);
            resetRequests.add(req != null && req.has("userName") ? req.get("userName").getAsString() : "");
            send(ex, 204, null);
        } else if (path.startsWith("/api/v1/notifications/Google/") && seg.length == 5) {
            if (method.equals("PUT")) {
                pushTokens.add(seg[4]);
            } else if (method.equals("DELETE")) {
                pushTokens.remove(seg[4]);
            }
            send(ex, method.equals("PUT") || method.equals("DELETE") ? 204 : 405, null);
        } else if (failApiWith != 0 && path.startsWith("/api/v1/")) {
            send(ex, failApiWith, error("failure_on_demand"));
        } else if (path.startsWith("/api/v1/")) {
            if (!authorized(ex.getRequestHeaders().getFirst("Authorization"))) {
                ex.getResponseHeaders().set("WWW-Authenticate", "Bearer error=\"invalid_token\"");
                send(ex, 401, error("invalid_token"));
            } else {
                api(ex, method, seg, body);
            }
        } else if (seg.length == 2 && method.equals("GET")) {
            file(ex, seg[0], seg[1]);
        } else {
            send(ex, 404, error("not_found"));
        }
    }

    private void token(HttpExchange ex, Map<String, String> f) throws IOException {
        String secret = clients.get(f.get("client_id"));
        if (secret == null || !secret.equals(f.get("client_secret"))) {
            send(ex, 400, error("invalid_client"));
            return;
        }
        String grant = String.valueOf(f.get("grant_type"));
        String refresh = f.get("refresh_token");
        boolean ok;
        if (grant.equals("password")) {
            String password = users.get(f.get("username"));
            ok = password != null && password.equals(f.get("password"));
            refresh = newToken();
        } else if (grant.equals("refresh_token")) {
            // A refresh token is accepted here whichever client presents it, because the stub does
            // not record which client it was issued to. The OAuth2 standard requires the server to
            // check that a refresh token was issued to the client that authenticated.
            ok = refreshTokens.contains(refresh);
        } else {
            send(ex, 400, error("unsupported_grant_type"));
            return;
        }
        if (!ok) {
            send(ex, 400, error("invalid_grant"));
            return;
        }
        String access = newToken();
        accessTokens.put(access, System.currentTimeMillis() + TOKEN_LIFE * 1000);
        refreshTokens.add(refresh);
        JsonObject res = new JsonObject();
        res.addProperty("access_token", access);
        res.addProperty("token_type", "Bearer");
        res.addProperty("expires_in", TOKEN_LIFE);
        res.addProperty("refresh_token", refresh);
        // The OAuth2 standard requires token responses to carry Cache-Control: no-store. This stub
        // sends only the Content-Type header set in send().
        send(ex, 200, res);
    }

    private boolean authorized(String header) {
        if (header == null || !header.startsWith("Bearer ")) {
            return false;
        }
        Long expires = accessTokens.get(header.substring(7));
        return expires != null && expires > System.currentTimeMillis();
    }

    private void api(HttpExchange ex, String method, String[] seg, String body) throws IOException {
        // seg: api, v1, devices, [calendar | media | {deviceId} [, arm | disarm | dispatch | stream]]
        if (seg.length < 3 || !seg[2].equals("devices") || seg.length > 5) {
            send(ex, 404, error("not_found"));
        } else if (seg.length == 3 || seg.length == 4 && seg[3].matches("calendar|media")) {
            String date = form(ex.getRequestURI().getRawQuery()).get("date");
            if (!method.equals("GET")) {
                send(ex, 405, error("method_not_allowed"));
            } else if (seg.length == 3) {
                send(ex, 200, list(devices.values()));
            } else if (seg[3].equals("calendar")) {
                send(ex, 200, calendar());
            } else if (date == null || !date.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
                send(ex, 400, error("invalid_date"));
            } else {
                send(ex, 200, media(LocalDate.parse(date.substring(0, 10))));
            }
        } else if (!devices.containsKey(seg[3])) {
            send(ex, 404, error("not_found"));
        } else {
            device(ex, method, devices.get(seg[3]), seg.length == 5 ? seg[4] : "", body);
        }
    }

    private void device(HttpExchange ex, String method, JsonObject d, String action, String body) throws IOException {
        String id = d.get("deviceId").getAsString();
        String expected = action.equals("") || action.equals("arm") || action.equals("disarm") ? "PUT" : "POST";
        if (!action.matches("|arm|disarm|dispatch|stream")) {
            send(ex, 404, error("not_found"));
        } else if (!method.equals(expected)) {
            send(ex, 405, error("method_not_allowed"));
        } else if (action.equals("stream")) {
            JsonObject res = new JsonObject();
            res.addProperty("url", base + "/live/" + id + ".mp4");
            send(ex, 200, res);
        } else if (action.equals("dispatch")) {
            dispatches.add(id);
            send(ex, 204, null);
        } else {
            if (action.equals("")) {
                JsonObject req = gson.fromJson(body, JsonObject.class);
                if (req == null || !req.has("name") || req.get("name").getAsString().trim().isEmpty()) {
                    send(ex, 400, error("invalid_name"));
                    return;
                }
                d.addProperty("name", req.get("name").getAsString());
            } else {
                d.addProperty("armedState", action.equals("arm") ? "armed" : "disarmed");
            }
            d.addProperty("modifiedTime", LOCAL.format(ZonedDateTime.now()));
            send(ex, 204, null);
        }
    }

    /** One entry per local day that has clips, dated local midnight, with counts per device. */
    private JsonObject calendar() {
        Map<LocalDate, JsonObject> days = new TreeMap<>(Collections.reverseOrder());
        for (JsonObject item : clips.values()) {
            JsonObject day = days.computeIfAbsent(day(item), k -> {
                JsonObject o = new JsonObject();
                o.addProperty("date", k + "T00:00:00");
                o.addProperty("count", 0);
                o.add("devices", new JsonObject());
                return o;
            });
            day.addProperty("count", day.get("count").getAsInt() + 1);
            JsonObject perDevice = day.getAsJsonObject("devices");
            String id = item.get("deviceId").getAsString();
            perDevice.addProperty(id, perDevice.has(id) ? perDevice.get(id).getAsInt() + 1 : 1);
        }
        return list(days.values());
    }

    private JsonObject media(LocalDate date) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : clips.values()) {
            if (day(item).equals(date)) {
                items.add(item);
            }
        }
        return list(items);
    }

    private static LocalDate day(JsonObject item) {
        return Instant.parse(item.get("utcCreatedDate").getAsString()).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** Images and clips, served without a token as Glide and the player send none. */
    private void file(HttpExchange ex, String dir, String name) throws IOException {
        boolean image = dir.equals("images") || dir.equals("thumbs");
        Map<String, JsonObject> ids = dir.matches("images|live") ? devices : dir.matches("thumbs|media") ? clips
                : Collections.<String, JsonObject>emptyMap();
        String ext = image ? ".png" : ".mp4";
        if (!name.endsWith(ext) || !ids.containsKey(name.substring(0, name.length() - ext.length()))) {
            send(ex, 404, error("not_found"));
            return;
        }
        byte[] bytes = Files.readAllBytes(DIR.resolve(image ? "placeholder.png" : "clip.mp4"));
        ex.getResponseHeaders().set("Content-Type", image ? "image/png" : "video/mp4");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject list(Iterable<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) {
            array.add(item);
        }
        JsonObject res = new JsonObject();
        res.add("items", array);
        return res;
    }

    private static JsonObject error(String code) {
        JsonObject res = new JsonObject();
        res.addProperty("error", code);
        return res;
    }

    private String newToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static Map<String, String> form(String text) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private void send(HttpExchange ex, int code, JsonObject json) throws IOException {
        if (json == null) {
            ex.sendResponseHeaders(code, -1);
            return;
        }
        byte[] bytes = gson.toJson(json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
