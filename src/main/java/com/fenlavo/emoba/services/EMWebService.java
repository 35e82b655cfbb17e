/*
 * Wraps HttpURLConnection to send GET, PUT, POST and DELETE requests to a JSON web service and
 * return the response body as a string. Each request method opens a connection through
 * openConnection, which applies the shared static session token, the extra headers and a JSON
 * content type. It then writes a body through write when one is given, checks the status with
 * processResponseCode, reads the body with read, and disconnects in a finally block. PUT, POST and
 * DELETE add a success flag to JSON object replies, and POST can store replies through a cache
 * callback keyed by route. The basic*Route methods run these calls on a WebServiceTask and pass
 * the result to a success or error callback.
 */
package com.fenlavo.emoba.services;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.fenlavo.emoba.delegates.Callback;
import com.fenlavo.emoba.delegates.EMWSCacheCallback;
import com.fenlavo.emoba.delegates.WebServiceCallback;
import com.fenlavo.emoba.exceptions.InvalidTokenException;
import com.fenlavo.emoba.exceptions.NetworkException;
import com.fenlavo.emoba.exceptions.NotLoggedInException;
import com.fenlavo.emoba.exceptions.PageNotFoundException;
import com.fenlavo.emoba.models.reponse.BaseRes;
import com.fenlavo.emoba.utils.EML;
import com.fenlavo.emoba.utils.JSONUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EMWebService {
    private static final String TAG = EMWebService.class.getSimpleName();
    /**
     * Session token shared by every instance. openConnection sends it in a www-authenticate header
     * when it is non-empty, and rejects login-required calls while it is null.
     */
    public static String token;
    /**
     * Debug switches read by the static helpers: showJSON logs each response body (as parsed JSON
     * when showJSONAsObject is set), showURL logs request URLs, showErrorCodes logs non-200
     * statuses and showRequest logs Gson-serialized bodies.
     */
    public static Boolean showJSON = false;
    public static boolean showJSONAsObject = false;
    public static boolean showURL = false;
    public static boolean showErrorCodes = false;
    public static boolean showRequest = false;
    /**
     * Host and optional base path, with no protocol and no trailing slash, because getServiceUrl
     * puts "://" before it and "/" after it.
     */
    public String serviceURL;
    public String serviceProtocol = "http";
    public static Boolean loggedIn = false;
    public Boolean showWarnings = false;
    /**
     * Used by isNetworkAvailable and passed to each WebServiceTask for its indicator. It must be
     * set before the cache-aware postRequest or any basic*Route method is called.
     */
    public Context context;
    public String defaultErrorMessage = "There was an issue communicating with the network, please try again later.";

    /**
     * HTTP status codes that processResponseCode accepts as success before its own switch, so a
     * listed 204, or even a listed 404, is read like a 200. The field is static, so the list
     * applies to every instance.
     */
    private static Integer[] codesToSkip;

    public static void setCodesToSkip(Integer[] codes ){
        codesToSkip = codes;
    }

    /**
     * Headers copied onto every connection this instance opens; setAdditionalHeaders replaces them
     * as a whole.
     */
    private Map<String, String> additionalHeaders = new HashMap<>();

    /**
     * Results of processResponseCode. Request methods compare against CODE_OK, and
     * CODE_LOGIN_ERROR becomes the message of a failed BaseRes.
     */
    private final static String CODE_OK="OK";
    private final static String CODE_LOGIN_ERROR="Login Error";

    public String getServiceUrl(String route){
        return this.serviceProtocol + "://" + serviceURL + "/" + route;
    }
    
    public String getURLRequest(String route, boolean usingApi, Map<String,Object> parameters){
        String url;
        if (usingApi) {
            url = getServiceUrl(route);
        } else {
            url = this.serviceProtocol + "://" + serviceURL + "/" + route;
        }
        // Appends each map entry in the map's iteration order, the first after "?" and the rest
        // after "&", with keys and values concatenated as given. An empty map leaves the base URL
        // unchanged; for example {page=2} on route "list" gives ".../list?page=2".
        boolean first = true;
        for (String key : parameters.keySet()){
            url += (first ? "?" : "&") + key + "=" + parameters.get(key);
            if (first){
                first = false;
            }
        }
        
        return url;
    }

    public static void setSessionToken(String _token) {
        token = _token;
    }

    /**
     * Sends the request body. A String is encoded with the platform default charset, and its byte
     * length is fixed as the streaming length, which has to happen before getOutputStream starts
     * the request. Any other object is serialized with Gson and passed back through the String
     * branch, so it is written the same way.
     */
    private static void write(HttpURLConnection con, Object jsonObj) throws NetworkException {
        try {
            if(jsonObj instanceof String) {
                String stringObject = (String) jsonObj;
                byte []data=stringObject.getBytes();
                con.setFixedLengthStreamingMode(data.length);
                OutputStream out=con.getOutputStream();
                out.write(data);
            }else{
                Gson gson = new Gson();
                String req = gson.toJson(jsonObj);
                if (showRequest){
                    Log.d(TAG, "[URL: " + getUrlString(con.getURL().toString()) + ", REQUEST: " + req + "]");
                }
                write(con,req);
            }
        } catch (IOException e) {
            // Wraps the IOException so callers only have to handle one network failure type.
            throw new NetworkException("unable to write data!",e);
        }
    }

    /**
     * getResponseCode performs the exchange. The status then maps as follows: 200 gives CODE_OK,
     * 401 gives CODE_LOGIN_ERROR, 404 throws PageNotFoundException, 403 throws
     * InvalidTokenException and every other code throws a plain Exception. codesToSkip is checked
     * first, and any code listed there yields CODE_OK.
     */
    private static String processResponseCode(HttpURLConnection con) throws Exception {
        String responseCode = null;

        try {
            int errorCode = con.getResponseCode();
            if (showErrorCodes && errorCode != HttpURLConnection.HTTP_OK){
                Log.d(TAG, "[URL: " + getUrlString(con.getURL().toString()) + ", ERROR CODE: " + errorCode + ", MSG: " + con.getResponseMessage() + "]");
            }
            if (codesToSkip != null && codesToSkip.length > 0) {
                for(Integer tmpCode : codesToSkip) {
                    if (errorCode == tmpCode) {
                        return CODE_OK;
                    }
                }
            }
            switch (errorCode) {
                case HttpURLConnection.HTTP_OK:
                    responseCode = CODE_OK;
                    break;
                case HttpURLConnection.HTTP_UNAUTHORIZED:
                    responseCode = CODE_LOGIN_ERROR;
                    break;
                case HttpURLConnection.HTTP_NOT_FOUND:
                    throw new PageNotFoundException();
                case HttpURLConnection.HTTP_FORBIDDEN:
                    throw new InvalidTokenException();
                default:
                    if (showErrorCodes){
                        Log.d(TAG, "[URL: " + getUrlString(con.getURL().toString()) + ", ERROR CODE: " + errorCode + ", MSG: " + con.getResponseMessage() + "]");
                    }
                    // Callers only see the message "Unknown Error"; the status itself is logged
                    // only when showErrorCodes is on.
                    throw new Exception("Unknown Error");
            }
        } catch (IOException e) {
            throw new NetworkException("unable to read response code",e);
        }

        return responseCode;
    }

    /**
     * Collects the whole body in memory in 1000-byte chunks and decodes it with the platform
     * default charset. Every shown caller reaches this only after processResponseCode has accepted
     * the status.
     */
    private static String read(HttpURLConnection con) throws NetworkException {
        StringBuilder stringBuilder = new StringBuilder();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[1000];

        try {
            InputStream in=con.getInputStream();
            int bytesRead=in.read(buffer);
            while(bytesRead!=-1){
                body.write(buffer, 0, bytesRead);

                bytesRead=in.read(buffer);
            }
            in.close();
            // Decoded once, so a character split between two reads stays whole
            stringBuilder.append(body.toString());
        } catch (IOException e) {
            throw new NetworkException("unable to read data",e);
        }

        if(showJSON){
            Log.d(TAG, "Response JSON: [URL: " + getUrlString(con.getURL().toString()) + "] ------------------------------");
            if (showJSONAsObject) {
                EML.printJSON(stringBuilder.toString());
            } else {
                EML.printLongString("JSON: ", stringBuilder.toString());
            }
            Log.d(TAG, "Response JSON: [URL: " + getUrlString(con.getURL().toString()) + "] ------------------------------");
        }
        return stringBuilder.toString();
    }

    public void setAdditionalHeaders(Map<String, String> headers) {
        // Clears the old set first, so headers missing from the new map are no longer sent.
        additionalHeaders.clear();
        additionalHeaders.putAll(headers);
    }

    // Returns the last two path segments of the URL, or the whole URL if it has fewer.
    private static String getUrlString(String url) {
        Pattern pattern = Pattern.compile(".+/(.+/.+)$");
        Matcher matcher = pattern.matcher(url);
        return matcher.find() ? matcher.group(1) : url;
    }

    /**
     * Configures a connection without starting it, so request methods can still set headers and
     * write a body. The login check runs after the connection object exists but before any header
     * is set, and throws NotLoggedInException while token is null.
     */
    private HttpURLConnection openConnection(String method, String urlPath, boolean requiresLogin) throws NetworkException, NotLoggedInException {
        HttpURLConnection connection;
        try {
            URL url = new URL(urlPath);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod(method);
            if (requiresLogin && token == null) {
                throw new NotLoggedInException();
            }

            if (additionalHeaders.size() > 0) {
                for(Map.Entry<String, String> entry : additionalHeaders.entrySet()) {
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            // An empty token sends no auth header, but the cookie step still runs.
            if (token !=null) {
                if (!token.equals("")) {
                    connection.setRequestProperty("www-authenticate", token);
                }
                Log.d(TAG, "openConnection: COOKIE set: " + (getCookie() != null));
                if (getCookie() != null) {
                    connection.setRequestProperty("Cookie", getCookie());
                }
            }
            // Default content type; putRequest, postRequest and deleteRequest override it based on
            // the body type.
            connection.setRequestProperty("Content-Type", "application/json");
        } catch (IOException e) {
            throw new NetworkException("unable to open connection", e);
        }
        return connection;
    }

    /**
     * Returns null here, so no Cookie header is sent. A subclass can override this method to
     * supply one.
     */
    public String getCookie() {
        return null;
    }

    /**
     * Returns true only when the active network is connected; a missing ConnectivityManager or no
     * active network counts as offline. Reads the context field, so that field must be set.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;

        if (connMgr != null) {
            networkInfo = connMgr.getActiveNetworkInfo();
        }

        boolean isAvailable = false;
        if (networkInfo != null && networkInfo.isConnected()) {
            isAvailable = true;
        }

        return isAvailable;
    }

    /**
     * Called with null when a request's status message is "Unauthorized"; that request then
     * returns null instead of a body.
     */
    private Callback tokenRefreshHandlerAction;
    public void setTokenRefreshHandlerAction(Callback action) {
        tokenRefreshHandlerAction = action;
    }

    /**
     * GET with no query parameters that requires a session token.
     */
    public String getRequest(String urlPath) throws Exception {
        return getRequest(urlPath, null, true);
    }

    public String getRequest(String urlPath, Object params, boolean requiresLogin) throws Exception {
        String url = buildQueryParams(urlPath, params);

        if (showURL) {
            Log.d(TAG, "GET: URL: " + url);
        }
        HttpURLConnection con = openConnection("GET", url, requiresLogin);
        try {
            // getResponseMessage sends the request and returns the reason phrase, so this check
            // matches text, not the status code. Without a refresh handler, the caller gets the
            // string "Unauthorized" back in place of a body.
            if (con.getResponseMessage().toString().equals("Unauthorized")) {
                if (tokenRefreshHandlerAction != null) {
                    tokenRefreshHandlerAction.callback(null);
                } else {
                    return con.getResponseMessage();
                }
                return null;
            }
            // The returned code is ignored here. A 401 with a different reason phrase continues on
            // to read, while 403, 404 and unlisted codes throw.
            processResponseCode(con);
            return read(con);
        } finally {
            con.disconnect();
        }
    }

    private String buildQueryParams(String urlPath, Object params) {
        if (params != null) {
            Uri.Builder uriBuilder = Uri.parse(urlPath).buildUpon();
            Field[] fields = params.getClass().getDeclaredFields();
            for(Field field : fields) {
                try {
                    // Model fields are usually private
                    field.setAccessible(true);
                    if (field.get(params) != null && !String.valueOf(field.get(params)).equals("")) {
                        uriBuilder.appendQueryParameter(field.getName(), String.valueOf(field.get(params)));
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            urlPath = uriBuilder.build().toString();
        }
        return urlPath;
    }

    /**
     * PUT with an optional body. A String is sent as text/plain and any other object as Gson JSON,
     * while a null body sends a Content-Length of zero.
     */
    public String putRequest(String urlPath, Object request, boolean requiresLogin) throws Exception {
        String res = null;
        if (showURL) {
            Log.d(TAG, "PUT: URL: " + urlPath);
        }
        HttpURLConnection con = openConnection("PUT", urlPath, requiresLogin);
        try {
            if (request != null) {
                con.setDoOutput(true);
                if(request instanceof String){
                    con.setRequestProperty("Content-Type", "text/plain");
                }else{
                    con.setRequestProperty("Content-Type", "application/json");
                }
                write(con, request);
            } else {
                con.setRequestProperty("Content-Length", "0");
            }

            // Same reason-phrase check as in getRequest. It comes after the body is written,
            // because getResponseMessage completes the request.
            if (con.getResponseMessage().toString().equals("Unauthorized")) {
                if (tokenRefreshHandlerAction != null) {
                    tokenRefreshHandlerAction.callback(null);
                } else {
                    return con.getResponseMessage();
                }
                return res;
            }

            // CODE_OK covers 200 and the codes in codesToSkip. The only other non-throwing result,
            // CODE_LOGIN_ERROR for a 401, becomes a serialized BaseRes carrying false and "Login
            // Error".
            if (processResponseCode(con).equals(CODE_OK)) {
                res = read(con);
                JsonObject resJSON = new Gson().fromJson(res, JsonObject.class);
                // An empty body gives no object; it is handed back as it is
                if (resJSON != null) {
                    // Adds success:true only when neither spelling is present, so a false sent by
                    // the server is kept. Example: {"id":5} becomes {"id":5,"success":true}, while
                    // {"Success":false} is left as it is.
                    if (!resJSON.has("success") && !resJSON.has("Success")) {
                        resJSON.add("success", new JsonPrimitive(true));
                    }
                    res = new Gson().toJson(resJSON);
                }
            } else {
                res = new Gson().toJson(new BaseRes(false, CODE_LOGIN_ERROR, null));
            }
        } finally {
            con.disconnect();
        }

        return res;

    }

    /**
     * Resolves to the Object overload with a null body, which makes this a login-required POST
     * with no content.
     */
    public String postRequest(String urlPath) throws Exception {
        return postRequest(urlPath, null);
    }

    public String postRequest(String urlPath, boolean requiresLogin) throws Exception {
        return postRequest(urlPath, null, requiresLogin, null, null);
    }

    public String postRequest(String urlPath, Object request) throws Exception {
        return postRequest(urlPath, request, true, null, null);
    }

    /**
     * Cache-aware POST that never requires login. Online, it posts and caches the reply. Offline,
     * it asks cacheCallback for the reply stored under the route key, for example "users/list" for
     * ".../api/users/list", and only tries the request anyway when that lookup returns an empty
     * string. cacheCallback must be non-null when offline.
     */
    public String postRequest(String urlPath, Object request, EMWSCacheCallback cacheCallback) throws Exception {
        String result;
        if (isNetworkAvailable()){
            result = postRequest(urlPath, request, false, cacheCallback, null);
        } else {
            result = cacheCallback.getCachedResponseForRoute(getUrlString(urlPath).replace("api/", ""));
            if (result.equals("")){
                result = postRequest(urlPath, request, false, cacheCallback, null);
            }
        }
        return result;
    }

    public String postRequest(String urlPath, Object request, boolean requiresLogin, EMWSCacheCallback cacheCallback) throws Exception {
        return postRequest(urlPath, request, requiresLogin, cacheCallback, null);
    }

    /**
     * Full POST. When cacheCallback is given, the raw body is stored before the success flag is
     * added, under the route key or "route|adtlCacheKey", for example "users/list|42". The
     * three-argument overload looks up only the plain route key.
     */
    public String postRequest(String urlPath, Object request, boolean requiresLogin, EMWSCacheCallback cacheCallback, String adtlCacheKey) throws Exception {
        String res = null;
        if (showURL) {
            Log.d(TAG, "POST: URL: " + urlPath);
        }
        HttpURLConnection con = openConnection("POST", urlPath, requiresLogin);
        try {
            if (request != null) {
                con.setDoOutput(true);
                if(request instanceof String){
                    con.setRequestProperty("Content-Type", "text/plain");
                }else{
                    con.setRequestProperty("Content-Type", "application/json");
                }
                write(con, request);
            } else {
                con.setRequestProperty("Content-Length", "0");
            }

            if (con.getResponseMessage().toString().equals("Unauthorized")) {
                if (tokenRefreshHandlerAction != null) {
                    tokenRefreshHandlerAction.callback(null);
                } else {
                    return con.getResponseMessage();
                }
                return res;
            }


            if (processResponseCode(con).equals(CODE_OK)) {
                res = read(con);
                if (cacheCallback != null){
                    if (adtlCacheKey != null && !adtlCacheKey.equals("")){
                        cacheCallback.cacheRouteResponse(getUrlString(urlPath).replace("api/", "") + "|" + adtlCacheKey, res);
                    } else {
                        cacheCallback.cacheRouteResponse(getUrlString(urlPath).replace("api/", ""), res);
                    }
                }
                JsonObject resJSON = new Gson().fromJson(res, JsonObject.class);
                // An empty body gives no object; it is handed back as it is
                if (resJSON != null) {
                    if (!resJSON.has("success") && !resJSON.has("Success")) {
                        resJSON.add("success", new JsonPrimitive(true));
                    }
                    res = new Gson().toJson(resJSON);
                }
            } else {
                res = new Gson().toJson(new BaseRes(false, CODE_LOGIN_ERROR, null));
            }
        } finally {
            con.disconnect();
        }

        return res;

    }

    /**
     * Same flow as putRequest, except that it connects explicitly after writing the body. It also
     * skips JSON parsing for an empty body and returns the empty string as it is.
     */
    public String deleteRequest(String urlPath, Object request, boolean requiresLogin) throws Exception {
        String res = null;
        if (showURL) {
            Log.d(TAG, "DELETE: URL: " + urlPath);
        }
        HttpURLConnection con = openConnection("DELETE", urlPath, requiresLogin);
        try {
            if (request != null) {
                con.setDoOutput(true);
                if(request instanceof String){
                    con.setRequestProperty("Content-Type", "text/plain");
                }else{
                    con.setRequestProperty("Content-Type", "application/json");
                }
                write(con, request);
            } else {
                con.setRequestProperty("Content-Length", "0");
            }

            con.connect();

            if (con.getResponseMessage().toString().equals("Unauthorized")) {
                if (tokenRefreshHandlerAction != null) {
                    tokenRefreshHandlerAction.callback(null);
                } else {
                    return con.getResponseMessage();
                }
                return res;
            }

            if (processResponseCode(con).equals(CODE_OK)) {
                res = read(con);
                if (res != null && !res.equals("")) {
                    JsonObject resJSON = new Gson().fromJson(res, JsonObject.class);
                    if (resJSON != null) {
                        if (!resJSON.has("success") && !resJSON.has("Success")) {
                            resJSON.add("success", new JsonPrimitive(true));
                        }
                        res = new Gson().toJson(resJSON);
                    }
                }
            } else {
                res = new Gson().toJson(new BaseRes(false, CODE_LOGIN_ERROR, null));
            }
        } finally {
            con.disconnect();
        }

        return res;

    }

    /**
     * Runs a POST without login on the thread pool through WebServiceTask. In the background, any
     * exception becomes its message as the result. On the main thread, a result that JSONUtils
     * accepts as JSON goes to successCallback, and any other string, such as "Unauthorized" or an
     * exception message, goes to errorCallback. A null result, as after the token refresh handler
     * runs, reaches neither callback.
     */
    public void basicPostRoute(final Object request, final String url, boolean showIndicator, final Callback successCallback, final Callback errorCallback) {
        new WebServiceTask(context, new WebServiceCallback() {
            String res = null;
            @Override
            public Object doInBack() {
                try {
                    res = postRequest(url, request, false, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    res = e.getMessage();
                }
                return res;
            }

            @Override
            public void postExecute(AsyncTask.Status status, Object object) {
                if (object instanceof String) {
                    if(JSONUtils.isJSONValid((String)object)) {
                        if (successCallback != null)
                            successCallback.callback(object);
                    }
                    else{
                        if (context != null) {
                            Log.d(TAG, url + " Error");
                        }
                        if (errorCallback != null) {
                            errorCallback.callback(object);
                        }
                    }
                }
            }
        },showIndicator).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Same flow as basicPostRoute but for GET: request's fields become query parameters and a
     * session token is required.
     */
    public void basicGetRoute(final Object request, final String url, boolean showIndicator, final Callback successCallback, final Callback errorCallback) {
        new WebServiceTask(context, new WebServiceCallback() {
            String res = null;
            @Override
            public Object doInBack() {
                try {
                    res = getRequest(url, request, true);
                } catch (Exception e) {
                    e.printStackTrace();
                    res = e.getMessage();
                }
                return res;
            }

            @Override
            public void postExecute(AsyncTask.Status status, Object object) {
                if (object instanceof String) {
                    if(JSONUtils.isJSONValid((String)object)) {
                        if (successCallback != null)
                            successCallback.callback(object);
                    }
                    else{
                        if (context != null) {
                            Log.d(TAG, url + " Error");
                        }
                        if (errorCallback != null) {
                            errorCallback.callback(object);
                        }
                    }
                }
            }
        },showIndicator).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Same flow as basicPostRoute but for PUT, with a session token required.
     */
    public void basicPutRoute(final Object request, final String url, boolean showIndicator, final Callback successCallback, final Callback errorCallback) {
        new WebServiceTask(context, new WebServiceCallback() {
            String res = null;
            @Override
            public Object doInBack() {
                try {
                    res = putRequest(url, request, true);
                } catch (Exception e) {
                    e.printStackTrace();
                    res = e.getMessage();
                }
                return res;
            }

            @Override
            public void postExecute(AsyncTask.Status status, Object object) {
                if (object instanceof String) {
                    if(JSONUtils.isJSONValid((String)object)) {
                        if (successCallback != null)
                            successCallback.callback(object);
                    }
                    else{
                        if (context != null) {
                            Log.d(TAG, url + " Error");
                        }
                        if (errorCallback != null) {
                            errorCallback.callback(object);
                        }
                    }
                }
            }
        },showIndicator).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Same flow as basicPostRoute but for DELETE, with a session token required and an empty reply
     * passed to errorCallback unless JSONUtils accepts it.
     */
    public void basicDeleteRoute(final Object request, final String url, boolean showIndicator, final Callback successCallback, final Callback errorCallback) {
        new WebServiceTask(context, new WebServiceCallback() {
            String res = null;
            @Override
            public Object doInBack() {
                try {
                    res = deleteRequest(url, request, true);
                } catch (Exception e) {
                    e.printStackTrace();
                    res = e.getMessage();
                }
                return res;
            }

            @Override
            public void postExecute(AsyncTask.Status status, Object object) {
                if (object instanceof String) {
                    if(JSONUtils.isJSONValid((String)object)) {
                        if (successCallback != null)
                            successCallback.callback(object);
                    }
                    else{
                        if (context != null) {
                            Log.d(TAG, url + " Error");
                        }
                        if (errorCallback != null) {
                            errorCallback.callback(object);
                        }
                    }
                }
            }
        },showIndicator).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }
}
