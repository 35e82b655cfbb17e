/*
 * Binds CameraSettingsModalFragment's etCameraName field to the view with that id through
 * ButterKnife's required-view lookup, and clears the field again on unbind. unbind nulls its
 * target first, so a second call finds no target and throws.
 */
package weltaro.caughtoncamera.fragments.modals;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import weltaro.caughtoncamera.R;

import com.fenlavo.emoba.widgets.controls.EMEditText;

public class CameraSettingsModalFragment_ViewBinding implements Unbinder {
  private CameraSettingsModalFragment target;

  @UiThread
  public CameraSettingsModalFragment_ViewBinding(CameraSettingsModalFragment target, View source) {
    this.target = target;

    target.etCameraName = Utils.findRequiredViewAsType(source, R.id.etCameraName, "field 'etCameraName'", EMEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraSettingsModalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCameraName = null;
  }
}
