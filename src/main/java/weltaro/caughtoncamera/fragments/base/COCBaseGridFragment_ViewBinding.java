/*
 * Binds COCBaseGridFragment's empty-state text view and grid view from the given source view,
 * failing on a missing or mistyped id, and nulls both in unbind.
 */
package weltaro.caughtoncamera.fragments.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import weltaro.caughtoncamera.R;

import com.fenlavo.emoba.widgets.controls.EMTextView;

public class COCBaseGridFragment_ViewBinding implements Unbinder {
  private COCBaseGridFragment target;

  @UiThread
  public COCBaseGridFragment_ViewBinding(COCBaseGridFragment target, View source) {
    this.target = target;

    // Each lookup passes a description of its field, which goes into the error if the view is
    // absent.
    target.txtEmptyView = Utils.findRequiredViewAsType(source, R.id.txtEmptyView, "field 'txtEmptyView'", EMTextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    COCBaseGridFragment target = this.target;
    // Clearing target makes unbind one-shot: a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtEmptyView = null;
    target.gridView = null;
  }
}
