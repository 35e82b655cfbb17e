/*
 * Factory Glide calls to create the request manager for each lifecycle scope, returning the app's
 * GlideRequests subclass where a plain RequestManager is expected.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import weltaro.caughtoncamera.comms.GlideRequests;

/**
 * Makes Glide.with(...) return the app's GlideRequests, in the form Glide's processor generates.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
  @Override
  @NonNull
  public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
    // All four arguments go unchanged to the GlideRequests constructor.
    return new GlideRequests(glide, lifecycle, treeNode, context);
  }
}
