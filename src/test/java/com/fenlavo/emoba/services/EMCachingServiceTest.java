/*
 * Checks EMCachingService's web-response cache. Responses are keyed by URL and parameter string,
 * served while younger than a lifetime in seconds, replaced on a new save, and cleared per URL.
 * ageBy rewrites the fetch date of every row in EMDatabase's cache table so age can be tested
 * without waiting.
 */
package com.fenlavo.emoba.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.fenlavo.emoba.utils.EMDateUtils;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EMCachingServiceTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final EMCachingService cache = EMCachingService.getInstance();
    private final String url = "http://127.0.0.1/api/clips";

    /**
     * Sets every cached row's fetch date to now minus seconds, formatted with dbDateFormat;
     * ageBy(90) makes each row 90 s old. It uses m_db directly, which the earlier save has opened.
     */
    private void ageBy(int seconds) {
        EMDatabase.m_db.execSQL("UPDATE " + EMDatabase.CACHE_TBL_NAME + " SET " + EMDatabase.CACHE_COL_FETCH_DT + " = ?",
                new Object[]{EMDateUtils.formattedStringFromDate(new Date(new Date().getTime() - seconds * 1000L),
                        EMDatabase.dbDateFormat)});
    }

    @Test
    public void aResponseIsServedForItsUrlAndParamsUntilItsLifetimeInSecondsRunsOut() {
        cache.saveWSResponseToCache(context, url, "day=1", "{\"clips\":1}");
        assertEquals("{\"clips\":1}", cache.getWSResponseFromCache(context, url, "day=1", 60));
        // The same URL with other parameters is a miss.
        assertNull(cache.getWSResponseFromCache(context, url, "day=2", 60));

        ageBy(90);
        // At 90 s old the entry is stale for a 60 s lifetime and still valid for 120 s.
        assertFalse(cache.checkWSResponseCacheValid(context, url, "day=1", 60));
        assertTrue(cache.checkWSResponseCacheValid(context, url, "day=1", 120));

        // Saving the same URL and parameters again replaces the body and makes the entry fresh
        // again.
        cache.saveWSResponseToCache(context, url, "day=1", "{\"clips\":2}");
        assertEquals("{\"clips\":2}", cache.getWSResponseFromCache(context, url, "day=1", 60));
        cache.saveWSResponseToCache(context, url, "day=2", "{\"clips\":3}");
        // Clears every parameter set under the URL, so day=2 is gone as well.
        cache.clearCacheForUrl(context, url);
        assertNull(cache.getWSResponseFromCache(context, url, "day=2", 60));
    }
}
