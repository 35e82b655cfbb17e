package com.fenlavo.emoba.delegates;

import android.os.AsyncTask;

/**
 * doInBack runs off the UI thread, and its return value is handed to postExecute.
 */
@SuppressWarnings("unused")
public interface VWebServiceCallback {

    /**
     * Perform the web service callback in background
     *
     * @return result
     */
    Object doInBack();

    /**
     * Perform the web service callback on UI thread
     *
     * @param status enum
     * @param result from background callback
     */
    void postExecute(AsyncTask.Status status, final Object result);
}
