/*
 * One library media item: its device, name, content and thumbnail URLs, creation time, duration
 * and reason.
 */
package weltaro.caughtoncamera.models.response;

public class LibraryItemRes {
    public String deviceId;
    public String name;
    public String contentType;
    public String contentUrl;
    public String thumbnailUrl;

    public String utcCreatedDate;
    public Double duration;
    public String reason;
}
