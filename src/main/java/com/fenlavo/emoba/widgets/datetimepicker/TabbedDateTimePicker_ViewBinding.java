/*
 * ButterKnife binding for TabbedDateTimePicker: the constructor finds the date-time picker, the
 * two time labels and the tab layout by id in the source view and stores them in the target's
 * fields; unbind nulls those fields and may run only once.
 */
package com.fenlavo.emoba.widgets.datetimepicker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.widgets.controls.EMTextView;

public class TabbedDateTimePicker_ViewBinding implements Unbinder {
  private TabbedDateTimePicker target;

  @UiThread
  public TabbedDateTimePicker_ViewBinding(TabbedDateTimePicker target) {
    // The target itself is the view searched, so its children must carry these ids.
    this(target, target);
  }

  @UiThread
  public TabbedDateTimePicker_ViewBinding(TabbedDateTimePicker target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, naming the field in
    // the message.
    target.dateTimePicker = Utils.findRequiredViewAsType(source, R.id.dateTimePicker, "field 'dateTimePicker'", DateTimePicker.class);
    target.startTimeLabel = Utils.findRequiredViewAsType(source, R.id.startTimeLabel, "field 'startTimeLabel'", EMTextView.class);
    target.endTimeLabel = Utils.findRequiredViewAsType(source, R.id.endTimeLabel, "field 'endTimeLabel'", EMTextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabbedDateTimePicker target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateTimePicker = null;
    target.startTimeLabel = null;
    target.endTimeLabel = null;
    target.tabLayout = null;
  }
}
