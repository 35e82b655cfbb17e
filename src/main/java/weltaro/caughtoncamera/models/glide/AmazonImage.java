/*
 * Holds an image's URL and identifier for loading through Glide.
 */
package weltaro.caughtoncamera.models.glide;

public class AmazonImage {

    public AmazonImage(String url, String id){
        this.url = url;
        this.id = id;
    }

    public String url;
    public String id;
}
