/*
 * Fills COCButton's two package-visible view fields by looking up their ids in a source view, and
 * unbind clears them again. The one-argument constructor uses the button itself as the source.
 */
package weltaro.caughtoncamera.widgets.controls;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import weltaro.caughtoncamera.R;

import com.fenlavo.emoba.widgets.controls.EMButton;
import com.fenlavo.emoba.widgets.dots.LoadingDots;

public class COCButton_ViewBinding implements Unbinder {
  private COCButton target;

  @UiThread
  public COCButton_ViewBinding(COCButton target) {
    this(target, target);
  }

  @UiThread
  public COCButton_ViewBinding(COCButton target, View source) {
    this.target = target;

    // Fails when the id is absent or the view is not of the given type; the text names the field
    // in that error.
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", EMButton.class);
    target.loadingDots = Utils.findRequiredViewAsType(source, R.id.loadingDots, "field 'loadingDots'", LoadingDots.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    COCButton target = this.target;
    // A second unbind throws, because the target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
    target.loadingDots = null;
  }
}
