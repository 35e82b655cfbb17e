package weltaro.caughtoncamera.comms.services;

import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import weltaro.caughtoncamera.AppRun;

@RunWith(RobolectricTestRunner.class)
public class COCInstanceIDListenerServiceTest {

    private AppRun run;

    @After
    public void tearDown() throws Exception {
        run.stop();
    }

    @Test
    public void aRefreshedTokenIsRegisteredWithTheBackend() throws Exception {
        run = new AppRun();
        // The push system starts the service when it issues the instance id token.
        Robolectric.buildService(COCInstanceIDListenerService.class,
                new Intent("com.google.firebase.INSTANCE_ID_EVENT")).create().startCommand(0, 1);
        // This is the token the server's list is expected to contain.
        String token = FirebaseInstanceId.getInstance().getToken();
        AppRun.until("the token registration", () -> run.server.pushTokens().contains(token));
    }
}
