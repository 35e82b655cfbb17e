/*
 * Checks that an EMDBCollectionControllerFragment drives the DBModelsManager set on it from its
 * lifecycle: subscribe while resumed, unsubscribe on pause. NotesFragment shows the base class's
 * items in a ListView through the adapter field. The test's manager fills items in subscribe and
 * logs each call in calls.
 */
package com.fenlavo.emoba.fragments.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fenlavo.emoba.fragments.base.managers.DBModelsManager;
import com.fenlavo.emoba.widgets.adapters.SBaseArrayAdapter;
import com.fenlavo.emoba.widgets.adapters.models.SListItemModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class EMDBCollectionControllerFragmentTest {

    /** A caller's collection screen: a list of its items. */
    public static class NotesFragment extends EMDBCollectionControllerFragment {
        /**
         * Sets the inherited adapter over items. The manager's subscribe uses notes.adapter, so
         * the test relies on subscribe running only after this method.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            ListView list = new ListView(getContext());
            adapter = new SBaseArrayAdapter(this, getContext(), items);
            list.setAdapter(adapter);
            return list;
        }
    }

    @Test
    public void itsModelsManagerFillsTheListWhileResumedAndStopsOnPause() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        final NotesFragment notes = new NotesFragment();
        final List<String> calls = new ArrayList<>();
        // Only subscribe and unsubscribe are overridden; each logs its name so the order can be
        // checked.
        notes.setModelsManager(new DBModelsManager(notes) {
            @Override
            public void subscribe() {
                calls.add("subscribe");
                // One item whose hash is "note"; it is the single row the list should show.
                notes.items.add(new SListItemModel() {
                    @Override public String getHash() { return "note"; }
                });
                // Without this notify, the ListView would not learn of the added item.
                notes.adapter.notifyDataSetChanged();
            }

            @Override
            public void unsubscribe() {
                calls.add("unsubscribe");
            }
        });
        // The activity is already resumed, so commitNow carries the fragment straight to resumed
        // and subscribe runs.
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, notes).commitNow();

        ListView list = (ListView) notes.getView();
        // Idling lets the ListView lay out so its child count reflects the row.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getChildCount());
        controller.pause();
        // Pause brings one unsubscribe, and subscribe ran only once before it.
        assertEquals("[subscribe, unsubscribe]", calls.toString());
    }
}
