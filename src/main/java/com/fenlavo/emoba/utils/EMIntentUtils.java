package com.fenlavo.emoba.utils;

import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.view.View;

import com.fenlavo.emoba.widgets.modals.EMModal;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Reusable code for enacting different actions
 */
public class EMIntentUtils {
    /**
     * Request code for startActivityForResult. The picked image returns to the fragment's
     * onActivityResult with this code.
     */
    private final static int SELECT_PHOTO = 1;

    public enum CalendarFrequency {
        Daily("DAILY"),
        Weekly("WEEKLY"),
        Monthly("MONTHLY");

        public String value;

        CalendarFrequency(String _value) {
            value = _value;
        }
    }

    /**
     * Email another user with possible attachment, cc recipients.
     * Will present a modal on error
     *
     * @param context           - View controller to present errors on
     * @param emailLabel        - Title of email share modal
     * @param emailBody         - Content of the body for the email
     * @param emailRecipient    - Recipient of the email
     * @param fileAttachmentUri - Resource to attach
     * @param emailCCList       - Recipients for cc'ing the email
     */
    public static void showEmail(Context context, String emailLabel,
                                 String emailBody,
                                 Uri fileAttachmentUri,
                                 String[] emailCCList,
                                 String emailRecipient) {

        // Opened through a chooser. With no matching app, the unsupported-action modal is shown
        // instead of throwing.
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("plain/text");

        if (emailCCList != null)
            emailIntent.putExtra(Intent.EXTRA_CC, emailCCList);

        if (fileAttachmentUri != null) {
            emailIntent.putExtra(Intent.EXTRA_STREAM, fileAttachmentUri);
            // Lets the receiving app read the attachment URI.
            emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        // Always set, so overloads without a recipient send a single empty address.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailRecipient});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailLabel);
        emailIntent.putExtra(Intent.EXTRA_TEXT, emailBody);
        try {
            // NEW_TASK lets a non-Activity context start the chooser.
            context.startActivity(Intent.createChooser(emailIntent, emailLabel).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
            showUnsupportedActionModal(context);
        }
    }

    /**
     * Display a modal for unsupported action
     *
     * @param context Activity to dispaly the modal on
     */
    public static void showUnsupportedActionModal(Context context) {
        String errorMessage = "Cannot perform this action on this device.";
        EMModal.showAlert(context, "Unsupported Action", errorMessage);
    }

    public static void showEmail(Context context, String emailTitle, String emailBody, String emailTo) {
        showEmail(context, emailTitle, emailBody, null, null, emailTo);
    }

    /**
     * Body-only variant with a fixed subject and an empty recipient.
     */
    public static void showEmail(Context context, String emailBody) {
        showEmail(context, "Send Email", emailBody, null, null, "");
    }

    /**
     * Open the dialer with the supplied phone number
     *
     * @param context     - View controller to present errors on
     * @param phoneNumber - Number to call
     */
    public static void showPhone(Context context, String phoneNumber) {
        // ACTION_DIAL only fills the number into the dialer, and the user still places the call.
        Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
        phoneIntent.setData(Uri.parse("tel:" + phoneNumber));
        phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(phoneIntent);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
            showUnsupportedActionModal(context);
        }
    }

    /**
     * Send a group text (MMS) - This will display all phone numbers contained in 'sendTo'
     * as recipient's of the text. If only 1 is input, it will act as a regular message giving
     * the user the ability to select any number of other recipients in the app.
     *
     * @param context   Activity(Context) to display unsupported action modal on error
     * @param phoneList Phone number(s) to send the MMS to.
     */
    public static void sendGroupText(Context context, List<String> phoneList) {
        // Numbers are joined with ";", e.g. ["5551234", "5556789"] gives "smsto:5551234;5556789".
        // An empty list gives "smsto:" and the user picks the recipients.
        Intent groupIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + TextUtils.join(";", phoneList)));

