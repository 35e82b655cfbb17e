/*
 * Runs a WebServiceCallback as an AsyncTask: doInBack in the background, then postExecute on the
 * main thread with the result. When showIndicator is set and the context implements
 * ActivityWithIndicator, it shows that activity's indicator as work starts and hides it when the
 * task ends or is cancelled. A static counter tracks tasks between onPreExecute and their finish
 * or cancellation.
 */
package com.fenlavo.emoba.services;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.fenlavo.emoba.delegates.ActivityWithIndicator;
import com.fenlavo.emoba.delegates.WebServiceCallback;

public class WebServiceTask extends AsyncTask<Void, Void, Object> {
    private static final String TAG = WebServiceTask.class.getSimpleName();
    public static boolean loggable = false;
    /**
     * Raised in onPreExecute and lowered in onPostExecute or onCancelled, all on the main thread,
     * so across all instances it counts tasks that have started and not yet ended.
     */
    public static int activeTaskCount = 0;

    private Context context;
    private String taskLabel = null;
    private boolean showIndicator = false;
    public WebServiceCallback callback;

    public WebServiceTask(Context context, WebServiceCallback callback) {
        this(context, callback, null, false);
    }

    public WebServiceTask(Context context, WebServiceCallback callback, boolean showIndicator) {
        this(context, callback, null, showIndicator);
    }

    public WebServiceTask(Context context, WebServiceCallback callback, String label) {
        this(context, callback, label, false);
    }

    public WebServiceTask(Context context, WebServiceCallback callback, String label, boolean showIndicator) {
        this.context = context;
        this.callback = callback;
        this.taskLabel = label;
        this.showIndicator = showIndicator;
    }

    @Override
    protected Object doInBackground(Void... params) {
        try {
            // The indicator is shown from the background thread. An IllegalStateException from the
            // activity is logged, and the work still runs.
            if (context != null && showIndicator && context instanceof ActivityWithIndicator) {
                ActivityWithIndicator activity = (ActivityWithIndicator) context;
                activity.showActivityIndicator();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return callback.doInBack();
    }

    @Override
    protected void onPostExecute(Object response) {
        activeTaskCount -= 1;
        if (loggable) Log.d(TAG,"onPostExecute: [" + ((taskLabel != null) ? "task: " + taskLabel + ", " : "") + "activeTaskCount: " + activeTaskCount + "]");
        try {
            if (context != null && showIndicator && context instanceof ActivityWithIndicator) {
                ActivityWithIndicator activity = (ActivityWithIndicator) context;
                activity.hideActivityIndicator();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // getStatus() is FINISHED only once this method has returned
        callback.postExecute(Status.FINISHED, response);
        // Drops the context so the finished task no longer holds the activity.
        context = null;
    }

    @Override
    protected void onPreExecute() {
        activeTaskCount += 1;
        if (loggable) Log.d(TAG,"onPreExecute: [" + ((taskLabel != null) ? "task: " + taskLabel + ", " : "") + "activeTaskCount: " + activeTaskCount + "]");
    }

    @Override
    protected void onCancelled() {
        activeTaskCount -= 1;
        if (loggable) Log.d(TAG,"onCancelled: [status:" + getStatus() + "]");
        try {
            if (context != null && showIndicator && context instanceof ActivityWithIndicator) {
                ((ActivityWithIndicator) context).hideActivityIndicator();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // The status here is not yet FINISHED, so checkComplete lets the callback tell a
        // cancellation, which has a null result, apart from a normal finish.
        callback.postExecute(getStatus(), null);
        context = null;
    }

    public static boolean checkComplete(Status status) {
        return status == Status.FINISHED;
    }

}
