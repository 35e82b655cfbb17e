/*
 * Starts a stub log server once for the class and registers the singleton logging service under a
 * fixed ANDROID_ID. It then sends two log events and checks what the server recorded: the
 * registration's app id, device id and OS type, and each log's message, type and data. The service
 * and server persist across tests, so later tests would see these records.
 */
package com.fenlavo.emoba.services;

import static org.junit.Assert.assertEquals;
import static weltaro.caughtoncamera.AppRun.until;

import android.content.Context;
import android.provider.Settings;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.LogServer;

@RunWith(RobolectricTestRunner.class)
public class EMRemoteLoggingServiceTest {

    private static final LogServer server = new LogServer();

    @BeforeClass
    public static void startServer() {
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void registeringGetsALoggingIdUnderWhichTheLogsAreSent() {
        Context context = RuntimeEnvironment.getApplication();
        // Setting ANDROID_ID gives the registration's deviceUUID a known value to assert.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        EMRemoteLoggingService service = EMRemoteLoggingService.getInstance();
        AtomicBoolean registered = new AtomicBoolean();
        service.register(context, o -> registered.set(true));
        // The test waits for the register callback before logging, so the logs go out under the
        // registration's logging id.
        until("registerResponse", registered::get);

        service.log("battery low", Collections.singletonMap("level", 5), EMRemoteLoggingService.RemoteLogType.warning);
        service.log("cameras", Arrays.asList("porch", "gate"), EMRemoteLoggingService.RemoteLogType.info);
        // The logs are awaited at the server before disconnect, because both sends must have
        // arrived before the recorded entries are read.
        until("the log events", () -> server.logs().size() == 2);
        service.disconnect();

        Map<String, Object> registration = server.registrations().get(0);
        assertEquals(context.getPackageName(), registration.get("appId"));
        assertEquals("device-1", registration.get("deviceUUID"));
        // Enum values are compared by ordinal, matching how they appear in the recorded maps.
        assertEquals(EMRemoteLoggingService.OSType.android.ordinal(), registration.get("osType"));
        Map<String, Object> log = server.logs().get(0);
        assertEquals("battery low", log.get("message"));
        assertEquals(EMRemoteLoggingService.RemoteLogType.warning.ordinal(), log.get("logType"));
        assertEquals(Collections.singletonMap("level", 5), log.get("data"));
        assertEquals(Arrays.asList("porch", "gate"), server.logs().get(1).get("data"));
    }
}
