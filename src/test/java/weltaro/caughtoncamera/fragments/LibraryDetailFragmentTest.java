/*
 * Covers the detail screen of a Library clip: its texts, playback after sharing, the share intent,
 * dispatch (including an answer that arrives after leaving), full screen, and Back, also after the
 * activity is recreated. setUp reuses LibraryFragmentTest.openLibrary and clicks list position 1.
 * It then waits for a LibraryDetailFragment in detailsContainer and for its fullscreen control to
 * show, which marks the clip as loaded. The toolbar and page helpers also come from
 * LibraryFragmentTest.
 */
package weltaro.caughtoncamera.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import weltaro.caughtoncamera.AppRun;
import weltaro.caughtoncamera.R;
import weltaro.caughtoncamera.activities.COCActivity;
import weltaro.caughtoncamera.comms.COCAppState;
import weltaro.caughtoncamera.ijkplayer.widget.media.IjkVideoView;

/** A clip's detail, opened by tapping today's 02:10 Front Door clip in the Library tab. */
@RunWith(RobolectricTestRunner.class)
public class LibraryDetailFragmentTest {
    private AppRun run;
    private COCActivity activity;
    private View detail;

    @Before
    public void setUp() throws Exception {
        run = LibraryFragmentTest.openLibrary();
        activity = run.activity();
        ListView list = LibraryFragmentTest.page(activity).findViewById(R.id.listView);
        // Position 0 is the "02:00 AM" hour header and position 1 is "Front Door at 02:10 AM", the
        // first clip in LibraryFragmentTest.TODAY.
        list.performItemClick(list.getChildAt(1), 1, 1);
        AppRun.until("the detail", () -> run.fragmentIn(R.id.detailsContainer) instanceof LibraryDetailFragment);
        detail = run.fragmentIn(R.id.detailsContainer).getView();
        // findViewById can return null before the player controls exist, so the null check must
        // come before isShown.
        AppRun.until("the clip loaded", () -> detail.findViewById(R.id.fullscreen) != null
                && detail.findViewById(R.id.fullscreen).isShown());
    }

    @After
    public void tearDown() throws Exception {
        run.stop();
    }

    @Test
    public void theClipPlaysWithItsNameAndReasonAndBackReturnsToTheList() {
        // Only the first two texts, the title and the reason, are compared.
        assertEquals(Arrays.asList("Front Door at 02:10 AM", "Motion detected"),
                AppRun.texts(detail).subList(0, 2));
        // Once the clip has loaded, the loading eye is fully removed from layout.
        assertEquals(View.GONE, detail.findViewById(R.id.eyeAnimContainer).getVisibility());

        // The first child of the left toolbar section is the back tool.
        LibraryFragmentTest.tool(activity.findViewById(R.id.toolbar), R.id.leftToolbar).performClick();
        AppRun.until("the list", () -> run.fragmentIn(R.id.detailsContainer) == null);
        assertTrue(AppRun.texts(activity.findViewById(R.id.toolbar)).containsAll(Arrays.asList("Cameras", "Status")));
    }

    @Test
    public void backAfterTheActivityIsRecreatedReturnsToTheList() {
        // recreate rebuilds the activity, so the test uses run.activity() and the new instance
        // rather than the stale field.
        run.controller.recreate();
        COCActivity again = run.activity();
        AppRun.until("the detail again", () -> run.fragmentIn(R.id.detailsContainer) instanceof LibraryDetailFragment
                && again.getActiveTabFragment() instanceof LibraryFragment);
        // The back tool must still work against the restored detail fragment in the new activity.
        LibraryFragmentTest.tool(again.findViewById(R.id.toolbar), R.id.leftToolbar).performClick();
        AppRun.until("the list", () -> run.fragmentIn(R.id.detailsContainer) == null);
        assertTrue(AppRun.texts(again.findViewById(R.id.toolbar)).containsAll(Arrays.asList("Cameras", "Status")));
    }

    @Test
    public void shareStartsAChooserWithTheClipsUrlAndTheClipPlaysAfterIt() {
        detail.findViewById(R.id.btnShare).performClick();
        // Robolectric records started intents. The next one is a chooser that carries the actual
        // send intent under EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is https, the service host, then /media/cam-1-, today's date as
        // yyyyMMdd, then t0210.mp4; 0210 matches the clip's 02:10 time.
        assertEquals("https://" + COCAppState.serviceURLDevLocal + "/media/cam-1-"
                + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "t0210.mp4", send.getStringExtra(Intent.EXTRA_TEXT));

        // The chooser covers the activity, then goes.
        run.controller.pause().resume();
        TextView play = detail.findViewById(R.id.pause);
        // An enabled button reading "Play" means the clip both loaded and reached its end.
        AppRun.until("the clip loaded and ended", () -> play.isEnabled() && play.getText().toString().equals("Play"));
        // While the stand-in is held, a replay cannot end.
        synchronized (run.server) {
            play.performClick();
            // Checked while run.server is still held, so playback cannot already have finished.
            assertTrue(((IjkVideoView) detail.findViewById(R.id.videoView)).isPlaying());
        }
    }

    @Test
    public void aConfirmedDispatchReachesTheStandInAndShowsTheCompletion() {
        detail.findViewById(R.id.btnDispatch).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.okBtn).performClick();
        // The completion counts as shown once the latest dialog is no longer the confirmation just
        // clicked.
        AppRun.until("the completion", () -> ShadowDialog.getLatestDialog() != confirm);
        assertEquals(Collections.singletonList("cam-1"), run.server.dispatches());
        assertTrue(AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Dispatch Complete"));
    }

    @Test
    public void aDispatchAnsweredAfterBackShowsTheCompletionOverTheList() {
        // While the stand-in is held, the dispatch cannot answer.
        synchronized (run.server) {
            // Confirming inside the block leaves the dispatch request open while both Back presses
            // leave the detail.
            detail.findViewById(R.id.btnDispatch).performClick();
            Dialog confirm = ShadowDialog.getLatestDialog();
            confirm.findViewById(R.id.okBtn).performClick();
            // The first Back hides the busy indicator, the second leaves the detail.
            activity.onBackPressed();
            activity.onBackPressed();
            AppRun.until("the list", () -> run.fragmentIn(R.id.detailsContainer) == null);
        }
        // The answer is released only after the detail is gone, and the completion dialog must
        // still appear over the list.
        AppRun.until("the completion", () -> ShadowDialog.getLatestDialog().isShowing() && AppRun.texts(
                ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Dispatch Complete"));
    }

    @Test
    public void fullScreenAndBack() {
        View video = detail.findViewById(R.id.videoContainer);
        detail.findViewById(R.id.fullscreen).performClick();
        AppRun.until("full screen", () -> run.fragmentIn(R.id.modalContainer) instanceof FSVideoViewFragment);
        // The modal's root view must be the parent of the same video container the detail held.
        assertSame(run.fragmentIn(R.id.modalContainer).getView(), video.getParent());
        // Full screen requests sensor landscape; Back restores portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());

        activity.onBackPressed();
        AppRun.until("the detail again", () -> run.fragmentIn(R.id.modalContainer) == null);
        // The container returns as child index 1 of videoFrameContainer, the same object as
        // before.
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.videoFrameContainer)).indexOfChild(video));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals("Full screen", ((TextView) detail.findViewById(R.id.fullscreen)).getText().toString());
    }
}
