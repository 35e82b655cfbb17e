package com.fenlavo.emoba.delegates;

/**
 * Notified separately when connectivity is gained and when it is lost.
 */
@SuppressWarnings("unused")
public interface EMNetworkConnectivityCallback {

    /**
     * Current network connectivity to internet/intranet
     */
    void onNetworkConnected();

    /**
     * Current network connectivity to internet/intranet
     */
    void onNetworkDisconnected();

}
