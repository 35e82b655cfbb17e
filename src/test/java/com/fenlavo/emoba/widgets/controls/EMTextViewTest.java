/*
 * Robolectric checks that the font-aware text view and button apply a font named by the typeface
 * attribute, and that the expandable list can be built from a layout. Views are made through
 * LayoutInflater.createView, which calls the Context and AttributeSet constructor as inflation
 * does. assertSame requires EMFontUtils and the views to end up with one Typeface instance per
 * font name.
 */
package com.fenlavo.emoba.widgets.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.utils.EMFontUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Views a layout names by class: the font-aware EMTextView and EMButton, EmExpandableListView. */
@RunWith(RobolectricTestRunner.class)
public class EMTextViewTest {
    /**
     * JUnit makes a new instance for each case, so every case gets its own activity.
     */
    private final AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);

    /**
     * A null prefix means the full class name is used as given, and only the typeface attribute is
     * supplied.
     */
    private View inflate(Class<? extends View> type, String typeface) throws Exception {
        return LayoutInflater.from(activity).createView(type.getName(), null, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.typeface, typeface).build());
    }

    @Test
    public void theTypefaceAttributeLoadsTheNamedFontFromAssets() throws Exception {
        Typeface mono = EMFontUtils.getTypeface(activity, "DejaVuSansMono", Typeface.NORMAL);

        EMTextView label = (EMTextView) inflate(EMTextView.class, "DejaVuSansMono");
        assertSame(mono, label.getTypeface());
        EMButton button = (EMButton) inflate(EMButton.class, "DejaVuSansMono");
        assertSame(mono, button.getTypeface());

        // A button built in code does not get the font until setTypeface is called with its name.
        EMButton plain = new EMButton(activity);
        assertTrue(mono != plain.getTypeface());
        plain.setTypeface("DejaVuSansMono");
        assertSame(mono, plain.getTypeface());
    }

    @Test
    public void theExpandableListInflates() throws Exception {
        View list = LayoutInflater.from(activity).createView(EmExpandableListView.class.getName(), null,
                Robolectric.buildAttributeSet().build());
        assertEquals(EmExpandableListView.class, list.getClass());
    }
}
