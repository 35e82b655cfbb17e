package com.fenlavo.emoba.widgets.modals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.fenlavo.emoba.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EMDialogTest {

    @Test
    public void aWarningInflatesThroughTheGeneratedRAndShowsItsTitleAndMessage() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        EMDialog dialog = new EMDialog.EMDialogBuilder(activity, EMDialog.ModalType.Warning)
                .setTitle("Heads up").setMsg("Something happened").build();
        dialog.show();

        Dialog shown = dialog.getDialog();
        assertTrue(shown.isShowing());
        assertEquals("Heads up", ((TextView) shown.findViewById(R.id.titleTextView)).getText().toString());
        assertEquals("Something happened", ((TextView) shown.findViewById(R.id.msgTextView)).getText().toString());
    }
}
