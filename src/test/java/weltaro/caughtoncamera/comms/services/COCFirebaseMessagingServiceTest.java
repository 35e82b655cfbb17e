/*
 * Tests the push-message service. deliver builds a backend-shaped payload, calls onStartCommand on
 * COCFirebaseMessagingService, joins its worker thread, and returns the single posted
 * notification; COCRouterTest reuses it to get a notification to tap. The tests check what the
 * notification carries, and that a message arriving while Library is shown refetches the list of
 * the shown day only once the main looper runs.
 */
package weltaro.caughtoncamera.comms.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.Gson;

import java.time.LocalDate;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import weltaro.caughtoncamera.AppRun;
import weltaro.caughtoncamera.R;
import weltaro.caughtoncamera.activities.COCActivity;
import weltaro.caughtoncamera.comms.COCAppState;
import weltaro.caughtoncamera.fragments.LibraryFragmentTest;
import weltaro.caughtoncamera.models.PushNotificationRes;

@RunWith(RobolectricTestRunner.class)
public class COCFirebaseMessagingServiceTest {

    private AppRun run;

    @After
    public void tearDown() throws Exception {
        run.stop();
    }

    /**
     * Delivers a push of the backend's shape for today's 00:20 clip of cam-1 (Front Door) the way
     * the push system does, waits for the service's worker and returns the posted notification.
     */
    public static Notification deliver(String type) throws Exception {
        String day = LocalDate.now().toString();
        // Names today's 00:20 cam-1 clip. The content URL uses the running server's port, so an
        // AppRun must exist before this is called.
        String data = "{\"title\":\"Motion Detected\",\"message\":\"Front Door\",\"type\":\"" + type
                + "\",\"timestamp\":\"" + day + "T00:20:00.000Z\",\"deviceId\":\"cam-1\",\"contentUrl\":\"https://"
                + COCAppState.serviceURLDevLocal + "/media/cam-1-" + day.replace("-", "") + "t0020.mp4\",\"duration\":42.0}";
        // The JSON string goes in the default extra, with the message data wrapped under a GCM
        // key.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("default", "{\"GCM\":{\"data\":" + data + "}}");
        // Called on the service itself, as the controller's startCommand would run the main looper.
        Robolectric.buildService(COCFirebaseMessagingService.class, message).create().get().onStartCommand(message, 0, 1);
        // Joins every thread named Firebase-Messaging so the notification is posted before it is
        // read; if no such thread exists, the loop does nothing.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals("Firebase-Messaging")) {
                t.join();
            }
        }
        List<Notification> posted = shadowOf((NotificationManager) AppRun.context()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Exactly one notification may exist, so a second deliver in the same test would fail
        // here.
        assertEquals(1, posted.size());
        return posted.get(0);
    }

    @Test
    public void aMessagePostsANotificationWhoseTapCarriesTheMessage() throws Exception {
        run = new AppRun();
        Notification notification = deliver("recordVideoEvent");

        assertEquals("Motion Detected", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Front Door", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The saved intent is what tapping the notification would start.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(COCActivity.class.getName(), tap.getComponent().getClassName());
        // The whole message travels as JSON in the notification extra and is parsed back with
        // Gson.
        PushNotificationRes res = new Gson().fromJson(tap.getStringExtra("notification"), PushNotificationRes.class);
        assertEquals("recordVideoEvent", res.type);
        assertEquals("cam-1", res.deviceId);
    }

    @Test
    public void aMessageInTheForegroundRefetchesTheLibraryListOfTheDayShownOnTheMainThread() throws Exception {
        run = LibraryFragmentTest.openLibrary();
        COCActivity activity = run.activity();
        ListView listView = LibraryFragmentTest.page(activity).findViewById(R.id.listView);
        ListAdapter list = listView.getAdapter();
        // Yesterday is picked so the test shows that the refetch uses the day on screen, not
        // today.
        LibraryFragmentTest.pickDay(activity, 1);
        AppRun.until("yesterday's clips", () -> LibraryFragmentTest.rows(listView).contains("Garage at 01:30 PM"));
        // Compared by identity, so any new item object from the refetch counts as a change.
        Object first = list.getItem(0);

        deliver("motionEvent");
        // The service's worker has finished, and the main thread has not run since.
        assertTrue(list.getCount() > 0 && list.getItem(0) == first);
        // Only running the main looper lets the refetched list replace the first item.
        AppRun.until("the refetched list", () -> list.getCount() > 0 && list.getItem(0) != first);
        assertTrue(LibraryFragmentTest.rows(listView).contains("Garage at 01:30 PM"));
    }
}
