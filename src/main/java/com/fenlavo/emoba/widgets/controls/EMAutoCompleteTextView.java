/*
 * Text field that offers the device owner's profile e-mail addresses as completions and checks its
 * own content on demand. init reads the typeface, required flag, friendly name and length limits
 * from XML attributes, makes Enter drop focus, and starts a loader on the context, which must be
 * an Activity. The loader callbacks query the profile's e-mail rows and feed the addresses into a
 * dropdown adapter. isValid runs the required check and then validate's e-mail and length checks,
 * showing or clearing the error on the field through setError.
 */
package com.fenlavo.emoba.widgets.controls;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.utils.EMFontUtils;
import com.fenlavo.emoba.utils.EMValidation;

import java.util.ArrayList;
import java.util.List;

/**
 * Auto-complete text field that suggests the device owner's e-mail addresses
 * and supports simple validation.
 */
public class EMAutoCompleteTextView extends AppCompatAutoCompleteTextView
        implements LoaderManager.LoaderCallbacks<Cursor> {

    public boolean isRequired = false;
    private String friendlyFieldName = "This field";
    private Integer minLength = null;
    private Integer maxLength = null;
    /**
     * Fixed to Email, since nothing in this class changes it, so validate always runs the e-mail
     * check.
     */
    private EMEditText.FieldType fieldType = EMEditText.FieldType.Email;
    /**
     * When false, a failing isValid clears the error instead of showing it; setValidationMessage
     * ignores this flag.
     */
    private boolean showValidationError = true;
    private String customValidationErrorMessage = null;
    /**
     * Message that drawValidationError shows; it is set by the failing check or by
     * setValidationMessage.
     */
    private String currentValidationErrorMessage = null;

    /**
     * Constructor
     *
     * @param context
     */
    public EMAutoCompleteTextView(Context context) {
        super(context);
        init(this, null, 0);
    }

    /**
     * {@inheritDoc}
     */
    public EMAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(this, attrs, 0);
    }

    /**
     * {@inheritDoc}
     */
    public EMAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(this, attrs, defStyle);
    }

    /**
     * Set the initial Typeface value and validation
     * logic given after parsing the passed-in attributes.
     *
     * @param view
     * @param attrs
     * @param defStyle
     */
    protected void init(TextView view, AttributeSet attrs, int defStyle) {


        if (attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(
                    attrs, R.styleable.EMAutoCompleteTextView,
                    defStyle, 0);

            String typeface = a.getString(R.styleable.EMAutoCompleteTextView_typeface);
            isRequired = a.getBoolean(R.styleable.EMAutoCompleteTextView_isRequired, false);
            String fieldName = a.getString(R.styleable.EMAutoCompleteTextView_friendlyFieldName);
            if (fieldName != null) friendlyFieldName = fieldName;
            // A limit of 0, which is also the default when the attribute is absent, means no limit
            // and is stored as null.
            minLength = a.getInteger(R.styleable.EMAutoCompleteTextView_minLength, 0);
            if (minLength == 0) minLength = null;
            maxLength = a.getInteger(R.styleable.EMAutoCompleteTextView_maxLength, 0);
            if (maxLength == 0) maxLength = null;

            // Returns the TypedArray to the framework once every attribute has been read; it must
            // not be used after this.
            a.recycle();

            EMFontUtils.setTypeface(view, typeface);
        }

        // Enter drops focus and is consumed; every other key passes through to normal handling.
        setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(android.view.View v, int keyCode, KeyEvent event) {
                boolean processed = false;
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER:
                        clearFocus();
                        processed = true;

                        break;

                    default:
                        break;
                }

                return processed;
            }

        });

        // Keyed by the view's id, so each field of a layout gets its own loader and results.
        ((Activity)getContext()).getLoaderManager().initLoader(getId(), null, this);
    }


    @Override
    public void setBackgroundColor(int color) {
        // Tints the existing background rather than replacing it. The multiply factor of zero
        // removes the drawable's own red, green and blue, and the add term puts color in their
        // place, so a pixel of (200, 100, 50) with color 0x336699 becomes (0x33, 0x66, 0x99).
        // mutate keeps the change off other views that share the same drawable state. With no
        // background, nothing happens.
        if (getBackground() != null) {
            Drawable background = getBackground();
            ColorFilter filter = new LightingColorFilter(0xFF000000, color);
            background.mutate().setColorFilter(filter);
            setBackground(background);
        }
    }

    /**
     * Check the Typeface attribute set and use the logic in EMFontUtils to assign it
     *
     * @param typeface
     */
    public void setTypeface(String typeface) {
        EMFontUtils.setTypeface(this, typeface);
    }

    /*
     * Auto Complete stuff
     */
    private interface ProfileQuery {
        /**
         * ADDRESS and IS_PRIMARY are column positions in this projection and must follow its
         * order.
         */
        String[] PROJECTION = {
                ContactsContract.CommonDataKinds.Email.ADDRESS,
                ContactsContract.CommonDataKinds.Email.IS_PRIMARY,
        };

        int ADDRESS = 0;
        int IS_PRIMARY = 1;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Uses the same query for every loader id; the selection limits the owner's profile data
        // rows to e-mail entries.
        return new CursorLoader(getContext(),
                Uri.withAppendedPath(ContactsContract.Profile.CONTENT_URI,
                        ContactsContract.Contacts.Data.CONTENT_DIRECTORY), ProfileQuery.PROJECTION,

                ContactsContract.Contacts.Data.MIMETYPE +
                        " = ?", new String[]{ContactsContract.CommonDataKinds.Email
                        .CONTENT_ITEM_TYPE},

                // Show primary email addresses first. Note that there won't be
                // a primary email address if the user hasn't specified one.
                ContactsContract.Contacts.Data.IS_PRIMARY + " DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
        List<String> emails = new ArrayList<>();
        // On an empty cursor, moveToFirst leaves it after the last row, so the loop adds nothing
        // and the adapter offers no suggestions.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            emails.add(cursor.getString(ProfileQuery.ADDRESS));
            cursor.moveToNext();
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, emails);
        // Replaces any previous adapter, so each finished load shows only the latest addresses.
        setAdapter(adapter);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> cursorLoader) {

    }

    public boolean isValid() {
        // Clears the previous error before checking, so each call reports only its own result.
        clearFocus();

        dismissValidationError();
        boolean hasValidationPassed = true;

        // An empty required field fails without running validate; a filled or optional field goes
        // through the e-mail and length checks.
        if (isRequired && !EMValidation.getInstance().fieldHasValue(this)) {
            //Check for Required fields
            hasValidationPassed = false;
            currentValidationErrorMessage = friendlyFieldName + " is required.";
        } else {
            hasValidationPassed = validate();
        }

        // A failure with showValidationError off lands in the else branch and clears the error,
        // yet still returns false.
        if (!hasValidationPassed && showValidationError) {
            drawValidationError();
        } else {
            clearValidationError();
        }

        return hasValidationPassed;
    }

    /**
     * Remove any error messages
     */
    private void clearValidationError() {
        this.setError(null);
    }

    /**
     * Show the current validation error message
     */
    private void drawValidationError() {
        this.setError(currentValidationErrorMessage);
    }

    /**
     * Set the error message based on the field validation
     */
    private boolean validate() {
        boolean hasValidationPassed = true;

        switch (fieldType) {
            case Email:
                hasValidationPassed = EMValidation.getInstance().fieldHasValidEmail(this);
                if (!hasValidationPassed)
                    currentValidationErrorMessage = "This is not a valid e-mail address.";
                break;
            default:
                break;
        }

        // Length limits are checked only once the e-mail check passes; with maxLength 20, a
        // 21-character address fails, while a length equal to either limit passes.
        if (hasValidationPassed) {
            if (minLength != null && getText().length() < minLength &&
                    maxLength != null && getText().length() > maxLength) {
                hasValidationPassed = false;
                currentValidationErrorMessage = friendlyFieldName + " must be between " + minLength + " and " + maxLength + " characters.";
            } else if (minLength != null && getText().length() < minLength) {
                hasValidationPassed = false;
                currentValidationErrorMessage = friendlyFieldName + " must be greater than " + minLength + " characters.";
            } else if (maxLength != null && getText().length() > maxLength) {
                hasValidationPassed = false;
                currentValidationErrorMessage = friendlyFieldName + " must be less than " + maxLength + " characters.";
            }
        }

        return hasValidationPassed;
    }

    /**
     * Shows the message right away, whatever showValidationError says; a later isValid call clears
     * or replaces it.
     */
    public void setValidationMessage(String message) {
        currentValidationErrorMessage = message;
        drawValidationError();
    }

    public void dismissValidationError() {
        clearValidationError();
    }
}
