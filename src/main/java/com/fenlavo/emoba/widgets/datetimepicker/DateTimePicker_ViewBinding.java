/*
 * Fills DateTimePicker's dayPicker and timePicker fields by looking up their ids in a source view,
 * and clears them on unbind. The one-argument constructor uses the picker itself as that source.
 */
package com.fenlavo.emoba.widgets.datetimepicker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlavo.emoba.R;

public class DateTimePicker_ViewBinding implements Unbinder {
  private DateTimePicker target;

  @UiThread
  public DateTimePicker_ViewBinding(DateTimePicker target) {
    this(target, target);
  }

  @UiThread
  public DateTimePicker_ViewBinding(DateTimePicker target, View source) {
    this.target = target;

    target.dayPicker = Utils.findRequiredViewAsType(source, R.id.dayPicker, "field 'dayPicker'", NumberPicker.class);
    target.timePicker = Utils.findRequiredViewAsType(source, R.id.timePicker, "field 'timePicker'", TimePicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DateTimePicker target = this.target;
    // Target is nulled below on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dayPicker = null;
    target.timePicker = null;
  }
}
