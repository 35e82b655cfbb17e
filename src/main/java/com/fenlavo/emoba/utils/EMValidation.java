package com.fenlavo.emoba.utils;

import android.widget.EditText;

import com.fenlavo.emoba.R;

/**
 * Field and text checks. The email and password rules are the library's emailRegEx and
 * passwordRegEx strings; fields are checked on their trimmed text.
 */
public class EMValidation {
    private static EMValidation instance;

    private EMValidation() {
    }

    public static EMValidation getInstance() {
        if (instance == null) {
            instance = new EMValidation();
        }
        return instance;
    }

    private String trimmedText(EditText field) {
        return field.getText().toString().trim();
    }

    public boolean fieldHasValue(EditText field) {
        return trimmedText(field).length() > 0;
    }

    public boolean fieldHasValidEmail(EditText field) {
        return trimmedText(field).matches(field.getContext().getString(R.string.emailRegEx));
    }

    /**
     * At least 7 characters with at least one upper case letter, one digit and one special
     * character.
     */
    public boolean fieldHasValidPassword(EditText field) {
        return trimmedText(field).matches(field.getContext().getString(R.string.passwordRegEx));
    }

    public boolean isAlphabetic(String text) {
        return text.matches("\\p{L}+");
    }

    public boolean isAlphabeticWithSaces(String text) {
        return text.matches("[\\p{L} ]+");
    }

    public boolean isAlphaNumeric(String text) {
        return text.matches("[\\p{L}0-9]+");
    }

    public boolean isNumeric(String text) {
        return text.matches("[0-9]+");
    }
}
