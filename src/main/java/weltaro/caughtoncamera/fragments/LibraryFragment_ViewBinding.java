/*
 * Binds three views from an inflated layout to LibraryFragment's fields and clears them again. The
 * constructor looks up each id in the source view and fails if a view is missing or has another
 * type. unbind nulls the same fields and works only once per binding.
 */
package weltaro.caughtoncamera.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import weltaro.caughtoncamera.R;
import weltaro.caughtoncamera.widgets.dateslider.DateSlider;

import com.fenlavo.emoba.widgets.controls.EMTextView;

public class LibraryFragment_ViewBinding implements Unbinder {
  private LibraryFragment target;

  @UiThread
  public LibraryFragment_ViewBinding(LibraryFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.dateSlider = Utils.findRequiredViewAsType(source, R.id.dateSlider, "field 'dateSlider'", DateSlider.class);
    target.txtEmptyView = Utils.findRequiredViewAsType(source, R.id.txtEmptyView, "field 'txtEmptyView'", EMTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LibraryFragment target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.dateSlider = null;
    target.txtEmptyView = null;
  }
}
