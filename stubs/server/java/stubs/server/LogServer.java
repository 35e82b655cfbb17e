package stubs.server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the remote log server of the library's EMRemoteLoggingService: socket.io on
 * 127.0.0.1:3003 (the code's host name logs.example is mapped there by stubs/server/hosts). It
 * answers "register" with "registerResponse" carrying a new loggingId and records the "log" events
 * sent with an id it issued. stop() takes a few seconds (netty's graceful shutdown).
 */
public class LogServer {
    private final List<Map<String, Object>> registrations = new ArrayList<>();
    private final List<Map<String, Object>> logs = new ArrayList<>();
    private final Set<String> loggingIds = new HashSet<>();
    private SocketIOServer server;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void start() {
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(3003);
        config.getSocketConfig().setReuseAddress(true);
        server = new SocketIOServer(config);
        server.addEventListener("register", Map.class, (client, data, ack) -> {
            String id = UUID.randomUUID().toString();
            synchronized (this) {
                registrations.add(data);
                loggingIds.add(id);
            }
            client.sendEvent("registerResponse", Collections.singletonMap("loggingId", id));
        });
        server.addEventListener("log", Map.class, (client, data, ack) -> {
            synchronized (this) {
                if (loggingIds.contains(String.valueOf(data.get("loggingId")))) {
                    logs.add(data);
                }
            }
        });
        server.start();
    }

    public void stop() {
        server.stop();
    }

    /** The "register" payloads received: appId, appVersion, osType, osVersion, deviceUUID. */
    public synchronized List<Map<String, Object>> registrations() {
        return new ArrayList<>(registrations);
    }

    /** The "log" payloads received: loggingId, message, logType and, when given, data. */
    public synchronized List<Map<String, Object>> logs() {
        return new ArrayList<>(logs);
    }
}
