/*
 * Lets Glide load an image model as an InputStream over HTTP. Glide first asks handles() whether a
 * model applies, then calls buildLoadData(). That call keys the cache on the model's id through
 * DeviceGlideSignature and fetches its URL with a 10000 ms timeout. The nested Factory builds a
 * new loader each time Glide requests one.
 */
package weltaro.caughtoncamera.models.glide;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.io.InputStream;

public class AmazonImageLoader implements ModelLoader<AmazonImage, InputStream> {


    @Nullable
    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull AmazonImage model, int width, int height, @NonNull Options options) {
        // The cache key uses only the id, not the URL, so two models with the same id share cached
        // data.
        return new ModelLoader.LoadData<>(new DeviceGlideSignature(model.id), new HttpUrlFetcher(new GlideUrl(model.url), 10000));
    }

    @Override
    public boolean handles(@NonNull AmazonImage model) {
        // Only URLs beginning with "http" qualify, which also covers "https"; a null URL is
        // declined.
        return model.url != null && model.url.startsWith("http");
    }

    /**
     * Registered with Glide to create loaders; teardown has nothing to release.
     */
    public static class Factory implements ModelLoaderFactory<AmazonImage, InputStream>, ResourceTranscoder<AmazonImage, InputStream> {

        @NonNull
        @Override
        public ModelLoader<AmazonImage, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new AmazonImageLoader();
        }

        @Override
        public void teardown() {
        }

        @Override
        public Resource<InputStream> transcode(Resource<AmazonImage> toTranscode, Options options) {
            return null;
        }
    }
}
