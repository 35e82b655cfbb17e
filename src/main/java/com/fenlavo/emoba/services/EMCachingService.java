package com.fenlavo.emoba.services;

import android.content.Context;

import com.fenlavo.emoba.models.cache.WSCacheResponse;
import com.fenlavo.emoba.utils.EMDateUtils;

import java.util.Date;

/**
 * Methods of caching Webservice responses.
 *
 */
public class EMCachingService {
    private static final String TAG = EMCachingService.class.getSimpleName();
    /**
     * Created eagerly, so getInstance never returns null.
     */
    private static final EMCachingService instance = new EMCachingService();

    /**
     * Getter of <code>instance</code>
     *
     * @return <code>instance</code>
     */
    public static EMCachingService getInstance() {
        return instance;
    }

    /**
     * Public method to fetch cache from a URL
     *
     * @param context          {@link Context}
     * @param url              mappable string
     * @param params           list of params that the json response is associated with
     * @param cacheExpSeconds  cache lifetime
     * @return {@link String}
     */
    public String getWSResponseFromCache(Context context, String url, String params, int cacheExpSeconds) {
        // Returns null on a miss, when the fetch date is missing, or when the entry has expired;
        // otherwise it returns the cached json.
        WSCacheResponse cachedResponse = EMDatabase.get(context)
                .getCachedResponseForUrl(url, params);

        // EMDatabase returns an object even when nothing matches, so the null fetch date is what
        // signals a miss.
        if ((cachedResponse == null) || (cachedResponse.lastFetchDate == null)) {
            return null;
        } else if (EMDateUtils.timeIntervalSinceDate(cachedResponse.lastFetchDate, new Date())
                >= cacheExpSeconds) {
            // An age equal to the limit already counts as expired.
            return null;
        } else {
            return cachedResponse.json;
        }
    }

    /**
     * Public method to check cache validity
     *
     * @param context          {@link Context}
     * @param url              mappable string
     * @param params           list of params that the json response is associated with
     * @param cacheExpSeconds  cache lifetime
     * @return {@link Boolean}
     */
    public boolean checkWSResponseCacheValid(Context context, String url, String params,
                                             int cacheExpSeconds) {
        // Runs the same lookup again; valid means a non-null json would be returned right now.
        return (getWSResponseFromCache(context, url, params, cacheExpSeconds) != null);
    }

    /**
     * Public method to save string to cache with URL
     *
     * @param context       {@link Context}
     * @param url           mappable string
     * @param params        list of params that the json response is associated with
     * @param jsonResponse  json response string
     */
    public void saveWSResponseToCache(Context context, String url, String params, String jsonResponse) {
        // The boolean from cacheResponseForUrl is dropped, so callers of this method get no
        // success result.
        EMDatabase.get(context).cacheResponseForUrl(url, params, jsonResponse);
    }

    /**
     * Public method to clear all cache
     *
     * @param context        {@link Context}
     */
    public void clearAllCache(Context context) {
        EMDatabase.get(context).clearAllCache();
    }

    /**
     * Public method to clear cache for specific URL
     *
     * @param context        {@link Context}
     * @param url            mappable string
     */
    public void clearCacheForUrl(Context context, String url) {
        // Matches on url alone, so rows for every params value of that url are removed.
        EMDatabase.get(context).clearCacheForUrl(url);
    }
}
