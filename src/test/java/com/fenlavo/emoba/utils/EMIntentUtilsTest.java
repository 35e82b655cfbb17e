/*
 * Checks that each intent helper starts the expected activity, reading the started intents from
 * the activity's shadow one call at a time. The first test lets every intent start. The second
 * turns on activity resolution, registers one browser for http only, and checks the fallbacks: the
 * store link goes to the web, and an https URL with no handler shows an alert instead.
 */
package com.fenlavo.emoba.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.CalendarContract;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class EMIntentUtilsTest {

    private AppCompatActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(AppCompatActivity.class);
    }

    /**
     * Takes the next intent the activity has started and not yet read, so each assertion must
     * follow exactly one helper call or click.
     */
    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachHelperStartsItsIntent() {
        EMIntentUtils.showURL(activity, "https://example.com/help");
        Intent url = next();
        assertEquals(Intent.ACTION_VIEW + " https://example.com/help", url.getAction() + " " + url.getDataString());
        // The view intent carries FLAG_ACTIVITY_NEW_TASK.
        assertTrue((url.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        EMIntentUtils.showEmail(activity, "Clip", "See this", "a@example.com");
        // The started intent wraps the send intent in EXTRA_INTENT; the recipients travel as a
        // string array.
        Intent email = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("[a@example.com] Clip See this", Arrays.toString(email.getStringArrayExtra(Intent.EXTRA_EMAIL))
                + " " + email.getStringExtra(Intent.EXTRA_SUBJECT) + " " + email.getStringExtra(Intent.EXTRA_TEXT));

        View link = new View(activity);
        EMIntentUtils.makeAutoLink(activity, link, "https://example.com/help", EMIntentUtils.AutoLinkType.URL);
        // makeAutoLink only attaches a click listener, so the intent starts on the click, not on
        // the call.
        link.performClick();
        assertEquals("https://example.com/help", next().getDataString());
        // A second call on the same view replaces the URL behaviour with email, and with no body
        // given the text extra is the empty string.
        EMIntentUtils.makeAutoLink(activity, link, "a@example.com", EMIntentUtils.AutoLinkType.EMAIL);
        link.performClick();
        Intent mail = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("[a@example.com] ", Arrays.toString(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)) + " "
                + mail.getStringExtra(Intent.EXTRA_TEXT));

        EMIntentUtils.showPhone(activity, "5551234");
        assertEquals("tel:5551234", next().getDataString());
        EMIntentUtils.sendGroupText(activity, Arrays.asList("5551234", "5556789"));
        // The numbers are joined with semicolons after the smsto: scheme.
        assertEquals("smsto:5551234;5556789", next().getDataString());
        // The place text is appended to the maps place URL unchanged.
        EMIntentUtils.showMap(activity, "Main+St");
        assertEquals("https://www.google.com/maps/place/Main+St", next().getDataString());
        // Unlike the other helpers, openAppStore is an instance method; it uses the market scheme
        // and the app's own package name.
        new EMIntentUtils().openAppStore(activity);
        assertEquals("market://details?id=" + activity.getPackageName(), next().getDataString());

        // The end time is the start plus one hour: 1457355900000 + 3,600,000 = 1457359500000;
        // Weekly becomes the rrule FREQ=WEEKLY, and the all-day flag is passed through.
        EMIntentUtils.addCalendarEvent(activity, "Check cameras", new Date(1457355900000L), true,
                EMIntentUtils.CalendarFrequency.Weekly);
        Intent event = next();
        assertEquals("Check cameras FREQ=WEEKLY true 1457355900000-1457359500000",
                event.getStringExtra(CalendarContract.Events.TITLE) + " " + event.getStringExtra("rrule") + " "
                + event.getBooleanExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false) + " "
                + event.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0) + "-"
                + event.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));

        Fragment fragment = new Fragment();
        // commitNow attaches the fragment at once, because the picker's intent is started through
        // the activity the fragment belongs to.
        activity.getFragmentManager().beginTransaction().add(fragment, "picker").commitNow();
        EMIntentUtils.showImagePicker(fragment, "image/*");
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The pick intent has the given MIME type and request code 1.
        assertEquals(Intent.ACTION_PICK + " image/* 1", pick.intent.getAction() + " " + pick.intent.getType() + " " + pick.requestCode);
    }

    @Test
    public void withoutAnAppForTheIntentTheStoreFallsBackToTheWebAndAUrlShowsUnsupported() {
        // From here on, startActivity fails for any intent that no registered activity resolves.
        shadowOf(activity.getApplication()).checkActivities(true);
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        // The only handler is a browser for http view intents, so neither market: nor https has a
        // handler.
        pm.addActivityIfNotPresent(browser);
        IntentFilter http = new IntentFilter(Intent.ACTION_VIEW);
        http.addCategory(Intent.CATEGORY_DEFAULT);
        http.addDataScheme("http");
        pm.addIntentFilterForActivity(browser, http);

        // With no handler for market:, the store helper falls back to the http Play Store page.
        new EMIntentUtils().openAppStore(activity);
        assertEquals("http://play.google.com/store/apps/details?id=" + activity.getPackageName(), next().getDataString());

        // With no handler for https, showURL starts nothing and shows an alert dialog with this
        // message.
        EMIntentUtils.showURL(activity, "https://example.com/help");
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("Cannot perform this action on this device.",
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
    }
}
