/*
 * Holds a fetched response body with its URL and fetch time. The second constructor takes the time
 * as text and parses it with EMDateUtils using the COCDateUtils.dateFormat pattern before
 * delegating to the first.
 */
package weltaro.caughtoncamera.models;

import weltaro.caughtoncamera.comms.COCDateUtils;

import com.fenlavo.emoba.utils.EMDateUtils;

import java.util.Date;

public class CachedResponse {
    public String response;
    public String url;
    public Date lastFetchedDate;

    public CachedResponse(String response, String url, Date lastFetchedDate) {
        this.response = response;
        this.url = url;
        this.lastFetchedDate = lastFetchedDate;
    }

    public CachedResponse(String resJson, String url, String lastUpdated) {
        this(resJson, url, EMDateUtils.dateFromString(lastUpdated,
                COCDateUtils.dateFormat));
    }
}
