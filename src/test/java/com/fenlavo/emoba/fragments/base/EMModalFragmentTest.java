/*
 * Checks that an EMModalFragment added to the modal container shows a content view and a toolbar
 * title that are set only after it was added.
 */
package com.fenlavo.emoba.fragments.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.activities.EMBaseActivityTest.ConfigActivity;
import com.fenlavo.emoba.services.EMFragManager;
import com.fenlavo.emoba.widgets.toolbar.TBOptions;
import com.fenlavo.emoba.widgets.toolbar.TBTitleOptions;
import com.fenlavo.emoba.widgets.toolbar.TBTool;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EMModalFragmentTest {

    @Test
    public void aModalShowsItsToolbarTitleAndContentOverThePage() {
        ConfigActivity activity = Robolectric.setupActivity(ConfigActivity.class);
        EMModalFragment modal = new EMModalFragment();
        // The content and toolbar are set after this add, so the modal applies them to a view
        // already in place.
        EMFragManager.get(activity).addFragment(R.id.modalFragmentContainer, modal);

        TextView body = new TextView(activity);
        body.setText("Modal body");
        modal.setContentView(body);
        // Two empty tool lists, plus title options with two colour resources and the title text
        // the assertions look for.
        modal.setupToolbar(new TBOptions(new ArrayList<TBTool>(), new ArrayList<TBTool>(),
                new TBTitleOptions(R.color.white, R.color.colorPrimary, "Modal title")));

        assertTrue(body.isShown());
        // The title is looked up inside the modal's own view.
        TextView title = (TextView) modal.getView().findViewById(R.id.txtTitle);
        assertEquals("Modal title", title.getText().toString());
        assertTrue(title.isShown());
    }
}
