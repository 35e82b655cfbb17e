/*
 * Binds the eyeView field of a LoadingEye to the view with id eyeView found under a source view.
 * The single-argument constructor uses the target itself as that source. unbind clears the field
 * and, if called twice, throws IllegalStateException.
 */
package weltaro.caughtoncamera.widgets.eyeview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import weltaro.caughtoncamera.R;

public class LoadingEye_ViewBinding implements Unbinder {
  private LoadingEye target;

  @UiThread
  public LoadingEye_ViewBinding(LoadingEye target) {
    this(target, target);
  }

  @UiThread
  public LoadingEye_ViewBinding(LoadingEye target, View source) {
    this.target = target;

    // Fails at once if no EyeView with this id exists under the source.
    target.eyeView = Utils.findRequiredViewAsType(source, R.id.eyeView, "field 'eyeView'", EyeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingEye target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target makes a second unbind hit the check above.
    this.target = null;

    target.eyeView = null;
  }
}
