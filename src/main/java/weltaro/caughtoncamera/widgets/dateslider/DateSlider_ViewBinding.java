/*
 * Butter Knife binding for DateSlider. The constructor finds the required RecyclerView with id
 * recyclerView in the source view and stores it in the target's field. unbind clears both that
 * field and the held target, so a second unbind throws IllegalStateException.
 */
package weltaro.caughtoncamera.widgets.dateslider;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import weltaro.caughtoncamera.R;

public class DateSlider_ViewBinding implements Unbinder {
  private DateSlider target;

  @UiThread
  public DateSlider_ViewBinding(DateSlider target) {
    // Uses the DateSlider itself as the view hierarchy to search.
    this(target, target);
  }

  @UiThread
  public DateSlider_ViewBinding(DateSlider target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DateSlider target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
