/*
 * Each test attaches a new EMModalFragment to the activity, passes TBOptions to setupToolbar and
 * finds the ToolBarController in the fragment's view. Tools, title and custom view all use the
 * tapped list as their action, so the assertions read which of them fired and in what order. The
 * font set through the static setupFont is cleared after each test.
 */
package com.fenlavo.emoba.widgets.toolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.fragments.base.EMModalFragment;
import com.fenlavo.emoba.utils.EMFontUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** ToolBarController in the library's modal fragment: tools, title or custom view, shadow, font. */
@RunWith(RobolectricTestRunner.class)
public class ToolBarControllerTest {
    /**
     * A field initialiser, so each test gets its own activity, because JUnit makes a new instance
     * per test.
     */
    private final AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
    private final List<Object> tapped = new ArrayList<>();

    private ToolBarController toolbar(TBOptions options) {
        EMModalFragment modal = new EMModalFragment();
        // commitNow attaches the fragment synchronously, so getView is non-null two lines below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, modal).commitNow();
        modal.setupToolbar(options);
        return modal.getView().findViewById(R.id.modalToolbarController);
    }

    private static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @After
    public void resetFont() {
        // setupFont is static, so it is cleared with null to keep later tests on the default font.
        ToolBarController.setupFont(null);
    }

    @Test
    public void toolsTitleShadowAndFontAreShownAndTheToolsFire() {
        // The size 20 is scaled by scaledDensity, as the title size assertion shows.
        ToolBarController.setupFont("DejaVuSansMono", 20, Typeface.NORMAL);
        TBTool back = new TBTool(TBOptions.ToolType.IconTextBtn, R.drawable.back_arrow, "Back", Color.WHITE, tapped::add);
        TBTool save = new TBTool(TBOptions.ToolType.TextBtn, "Save", Color.YELLOW, tapped::add);
        // With the trailing false, Share shows the grey #6b6c6d text instead of yellow, and
        // clicking it does not fire its action.
        TBTool off = new TBTool(TBOptions.ToolType.TextBtn, "Share", Color.YELLOW, tapped::add, false);
        // An icon tool with a null colour still shows its label.
        TBTool close = new TBTool(TBOptions.ToolType.IconTextBtn, R.drawable.back_arrow, "Close", null, tapped::add);
        TBOptions options = new TBOptions(Arrays.asList(back, close), Arrays.asList(save, off),
                new TBTitleOptions(R.color.white, Color.BLUE, "Settings", tapped::add), new TBShadowOptions(true));
        options.showSearch = true;
        ToolBarController bar = toolbar(options);

        ViewGroup left = bar.findViewById(R.id.leftToolbar);
        ViewGroup right = bar.findViewById(R.id.rightToolbar);
        assertEquals("Back", ((TextView) left.getChildAt(0).findViewById(R.id.btnText)).getText().toString());
        assertEquals("an icon tool with no colour", "Close",
                ((TextView) left.getChildAt(1).findViewById(R.id.btnText)).getText().toString());
        TextView share = right.getChildAt(1).findViewById(R.id.btnText);
        assertEquals(Color.parseColor("#6b6c6d"), share.getCurrentTextColor());
        left.getChildAt(0).performClick();
        right.getChildAt(0).performClick();
        right.getChildAt(1).performClick();
        // Back and Save each pass their own TBTool to the action; Share is absent from the list.
        assertEquals(Arrays.asList(back, save), tapped);

        assertEquals("Settings", bar.txtTitle.getText().toString());
        assertEquals(Color.WHITE, bar.txtTitle.getCurrentTextColor());
        assertSame(EMFontUtils.getTypeface(activity, "DejaVuSansMono", Typeface.NORMAL), bar.txtTitle.getTypeface());
        assertEquals(20 * activity.getResources().getDisplayMetrics().scaledDensity, bar.txtTitle.getTextSize(), 0.1f);
        bar.txtTitle.performClick();
        // The title's action receives the title TextView.
        assertSame(bar.txtTitle, tapped.get(2));

        assertEquals(View.VISIBLE, bar.findViewById(R.id.shadowView).getVisibility());
        assertEquals(Color.BLUE, background(bar.findViewById(R.id.toolbarContainerView)));
        // The title options' background colour goes on toolbarContainerView, while the controller
        // itself stays transparent.
        assertEquals(Color.TRANSPARENT, background(bar));
        assertEquals(View.VISIBLE, bar.searchField.getVisibility());
    }

    /**
     * A TBTitleOptions built from a view places that view in the customView holder, and the
     * holder's click passes the holder, not the custom view, to the action. With no shadow options
     * the shadow view is GONE and the controller's background is the black colour resource.
     */
    @Test
    public void aCustomTitleViewReplacesTheTitleAndFiresItsAction() {
        TextView custom = new TextView(activity);
        custom.setText("All cameras");
        ToolBarController bar = toolbar(new TBOptions(Collections.emptyList(), Collections.emptyList(),
                new TBTitleOptions(custom, tapped::add)));

        ViewGroup holder = bar.findViewById(R.id.customView);
        assertEquals(View.VISIBLE, holder.getVisibility());
        assertSame(custom, holder.getChildAt(0));
        holder.performClick();
        assertEquals(Arrays.asList(holder), tapped);
        assertEquals(View.GONE, bar.findViewById(R.id.shadowView).getVisibility());
        assertEquals(activity.getResources().getColor(R.color.black), background(bar));
    }
}
