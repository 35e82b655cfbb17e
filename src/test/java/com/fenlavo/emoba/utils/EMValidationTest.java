/*
 * Checks the field validators on an EditText and the character-class checks on plain strings.
 */
package com.fenlavo.emoba.utils;

import static org.junit.Assert.assertEquals;

import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EMValidationTest {

    @Test
    public void emailAndPasswordRulesApplyToTheTrimmedFieldText() {
        EditText field = new EditText(Robolectric.setupActivity(AppCompatActivity.class));
        EMValidation validation = EMValidation.getInstance();
        StringBuilder out = new StringBuilder();
        // Each input appends three marks: v for has value, e for valid email, p for valid
        // password. Whitespace alone counts as empty, surrounding spaces do not spoil an email,
        // demo@example fails, and of the passwords only Camera#2024 passes, while Camera2024 and
        // Ca#1 fail.
        for (String text : new String[]{"  ", " demo@example.com ", "demo@example", "Camera#2024", "Camera2024", "Ca#1"}) {
            field.setText(text);
            out.append(validation.fieldHasValue(field) ? "v" : "-").append(validation.fieldHasValidEmail(field) ? "e" : "-")
                    .append(validation.fieldHasValidPassword(field) ? "p " : "- ");
        }
        assertEquals("--- ve- v-- v-p v-- v-- ", out.toString());
        // The accented ë counts as alphabetic but a space or a digit does not; the spaced variant
        // accepts spaces, and a leading zero is still numeric.
        assertEquals("true false true true true false", validation.isAlphabetic("Zoë") + " " + validation.isAlphabetic("Zoe 2")
                + " " + validation.isAlphabeticWithSaces("Back Yard") + " " + validation.isAlphaNumeric("cam2")
                + " " + validation.isNumeric("0123") + " " + validation.isNumeric("12a"));
    }
}