        groupIntent.putExtra("sms_body", "");
        try {
            context.startActivity(groupIntent);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
            showUnsupportedActionModal(context);
        }
    }

    /**
     * Display a map at the supplied address
     *
     * @param context       - View controller to present errors on
     * @param streetAddress - Address to display
     */
    public static void showMap(Context context, String streetAddress) {
        // The address is appended to the URL as given.
        String mapsURL = "https://www.google.com/maps/place/";
        Uri mapUri = Uri.parse(mapsURL + streetAddress);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, mapUri);
        try {
            context.startActivity(mapIntent);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
            showUnsupportedActionModal(context);
        }
    }

    /**
     * Display web browser at the supplied URL
     *
     * @param context - Context used to start the browser
     * @param urlStr  - URL to display
     */
    public static void showURL(Context context, String urlStr) {
        Intent URLIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlStr));
        URLIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(URLIntent);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
            showUnsupportedActionModal(context);
        }
    }

    /**
     * Tries to open the app store. If the market appstore is not installed on the
     * Device then open Google Play store in web browser
     *
     * @param context - Context used to start the store
     */
    public void openAppStore(Context context) {
        // Instance method, unlike the rest of the class. The market: scheme needs a store app, so
        // the web page is the fallback.
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    /**
     * Add a 1 hour all-day calendar event to the native calendar starting at the input time
     *
     * @param context    - Context used to start the calendar
     * @param eventTitle - Title for the event to display in the calendar
     * @param startDate  - Date of the event
     * @param _repeats   - If this event repeats
     * @param _freq      - frequency of the repeated event
     */
    public static void addCalendarEvent(Context context, String eventTitle, Date startDate,
                                        boolean _repeats, CalendarFrequency _freq) {

        // Always all-day. The one-hour span comes from openCalendar.
        openCalendar(context, eventTitle, startDate, true, _repeats, _freq);
    }

    /*
    Opens the calendar editor with a one hour event starting at startDate (now if null).
     */
    public static void openCalendar(Context context, String eventTitle, Date startDate,
                                    boolean allDay, boolean _repeats, CalendarFrequency _freq) {
        Calendar cal = Calendar.getInstance();
        if (startDate != null) {
            cal.setTime(startDate);
        }
        Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setType("vnd.android.cursor.item/event");
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, cal.getTimeInMillis());
        intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, allDay);
        if (_repeats) {
            // _freq must be non-null when _repeats is true. e.g. Weekly gives "FREQ=WEEKLY".
            intent.putExtra("rrule", "FREQ=" + _freq.value);
        }
        // 60 * 60 * 1000 = 3,600,000 ms, so the event ends one hour after it begins.
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, cal.getTimeInMillis() + 60 * 60 * 1000);
        intent.putExtra(CalendarContract.Events.TITLE, eventTitle);

        context.startActivity(intent);
    }

    public static Intent showImagePicker(Fragment fragment, String imgPath){
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType(imgPath);
        fragment.startActivityForResult(photoPickerIntent, SELECT_PHOTO);
        return photoPickerIntent;
    }

    /**
     * Clicks do nothing when text is null or empty. URL opens text in the browser, EMAIL addresses
     * a mail to it, and MAP and PHONE use it as the address or number.
     */
    public static void makeAutoLink(final Context context, View view, final String text, final AutoLinkType type) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (text != null && !text.equals("")) {
                    switch (type) {
                        case URL:
                            EMIntentUtils.showURL(context, text);
                            break;
                        case MAP:
                            EMIntentUtils.showMap(context, text);
                            break;
                        case PHONE:
                            EMIntentUtils.showPhone(context, text);
                            break;
                        case EMAIL:
                            EMIntentUtils.showEmail(context, "Send Email", "", text);
                            break;
                    }
                }
            }
        });
    }

    public enum AutoLinkType {
        URL,
        PHONE,
        MAP,
        EMAIL
    }
}
