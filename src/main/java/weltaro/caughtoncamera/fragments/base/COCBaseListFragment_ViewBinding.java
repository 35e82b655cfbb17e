/*
 * Binds COCBaseListFragment's empty-state text view and list view from the given source view,
 * failing on a missing or mistyped id, and nulls both in unbind.
 */
package weltaro.caughtoncamera.fragments.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import weltaro.caughtoncamera.R;

import com.fenlavo.emoba.widgets.controls.EMTextView;

public class COCBaseListFragment_ViewBinding implements Unbinder {
  private COCBaseListFragment target;

  @UiThread
  public COCBaseListFragment_ViewBinding(COCBaseListFragment target, View source) {
    this.target = target;

    target.txtEmptyView = Utils.findRequiredViewAsType(source, R.id.txtEmptyView, "field 'txtEmptyView'", EMTextView.class);
    // The list view must be a ListView in the layout, or the lookup throws.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    COCBaseListFragment target = this.target;
    // Clearing target makes unbind one-shot: a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtEmptyView = null;
    target.listView = null;
  }
}
