/*
 * Turns each incoming push message into a PushNotificationRes, refreshes the foreground activity
 * with it, and then posts a system notification for it in every case. The model comes out of a
 * nested payload: the data entry named default holds a JSON string whose GCM object holds a data
 * object. The foreground check reads shared static state in COCAppState, and the activity update
 * is posted to the UI thread because message callbacks run off it.
 */
package weltaro.caughtoncamera.comms.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import weltaro.caughtoncamera.R;
import weltaro.caughtoncamera.activities.COCActivity;
import weltaro.caughtoncamera.comms.COCAppState;
import weltaro.caughtoncamera.models.PushNotificationRes;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Date;
import java.util.Map;

// Used to receive messages from GCM.
public class COCFirebaseMessagingService extends FirebaseMessagingService {
  private static final String TAG = COCFirebaseMessagingService.class.getSimpleName();

  @Override public void onMessageReceived(RemoteMessage remoteMessage) {

    Map<String, String> data = remoteMessage.getData();
    // Logs every key and value of the raw payload at debug level.
    for (String key : data.keySet()) {
      Log.d("key:", key);
      Log.d("value:", data.get(key));
    }
    String defaultJson = data.get("default");
    JsonObject gcmObject =
        new Gson().fromJson(defaultJson, JsonObject.class).getAsJsonObject("GCM");
    JsonObject gcmData = gcmObject.getAsJsonObject("data");
    // The data object is written back to a string and parsed again into the model, which Gson
    // fills by field name.
    PushNotificationRes pushNotificationRes =
        new Gson().fromJson(gcmData.toString(), PushNotificationRes.class);

    Log.d(TAG, "onMessageReceived: notif: " + pushNotificationRes);

    if (COCAppState.currApplicationState == COCAppState.ApplicationState.Foreground &&
        COCAppState.currActivity != null) {
      // update happens here if there is an update needed, on the main thread
      COCActivity activity = COCAppState.currActivity;
      activity.runOnUiThread(() -> activity.updateForNotification(pushNotificationRes));
    }
    sendNotification(pushNotificationRes);
  }

  /**
   * Create and show a simple notification containing the received GCM message.
   *
   * @param pushNotificationRes     GCM message received.
   */
  private void sendNotification(PushNotificationRes pushNotificationRes) {


    // The same id serves as the PendingIntent request code and as the notify id, so notifications
    // with different ids stay separate and keep their own extras.
    int notifId = generateNotificationId();

    Intent intent = new Intent(this, COCActivity.class);
    // The whole model travels in the intent as JSON under the key notification.
    intent.putExtra("notification", new Gson().toJson(pushNotificationRes));
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

    // FLAG_ONE_SHOT lets this intent fire only once.
    PendingIntent pendingIntent =
        PendingIntent.getActivity(this, notifId, intent,
            PendingIntent.FLAG_ONE_SHOT);

    Uri defaultSoundUri =
        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    NotificationCompat.Builder notificationBuilder =
        new NotificationCompat.Builder(this)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(pushNotificationRes.title)
            .setContentText(pushNotificationRes.message)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent);

    NotificationManager notificationManager =
        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

    notificationManager.notify(notifId, notificationBuilder.build());
  }

  // Uses the last five digits of the current time in millis as the id.
  private int generateNotificationId() {

    long millis = new Date().getTime();
    String millisString = String.valueOf(millis);
    String lastFiveDigits = millisString.substring(millisString.length() - 5);
    // For example, a time ending in 00423 gives the string 00423, which parses to 423, so ids stay
    // within 0 to 99999.
    return Integer.valueOf(lastFiveDigits);

  }

}
