/*
 * Narrows the return type of six RequestOptions setters to GlideOptions so chained option calls
 * keep this type. Each override delegates to the parent and casts the result, which relies on the
 * parent returning an object of this class. GlideRequest builds its options through these methods.
 */
package weltaro.caughtoncamera.comms;

import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * RequestOptions with the return types narrowed to GlideOptions, in Glide's generated form.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

  @NonNull
  @CheckResult
  @Override
  public GlideOptions skipMemoryCache(boolean skip) {
    return (GlideOptions) super.skipMemoryCache(skip);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
    return (GlideOptions) super.diskCacheStrategy(strategy);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideOptions fallback(@DrawableRes int resourceId) {
    return (GlideOptions) super.fallback(resourceId);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideOptions signature(@NonNull Key key) {
    return (GlideOptions) super.signature(key);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideOptions centerCrop() {
    return (GlideOptions) super.centerCrop();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideOptions apply(@NonNull RequestOptions other) {
    // apply merges another options object into this one; GlideRequest uses it to copy a plain
    // RequestOptions into a new GlideOptions.
    return (GlideOptions) super.apply(other);
  }
}
