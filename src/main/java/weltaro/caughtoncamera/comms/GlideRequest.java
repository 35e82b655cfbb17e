/*
 * Extends Glide's RequestBuilder with five option setters that each return this request, so option
 * calls and builder calls chain in one expression. Each setter gets the request's options as a
 * GlideOptions through options(), applies one change, stores the result back in requestOptions and
 * returns this. listener only narrows the parent's return type.
 */
package weltaro.caughtoncamera.comms;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * RequestBuilder that takes the RequestOptions calls directly, in Glide's generated form. Each
 * option goes onto this request's GlideOptions.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

  GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
      @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  /**
   * When the mutable options are a plain RequestOptions rather than a GlideOptions, they are
   * copied into a fresh GlideOptions with apply, so the narrowed setters can be called on them.
   */
  private GlideOptions options() {
    RequestOptions options = getMutableOptions();
    return options instanceof GlideOptions
        ? (GlideOptions) options
        : new GlideOptions().apply(options);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> skipMemoryCache(boolean skip) {
    // The result is stored back because options() may have returned a new GlideOptions rather than
    // the current object.
    this.requestOptions = options().skipMemoryCache(skip);
    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
    this.requestOptions = options().diskCacheStrategy(strategy);
    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> fallback(@DrawableRes int resourceId) {
    this.requestOptions = options().fallback(resourceId);
    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> signature(@NonNull Key key) {
    this.requestOptions = options().signature(key);
    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> centerCrop() {
    this.requestOptions = options().centerCrop();
    return this;
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> listener(@Nullable RequestListener<TranscodeType> listener) {
    return (GlideRequest<TranscodeType>) super.listener(listener);
  }
}
