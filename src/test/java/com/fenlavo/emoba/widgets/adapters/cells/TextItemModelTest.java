/*
 * Checks that BaseArrayAdapter builds and binds a row for each legacy cell model: a text model
 * gives a bare TextView, and a drawable model gives an ImageView that shows a toast with its label
 * when clicked. An edit-text model gives a labelled field with a hint, and a spacer model gives a
 * view whose height is its dp value in pixels.
 */
package com.fenlavo.emoba.widgets.adapters.cells;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.widgets.adapters.BaseArrayAdapter;
import com.fenlavo.emoba.widgets.adapters.models.ListItemModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The legacy cells (text, drawable, edit text, spacer) in a BaseArrayAdapter. */
@RunWith(RobolectricTestRunner.class)
public class TextItemModelTest {

    @Test
    public void eachLegacyCellShowsItsModel() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        ListView list = new ListView(activity);
        List<ListItemModel> models = Arrays.asList(new TextItemModel("Front Door"), new TextItemModel("Garage"),
                new DrawableItemModel("Armed", R.drawable.armed_icon), new EditTextItemModel("Name", "Your name"),
                new SpacerItemModel(20));
        BaseArrayAdapter adapter = new BaseArrayAdapter(null, activity, models);

        View text = adapter.getView(0, null, list);
        assertEquals("Front Door", ((TextView) text).getText().toString());
        // The Front Door view is passed as the recycled view for position 1, and the view returned
        // shows Garage.
        assertEquals("Garage", ((TextView) adapter.getView(1, text, list)).getText().toString());

        ImageView image = (ImageView) adapter.getView(2, null, list);
        // The shadow records the resource id the drawable was created from, so the image is
        // checked by id rather than by pixels.
        assertEquals(R.drawable.armed_icon, shadowOf(image.getDrawable()).getCreatedFromResId());
        image.performClick();
        // The click toast is the text Image Clicked: followed by the model's label.
        assertEquals("Image Clicked: Armed", ShadowToast.getTextOfLatestToast());

        View edit = adapter.getView(3, null, list);
        assertEquals("Name", ((TextView) edit.findViewById(R.id.itemLabel)).getText().toString());
        assertEquals("Your name", ((TextView) edit.findViewById(R.id.editText)).getHint().toString());

        View spacer = adapter.getView(4, null, list);
        // 20 dp times the display density, rounded, gives the spacer's layout height in pixels.
        assertEquals(Math.round(20 * activity.getResources().getDisplayMetrics().density),
                spacer.getLayoutParams().height);
    }
}
