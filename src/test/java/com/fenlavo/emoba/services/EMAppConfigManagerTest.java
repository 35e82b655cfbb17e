/*
 * Checks that the JSON config ConfigActivity loads, CONFIG or a variant passed through
 * ConfigActivity.with, reaches the routes, the root fragment, the database and preferences names,
 * dialog animations and the busy indicator's colours. The dialog animation type and the indicator
 * theme outlive one activity. tearDown therefore resets both after each test, so configured values
 * cannot leak into the next one.
 */
package com.fenlavo.emoba.services;

import static com.fenlavo.emoba.activities.EMBaseActivityTest.ConfigActivity.CONFIG;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.activities.EMBaseActivityTest.ConfigActivity;
import com.fenlavo.emoba.fragments.ActivityIndicatorFragment;
import com.fenlavo.emoba.fragments.base.HomeFragment;
import com.fenlavo.emoba.utils.EMPrefs;
import com.fenlavo.emoba.widgets.modals.EMDialog;
import com.fenlavo.emoba.widgets.modals.enums.EMDialogAnimType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EMAppConfigManagerTest {

    @After
    public void tearDown() {
        // Clears the indicator colours a config applied.
        ActivityIndicatorFragment.resetToDefaultTheme();
        // The built style is discarded; building with Glide only resets the shared animation type
        // for later dialogs.
        new EMDialog.EMDialogStyleBuilder().setAnimType(EMDialogAnimType.Glide).build();
    }

    /**
     * Builds and shows a warning dialog, then returns its window's animation style resource for
     * comparison with R.style ids.
     */
    private static int dialogAnimations(ConfigActivity activity) {
        EMDialog dialog = new EMDialog.EMDialogBuilder(activity, EMDialog.ModalType.Warning).setTitle("Title").setMsg("Message").build();
        dialog.show();
        assertTrue(dialog.getDialog().isShowing());
        return dialog.getDialog().getWindow().getAttributes().windowAnimations;
    }

    @Test
    public void theCallersConfigGivesRoutesTheRootTheDatabaseAndThePreferences() {
        ConfigActivity activity = Robolectric.setupActivity(ConfigActivity.class);

        // The config's "detail" route points at the DetailFragment class by its full name.
        assertEquals("com.fenlavo.emoba.fragments.base.DetailFragment",
                EMAppConfigManager.getInstance().getAppConfig().routes.get("detail").getFragmentPath());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof HomeFragment);
        // Opening the database sets m_db; its path ends in the database name from the config.
        EMDatabase.get(activity);
        assertTrue(EMDatabase.m_db.getPath(), EMDatabase.m_db.getPath().endsWith("/emoba_config_test"));
        // commit writes at once, so the value can be read back from the preferences file named in
        // the config.
        EMPrefs.get(activity).getPreferences().edit().putString("k", "v").commit();
        assertEquals("v", activity.getSharedPreferences("emoba_config_prefs", 0).getString("k", null));
    }

    @Test
    public void theConfiguredStylesReachDialogsAndTheBusyIndicator() {
        ConfigActivity activity = Robolectric.setupActivity(ConfigActivity.class);
        // The config's "animationType": "Fade" selects FadeDialogAnim.
        assertEquals(R.style.FadeDialogAnim, dialogAnimations(activity));

        // The indicator is added with no colours set on it, so the veil and box colours come from
        // the config's theme.
        activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.modalFragmentContainer, new ActivityIndicatorFragment()).commitNow();
        View veil = activity.getSupportFragmentManager().findFragmentById(R.id.modalFragmentContainer).getView();
        assertEquals(Color.parseColor("#112233"), ((ColorDrawable) veil.getBackground()).getColor());
        LayerDrawable layers = (LayerDrawable) veil.findViewById(R.id.indicatorBackground).getBackground();
        assertEquals(Color.parseColor("#224466"),
                ((GradientDrawable) layers.findDrawableByLayerId(R.id.background)).getColor().getDefaultColor());
    }

    @Test
    public void aConfigWithoutAnimationTypeLeavesLaterDialogsOnTheDefault() {
        // The removed text includes the trailing comma and space, so the JSON stays valid without
        // the key.
        String config = CONFIG.replace("\"animationType\": \"Fade\", ", "");
        ConfigActivity activity = Robolectric.buildActivity(ConfigActivity.class, ConfigActivity.with(config)).setup().get();
        // Glide is expected here because tearDown reset the type after any test that configured
        // Fade.
        assertEquals(R.style.GlideDialogAnim, dialogAnimations(activity));
    }
}
