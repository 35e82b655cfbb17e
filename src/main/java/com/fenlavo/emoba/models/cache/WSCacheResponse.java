/*
 * Carries a cached JSON string and its fetch date; either may be null.
 */
package com.fenlavo.emoba.models.cache;

import java.util.Date;

public class WSCacheResponse {
    public String json;
    public Date lastFetchDate;

    public  WSCacheResponse(String json, Date lastFetchDate){
        this.json = json;
        this.lastFetchDate = lastFetchDate;
    }
}
