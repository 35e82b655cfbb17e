package com.fenlavo.emoba.delegates;

import android.os.AsyncTask;

/**
 * Same contract as VWebServiceCallback: the result of doInBack is passed to postExecute on the UI
 * thread.
 */
@SuppressWarnings("unused")
public interface WebServiceCallback {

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
