/*
 * Sends app log messages to a remote server over a socket.io connection. register must run first:
 * it opens the socket, emits a "register" event describing the app and device, and stores the
 * loggingId that the server sends back in "registerResponse". log then wraps each message with
 * that id and emits it as a "log" event, dropping messages until the id has arrived. The one
 * shared instance from getInstance holds both the socket and the id.
 */
package com.fenlavo.emoba.services;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.fenlavo.emoba.delegates.Callback;
import com.fenlavo.emoba.utils.AndroidLoggingHandler;
import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Manager;
import com.github.nkzawa.socketio.client.Socket;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URISyntaxException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class EMRemoteLoggingService {

    /**
     * Sent to the server by ordinal, so reordering or inserting constants changes the numbers it
     * receives; for example, warning is sent as 2.
     */
    public enum RemoteLogType
    {
        standard,
        error,
        warning,
        info,
        debug,
        verbose
    }

    /**
     * Also sent by ordinal, so android goes out as 1.
     */
    public enum OSType
    {
        ios,
        android
    }

    private static final String TAG = EMRemoteLoggingService.class.getSimpleName();
    private static final EMRemoteLoggingService instance = new EMRemoteLoggingService();

    // Service
    private Socket mSocket;
    /**
     * Null until the server answers the registration; log checks it to decide whether to send
     * anything.
     */
    private String loggingId;

    public static EMRemoteLoggingService getInstance() {
        return instance;
    }

    public void register(Context context) {
        register(context, null);
    }

    /**
     * Each call builds a new socket, overwrites mSocket and emits a fresh registration; the
     * callback, if given, is invoked with null once the server replies.
     */
    public void register(final Context context, final Callback callback) {
        final String appId = context.getPackageName();
        String appVersion = null;
        final OSType osType = OSType.android;
        final String osVersion = Build.VERSION.RELEASE;
        final String deviceUUID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        PackageInfo pInfo = null;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // For versionCode 12 and versionName "1.4" this yields "12(1.4)"; if the package
            // lookup fails the value stays null and "0" is sent instead.
            appVersion = pInfo.versionCode + "" + "(" + pInfo.versionName + ")";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Setup Logger
        AndroidLoggingHandler.reset(new AndroidLoggingHandler());
        // Raises the socket.io client's java.util.logging levels so that its FINEST messages reach
        // the handler installed above.
        Logger.getLogger(Socket.class.getName()).setLevel(Level.FINEST);
        Logger.getLogger(Socket.class.getName()).setLevel(Level.FINEST);
        Logger.getLogger(Manager.class.getName()).setLevel(Level.FINEST);

        {
            // Setup Socket
            {
                String serverAddress = "logs.example";
                try {
                    mSocket = IO.socket("http://" + serverAddress + ":3003");
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
            
        }
        
        {
            // Connect
            mSocket.connect();

            // Register
            Gson gson = new Gson();
            JsonObject jsonObject = new JsonObject();
            jsonObject.add("appId", new JsonPrimitive(appId));
            jsonObject.add("appVersion", new JsonPrimitive(appVersion != null ? appVersion : "0"));
            jsonObject.add("osType", new JsonPrimitive(osType.ordinal()));
            jsonObject.add("osVersion", new JsonPrimitive(osVersion));
            jsonObject.add("deviceUUID", new JsonPrimitive(deviceUUID));

            String json = gson.toJson(jsonObject);
            try {
                // The Gson tree is turned into text and reparsed as an org.json JSONObject, which
                // is the type passed to emit.
                JSONObject jso = new JSONObject(json);
                mSocket.emit("register", jso);

                // The listener is attached after the emit, and the reply is handled asynchronously
                // whenever it arrives.
                mSocket.on("registerResponse", new Emitter.Listener() {
                    @Override
                    public void call(Object... args) {
                        JsonElement je = new Gson().toJsonTree(args);

                        // Gson reflects the received argument array, so the first argument's
                        // fields appear as a tree and the id is read from its "nameValuePairs"
                        // member; a reply of any other shape makes this line throw.
                        loggingId = je.getAsJsonArray().get(0).getAsJsonObject().get("nameValuePairs").getAsJsonObject().get("loggingId").getAsString();
                        if (callback != null) {
                            callback.callback(null);
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void log(String message)
    {
        log(message, null, RemoteLogType.standard);
    }

    /**
     * The log type is sent as its ordinal, and data, when present, is first serialized with Gson
     * so that any object graph ends up as a JSON value under "data".
     */
    public void log(String message, Object data, RemoteLogType logType) {
        if (loggingId != null) {
            Gson gson = new Gson();

            try {
                JsonObject jsonObject = new JsonObject();
                if (data != null) {
                    String jsonData = gson.toJson(data);
                    // Any JSON value: an object, a list, a string or a number
                    JsonElement jsonElementData = gson.fromJson(jsonData, JsonElement.class);
                    jsonObject.add("data", jsonElementData);
                }
                jsonObject.add("loggingId", new JsonPrimitive(loggingId));
                jsonObject.add("message", new JsonPrimitive(message));
                jsonObject.add("logType", new JsonPrimitive(logType.ordinal()));

                String json = gson.toJson(jsonObject);
                JSONObject jso = new JSONObject(json);
                mSocket.emit("log", jso);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requires register to have been called, since mSocket is only assigned there.
     */
    public void disconnect(){
        mSocket.disconnect();
    }
}
