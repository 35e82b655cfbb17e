/*
 * Covers WebServiceTask in two ways. A task with no activity runs doInBack and passes its status
 * and result to postExecute, where checkComplete reports true. A task given an activity and true
 * shows an indicator fragment while it runs. When cancelled, it still reaches postExecute, puts
 * the home fragment back and leaves the static activeTaskCount where it was.
 */
package com.fenlavo.emoba.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static weltaro.caughtoncamera.AppRun.until;

import android.os.AsyncTask;

import com.fenlavo.emoba.activities.EMActivityWithIndicator;
import com.fenlavo.emoba.delegates.WebServiceCallback;
import com.fenlavo.emoba.fragments.ActivityIndicatorFragment;
import com.fenlavo.emoba.fragments.base.HomeFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebServiceTaskTest {

    @Test
    public void aTaskThatRanHandsItsResultOnAsComplete() {
        List<Object> ends = new ArrayList<>();
        // With a null activity there is no indicator to show.
        new WebServiceTask(null, new WebServiceCallback() {
            @Override public Object doInBack() {
                return "{}";
            }
            @Override public void postExecute(AsyncTask.Status status, Object result) {
                ends.add(WebServiceTask.checkComplete(status));
                ends.add(result);
            }
        }).execute();
        until("the result", () -> !ends.isEmpty());
        // checkComplete gave true for the finished status, and the result came through unchanged.
        assertEquals("[true, {}]", ends.toString());
    }

    @Test
    public void aCancelledTaskHidesItsIndicatorAndIsNoLongerCounted() {
        EMActivityWithIndicator activity = Robolectric.setupActivity(EMActivityWithIndicator.class);
        activity.requestFragmentChange(new HomeFragment(), "Home", true);
        List<AsyncTask.Status> ends = new ArrayList<>();
        WebServiceTask task = new WebServiceTask(activity, new WebServiceCallback() {
            @Override public Object doInBack() {
                try {
                    // The latch is never counted down, so doInBack blocks until cancel(true)
                    // interrupts it.
                    new CountDownLatch(1).await();
                } catch (InterruptedException cancelled) {
                }
                return null;
            }
            @Override public void postExecute(AsyncTask.Status status, Object result) {
                ends.add(status);
            }
        }, true);
        // activeTaskCount is static, so the value before execution is the baseline.
        int active = WebServiceTask.activeTaskCount;

        task.execute();
        until("the indicator", () -> activity.getOuterFragment() instanceof ActivityIndicatorFragment);
        // cancel(true) interrupts the thread blocked in doInBack.
        task.cancel(true);
        until("the cancel", () -> !ends.isEmpty());
        assertTrue(activity.getOuterFragment() instanceof HomeFragment);
        assertEquals(active, WebServiceTask.activeTaskCount);
    }
}
