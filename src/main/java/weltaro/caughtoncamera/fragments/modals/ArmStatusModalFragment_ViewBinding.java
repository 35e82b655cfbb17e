/*
 * Binds ArmStatusModalFragment's single list view from the source view, failing if the id is
 * absent or not a ListView, and nulls it again in unbind.
 */
package weltaro.caughtoncamera.fragments.modals;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import weltaro.caughtoncamera.R;

public class ArmStatusModalFragment_ViewBinding implements Unbinder {
  private ArmStatusModalFragment target;

  @UiThread
  public ArmStatusModalFragment_ViewBinding(ArmStatusModalFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArmStatusModalFragment target = this.target;
    // unbind works once; target is cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
