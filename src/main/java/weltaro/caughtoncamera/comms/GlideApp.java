/*
 * Gives the app a single static entry point to the Glide image loader by forwarding each call to
 * the matching static Glide method. The with overloads fetch a request manager scoped to a
 * Context, Activity, Fragment or View and cast it to GlideRequests so callers get that type. Each
 * cast succeeds only if Glide is configured to hand out GlideRequests instances. The init and
 * tearDown methods replace or discard the global Glide instance and are marked for test use.
 */
package weltaro.caughtoncamera.comms;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 * The Glide Generated API builder.
 */
public final class GlideApp {
  /**
   * The private constructor stops instantiation, since every member is static.
   */
  private GlideApp() { }

  /** @see Glide#getPhotoCacheDir(Context) */
  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context) {
    return Glide.getPhotoCacheDir(context);
  }

  /** @see Glide#getPhotoCacheDir(Context, String) */
  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
    return Glide.getPhotoCacheDir(context, cacheName);
  }

  /** @see Glide#get(Context) */
  @NonNull
  public static Glide get(@NonNull Context context) {
    return Glide.get(context);
  }

  /** @see Glide#init(Glide) */
  @SuppressLint("VisibleForTests")
  @Deprecated
  @VisibleForTesting
  public static void init(Glide glide) {
    Glide.init(glide);
  }

  /** @see Glide#init(Context,GlideBuilder) */
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void init(@NonNull Context context, @NonNull GlideBuilder builder) {
    Glide.init(context, builder);
  }

  /** @see Glide#tearDown() */
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void tearDown() {
    Glide.tearDown();
  }

  /** @see Glide#with(Context) */
  @NonNull
  public static GlideRequests with(@NonNull Context context) {
    // The returned requests follow the lifecycle that Glide derives from the given context rather
    // than that of a specific screen.
    return (GlideRequests) Glide.with(context);
  }

  /** @see Glide#with(Activity) */
  @NonNull
  public static GlideRequests with(@NonNull Activity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  /** @see Glide#with(FragmentActivity) */
  @NonNull
  public static GlideRequests with(@NonNull FragmentActivity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  /** @see Glide#with(android.app.Fragment) */
  @NonNull
  public static GlideRequests with(@NonNull Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  /** @see Glide#with(android.support.v4.app.Fragment) */
  @NonNull
  public static GlideRequests with(@NonNull android.support.v4.app.Fragment fragment) {
    // This overload takes the support-library Fragment, while the overload above takes the
    // framework Fragment; both types must be accepted because they share no common type.
    return (GlideRequests) Glide.with(fragment);
  }

  /** @see Glide#with(View) */
  @NonNull
  public static GlideRequests with(@NonNull View view) {
    // Glide resolves the view to the fragment or activity that contains it, so loads started here
    // follow that owner's lifecycle.
    return (GlideRequests) Glide.with(view);
  }
}
