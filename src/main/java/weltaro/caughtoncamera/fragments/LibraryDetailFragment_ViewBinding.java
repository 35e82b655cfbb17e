/*
 * Binds the library detail's views: the constructor looks up each required view by id in the
 * inflated layout, checks its type and stores it in the fragment's matching field. unbind clears
 * that link and every bound field, and may run only once per binding.
 */
package weltaro.caughtoncamera.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import weltaro.caughtoncamera.R;
import weltaro.caughtoncamera.ijkplayer.widget.media.IjkVideoView;

import com.fenlavo.emoba.widgets.controls.EMTextView;

public class LibraryDetailFragment_ViewBinding implements Unbinder {
  private LibraryDetailFragment target;

  @UiThread
  public LibraryDetailFragment_ViewBinding(LibraryDetailFragment target, View source) {
    this.target = target;

    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btnShare, "field 'btnShare'", RelativeLayout.class);
    target.txtVideoName = Utils.findRequiredViewAsType(source, R.id.txtVideoName, "field 'txtVideoName'", EMTextView.class);
    target.txtDetection = Utils.findRequiredViewAsType(source, R.id.txtDetection, "field 'txtDetection'", EMTextView.class);
    target.btnDispatch = Utils.findRequiredViewAsType(source, R.id.btnDispatch, "field 'btnDispatch'", EMTextView.class);
    target.videoFrameContainer = Utils.findRequiredViewAsType(source, R.id.videoFrameContainer, "field 'videoFrameContainer'", LinearLayout.class);
    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.videoContainer, "field 'videoContainer'", FrameLayout.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", IjkVideoView.class);
    target.mHudView = Utils.findRequiredViewAsType(source, R.id.hud_view, "field 'mHudView'", TableLayout.class);
    target.eyeAnimContainer = Utils.findRequiredViewAsType(source, R.id.eyeAnimContainer, "field 'eyeAnimContainer'", RelativeLayout.class);
    target.ivEye = Utils.findRequiredViewAsType(source, R.id.ivEye, "field 'ivEye'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LibraryDetailFragment target = this.target;
    // A second call finds no target and throws, so each binding can be cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the released views be collected while the fragment itself lives on.
    target.btnShare = null;
    target.txtVideoName = null;
    target.txtDetection = null;
    target.btnDispatch = null;
    target.videoFrameContainer = null;
    target.videoContainer = null;
    target.mVideoView = null;
    target.mHudView = null;
    target.eyeAnimContainer = null;
    target.ivEye = null;
  }
}
