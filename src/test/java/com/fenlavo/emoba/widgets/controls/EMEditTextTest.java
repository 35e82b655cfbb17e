/*
 * Robolectric checks of the app's form controls, each building a view on a fresh activity, driving
 * it the way a user or a layout would, and reading back what it shows. Text fields get text and
 * then isValid, and the message left in getError is compared word for word. Other cases cover the
 * options builder, the swap between valid and error icons, e-mail suggestions fed by a fake
 * profile provider, the search field's clear icon and the spinner adapter's placeholder row. Views
 * share no state across cases because setUp makes a new activity each time.
 */
package com.fenlavo.emoba.widgets.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.activities.EMNavigationDrawerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The form fields: EMEditText, EMAutoCompleteTextView, ClearableEditText, EMSpinnerAdapter. */
@RunWith(RobolectricTestRunner.class)
public class EMEditTextTest {
    /**
     * Context for every view here, replaced before each case so no view outlives its case.
     */
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(AppCompatActivity.class);
    }

    /**
     * Builds a field the way layout inflation would, from the given attributes, then seeds its
     * text; callers pass "" and set real values through check.
     */
    private EMEditText field(AttributeSet attrs, String text) {
        EMEditText field = new EMEditText(activity, attrs);
        field.setText(text);
        return field;
    }

    /**
     * Sets the text before validating, so each result covers exactly the string given. Returns
     * null for a valid field and otherwise the message isValid stored as the error, which keeps
     * every assertion a single string comparison.
     */
    private static String check(EMEditText field, String text) {
        field.setText(text);
        return field.isValid() ? null : field.getError().toString();
    }

    @Test
    public void aRequiredEmailFieldFromXmlShowsWhatIsWrong() {
        EMEditText email = field(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.isRequired, "true")
                .addAttribute(R.attr.friendlyFieldName, "Email")
                .addAttribute(android.R.attr.inputType, "textEmailAddress").build(), "");

        // A lone space is reported as missing rather than as a bad address, so whitespace-only
        // text counts as empty for the required rule.
        assertEquals("Email is required.", check(email, " "));
        // The domain has no dot-separated suffix and fails the address rule; the next line's full
        // address passes.
        assertEquals("Email address is not valid.", check(email, "bob@example"));
        assertNull(check(email, "bob@example.com"));
        // A passing check also clears the error message left by the failures above.
        assertNull(email.getError());
        // isRequired is a plain field, so changing it affects the next validation without
        // rebuilding the view.
        email.isRequired = false;
        assertNull("optional and empty", check(email, ""));
    }

    @Test
    public void lengthAndCharacterRulesReportEachFailure() {
        EMEditText pin = field(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.friendlyFieldName, "PIN")
                .addAttribute(R.attr.isNumeric, "true")
                .addAttribute(R.attr.minLength, "3")
                .addAttribute(R.attr.maxLength, "5").build(), "");

        // An empty optional field skips every other rule, including the minimum length of 3.
        assertNull("optional and empty", check(pin, ""));
        // Each rule has its own message: "12" has 2 characters (below 3) and "123456" has 6 (above
        // 5).
        assertEquals("PIN must be at least 3 characters.", check(pin, "12"));
        assertEquals("PIN must be at most 5 characters.", check(pin, "123456"));
        // "12a4" has 4 characters, within 3 to 5, so only the digits-only rule fails.
        assertEquals("PIN must only contain numbers.", check(pin, "12a4"));
        assertNull(check(pin, "1234"));
    }

    @Test
    public void passwordRegexAndCallbackRules() {
        EMEditText password = new EMEditText(activity);
        password.setFriendlyFieldName("Password");
        password.setFieldType(EMEditText.FieldType.Password);
        // "secret" is 6 characters with no upper case, digit or symbol. "Secret-7" is 8 characters
        // and has all three, so it passes.
        assertEquals("Password must be at least 7 characters long and include at least 1 of each of"
                + " the following: upper case, number, special character", check(password, "secret"));
        assertNull(check(password, "Secret-7"));

        EMEditText code = new EMEditText(activity);
        code.setFriendlyFieldName("Code");
        // The given message is prefixed with the friendly name to form "Code must look like
        // AB12."; lower-case "ab12" misses the [A-Z]{2} part of the pattern.
        code.setCustomValidationRegex("[A-Z]{2}\\d+", "must look like AB12.");
        assertEquals("Code must look like AB12.", check(code, "ab12"));
        assertNull(check(code, "AB12"));

        // "AB12" matches the regex but the callback rejects it, and the callback's message appears
        // as given, with no field name in front.
        code.setCustomValidationCallback(value -> value.equals("AB99"), "Unknown code.", false);
        assertEquals("Unknown code.", check(code, "AB12"));
        assertNull(check(code, "AB99"));
        code.isRequired = true;
        // This callback would accept "" because it only rejects "AB12". The required rule still
        // reports the empty field, so it wins over the callback.
        code.setCustomValidationCallback(value -> !value.equals("AB12"), "Unknown code.", false);
        assertEquals("Code is required.", check(code, ""));
    }

    @Test
    public void theFormBuilderOptionsAreApplied() {
        EMEditText field = new EMEditText(activity);
        List<String> seen = new ArrayList<>();
        // The options builder is an inner class, so it is made through the field it will configure
        // and applied with setupFromBuilder.
        EMEditText.EditTextOptionsBuilder builder = field.new EditTextOptionsBuilder();
        builder.setFieldName("Work email");
        builder.setFieldType(EMEditText.FieldType.Email);
        builder.setValidateOnTextChange(true);
        builder.setInputFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        builder.setTextWatcher(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) {}
            public void onTextChanged(CharSequence s, int a, int b, int c) {}
            public void afterTextChanged(Editable s) { seen.add(s.toString()); }
        });
        field.setupFromBuilder(builder);

        field.setText("amy@home.example");
        assertEquals("amy@home.e", field.getText().toString());
        assertEquals("[amy@home.e]", seen.toString());
        assertEquals("Email address is not valid.", field.getError().toString());
        assertEquals("Work email", field.getFriendlyFieldName());
        // Nine characters pass the filter untouched, and validating on change clears the earlier
        // error.
        field.setText("amy@ab.io");
        assertNull(field.getError());
    }

    @Test
    public void theErrorIconStaysAfterAFailedCheck() {
        EMEditText field = new EMEditText(activity);
        field.isRequired = true;
        Drawable valid = activity.getDrawable(R.drawable.armed_icon);
        Drawable error = activity.getDrawable(R.drawable.close_icon);
        // Gives both drawables a 20 by 20 size so they can sit in the compound drawable slots.
        valid.setBounds(0, 0, 20, 20);
        error.setBounds(0, 0, 20, 20);
        field.setValidIcon(valid);
        field.setErrorIcon(error);
        // With a drawable padding the text view keeps its drawables' state across a clear.
        field.setCompoundDrawablePadding(8);
        // Attaching the field to the activity's window lets work it posts run when the main looper
        // idles.
        activity.setContentView(field);
        field.setText("x");
        assertTrue(field.isValid());
        // Index 2 of getCompoundDrawables is the right-hand slot, where both icons go.
        assertSame(valid, field.getCompoundDrawables()[2]);
        field.setText("");
        assertFalse(field.isValid());
        // Pending main-thread work runs both before and after the call, so the assertions see the
        // settled state. The error icon must still be there afterwards, and the padding of 8 must
        // be unchanged.
        shadowOf(Looper.getMainLooper()).idle();
        field.displayValidationErrorIcon();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(error, field.getCompoundDrawables()[2]);
        assertEquals(8, field.getCompoundDrawablePadding());
    }

    /** Robolectric's content resolver plays the device's profile with two e-mail addresses. */
    public static class Profile extends android.content.ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Answers profile URIs with two rows and any other URI with an empty cursor.
         * MatrixCursor.addRow rejects rows whose length differs from the projection, so callers
         * must ask for exactly two columns, the address first.
         */
        @Override public Cursor query(Uri uri, String[] projection, String sel, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            if (uri.toString().startsWith(ContactsContract.Profile.CONTENT_URI.toString())) {
                c.addRow(new Object[]{"owner@home.example", 1});
                c.addRow(new Object[]{"owner@work.example", 0});
            }
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, android.content.ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void autoCompleteSuggestsTheOwnersEmailsAndValidates() throws InterruptedException {
        // Registers the fake under the contacts authority, so the view's profile query reaches it
        // instead of a real contacts store.
        Robolectric.setupContentProvider(Profile.class, ContactsContract.AUTHORITY);
        EMAutoCompleteTextView email = new EMAutoCompleteTextView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.isRequired, "true")
                .addAttribute(R.attr.friendlyFieldName, "E-mail")
                .addAttribute(R.attr.maxLength, "20").build());
        // The adapter arrives through posted work, so the loop idles the main looper and sleeps up
        // to 100 times, about one second, until it appears.
        for (int i = 0; i < 100 && email.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        ListAdapter suggestions = email.getAdapter();
        // Both profile addresses are offered, in the order the cursor returned them.
        assertEquals(2, suggestions.getCount());
        assertEquals("owner@home.example", suggestions.getItem(0));
        assertEquals("owner@work.example", suggestions.getItem(1));

        // No text was set, so the required rule fails first, and isValid also stores the message
        // as the error.
        assertFalse(email.isValid());
        assertEquals("E-mail is required.", email.getError().toString());
        email.setText("owner@home");
        assertFalse(email.isValid());
        // This view words its address failure differently from EMEditText.
        assertEquals("This is not a valid e-mail address.", email.getError().toString());
        email.setText("owner@far.away.example");
        assertFalse(email.isValid());
        assertEquals("E-mail must be less than 20 characters.", email.getError().toString());
        email.setText("owner@home.example");
        assertTrue(email.isValid());
        assertNull(email.getError());
    }

    @Test
    public void tappingTheSearchFieldsClearIconEmptiesIt() {
        // hasSearchBar is called on the controller's activity before setup, so the search bar
        // exists when the activity is created.
        ActivityController<EMNavigationDrawerActivity> controller = Robolectric.buildActivity(EMNavigationDrawerActivity.class);
        controller.get().hasSearchBar(true);
        EMNavigationDrawerActivity drawer = controller.setup().get();
        // Tapping the search button shows the field, and idling runs whatever that click posted.
        drawer.findViewById(R.id.searchIconBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClearableEditText search = drawer.searchField;
        search.setText("front door");
        int y = search.getHeight() / 2;

        // A tap a quarter of the way across changes nothing. A tap 2 px left of the right padding
        // boundary, next to the clear icon, empties the field.
        tap(search, search.getWidth() / 4, y);
        assertEquals("front door", search.getText().toString());
        tap(search, search.getWidth() - search.getPaddingRight() - 2, y);
        assertEquals("", search.getText().toString());
    }

    /**
     * Sends a complete tap, down then up 50 ms later at the same point, straight to the view, so
     * its own touch handling decides what the tap does.
     */
    private static void tap(android.view.View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void theSpinnerShowsThePlaceholderWithTheErrorIconThenAValidChoice() {
        // With the flag true, item 0 acts as a placeholder. It shows with the first drawable, its
        // drop-down row is hidden, and isValid stays false while it is selected. The second
        // drawable marks a real choice.
        EMSpinnerAdapter adapter = new EMSpinnerAdapter(activity, R.layout.item_spinner,
                new String[]{"Pick a camera", "Front Door", "Back Yard"}, Typeface.MONOSPACE, true,
                R.drawable.close_icon, R.drawable.armed_icon);
        Spinner spinner = new Spinner(activity);
        spinner.setAdapter(adapter);
        // The adapter is also the selection listener, so choosing an item updates its icon and
        // validity.
        spinner.setOnItemSelectedListener(adapter);
        activity.setContentView(spinner);
        shadowOf(Looper.getMainLooper()).idle();

        TextView shown = (TextView) spinner.getSelectedView();
        assertEquals("Pick a camera", shown.getText().toString());
        assertEquals(R.drawable.close_icon, icon(shown));
        assertFalse(adapter.isValid());
        // The placeholder's row is GONE in the list, so it cannot be picked from the drop-down.
        assertEquals(View.GONE, adapter.getDropDownView(0, null, spinner).getVisibility());
        TextView row = (TextView) adapter.getDropDownView(1, null, spinner);
        assertEquals(View.VISIBLE, row.getVisibility());
        assertEquals(Typeface.MONOSPACE, row.getTypeface());

        spinner.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        shown = (TextView) spinner.getSelectedView();
        assertEquals("Back Yard", shown.getText().toString());
        assertEquals(R.drawable.armed_icon, icon(shown));
        assertTrue(adapter.isValid());
        // The four-argument constructor has no placeholder, so a single real item is valid from
        // the start.
        assertTrue("no placeholder", new EMSpinnerAdapter(activity, R.layout.item_spinner,
                new String[]{"Front Door"}, null).isValid());
    }

    /**
     * Returns the resource id the right-hand drawable was loaded from, so it can be compared with
     * R.drawable ids.
     */
    private static int icon(TextView view) {
        return shadowOf(view.getCompoundDrawables()[2]).getCreatedFromResId();
    }
}
