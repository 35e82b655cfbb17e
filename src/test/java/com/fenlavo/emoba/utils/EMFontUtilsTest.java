/*
 * Checks how the font helper builds an assets path from the family name, the weight and the static
 * extension, by catching the failure raised for the missing asset and reading the path from its
 * message. A null family leaves the view's typeface unchanged.
 */
package com.fenlavo.emoba.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.graphics.Typeface;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** No code or layout names a font and the assets hold none: a named font is looked up and missed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EMFontUtilsTest {

    /**
     * fontExt is static, so resetting it after each test keeps the .otf setting from reaching
     * other tests.
     */
    @After
    public void tearDown() {
        EMFontUtils.fontExt = null;
    }

    /**
     * Returns the message from its first fonts/ onwards, so the path is compared without whatever
     * text precedes it.
     */
    private static String missedPath(TextView view, int weight) {
        try {
            EMFontUtils.setTypeface(view, "Brand", weight);
            fail("a font that the assets lack was loaded");
            return null;
        } catch (RuntimeException e) {
            return e.getMessage().substring(e.getMessage().indexOf("fonts/"));
        }
    }

    @Test
    public void aFontIsLookedUpInAssetsFontsByNameStyleAndExtension() {
        TextView view = new TextView(Robolectric.setupActivity(AppCompatActivity.class));
        Typeface shown = view.getTypeface();
        assertEquals("fonts/Brand-Regular.ttf", missedPath(view, Typeface.NORMAL));
        assertEquals("fonts/Brand-Bold.ttf", missedPath(view, Typeface.BOLD));
        // With fontExt null the suffix is .ttf; setting it replaces the suffix, and the
        // bold-italic weight maps to BoldItalic.
        EMFontUtils.fontExt = ".otf";
        assertEquals("fonts/Brand-BoldItalic.otf", missedPath(view, Typeface.BOLD_ITALIC));
        EMFontUtils.setTypeface(view, null);
        assertSame(shown, view.getTypeface());
    }
}
