package com.fenlavo.emoba.delegates;

/**
 * Callback to cache requests and responses
 */
@SuppressWarnings("unused")
public interface EMWSCacheCallback {

    /**
     * Response from server
     *
     * @param route    Http requested route
     * @param response Server response
     */
    boolean cacheRouteResponse(String route, String response);

    /**
     * Get the saved route response
     *
     * @param route Route requested
     * @return Response from last saved server request
     */
    String getCachedResponseForRoute(String route);

}
