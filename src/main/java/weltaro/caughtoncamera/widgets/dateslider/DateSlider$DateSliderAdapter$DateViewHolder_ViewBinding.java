/*
 * Binds the four views of one date cell into the slider's view holder and clears them on unbind.
 * There is only a two-argument constructor, so the caller must pass the inflated item view as the
 * source. The two text views are checked against their type; the two indicators are looked up as
 * plain views.
 */
package weltaro.caughtoncamera.widgets.dateslider;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import weltaro.caughtoncamera.R;

import com.fenlavo.emoba.widgets.controls.EMTextView;

public class DateSlider$DateSliderAdapter$DateViewHolder_ViewBinding implements Unbinder {
  private DateSlider.DateSliderAdapter.DateViewHolder target;

  @UiThread
  public DateSlider$DateSliderAdapter$DateViewHolder_ViewBinding(DateSlider.DateSliderAdapter.DateViewHolder target,
      View source) {
    this.target = target;

    target.tvDOW = Utils.findRequiredViewAsType(source, R.id.tvDOW, "field 'tvDOW'", EMTextView.class);
    target.tvDOM = Utils.findRequiredViewAsType(source, R.id.tvDOM, "field 'tvDOM'", EMTextView.class);
    // The indicators use the untyped lookup, since their fields are declared as plain View.
    target.activeIndicator = Utils.findRequiredView(source, R.id.activeIndicator, "field 'activeIndicator'");
    target.indicator = Utils.findRequiredView(source, R.id.indicator, "field 'indicator'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DateSlider.DateSliderAdapter.DateViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call throw the exception above.
    this.target = null;

    target.tvDOW = null;
    target.tvDOM = null;
    target.activeIndicator = null;
    target.indicator = null;
  }
}
