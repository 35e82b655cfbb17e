/*
 * Binds SettingsFragment's list view and desktop-version link from an inflated layout in the
 * constructor, which fails on a missing or mistyped id, and clears both fields in unbind.
 */
package weltaro.caughtoncamera.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import weltaro.caughtoncamera.R;

import com.fenlavo.emoba.widgets.controls.EMTextView;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  @UiThread
  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.txtDesktopVersionLink = Utils.findRequiredViewAsType(source, R.id.txtDesktopVersionLink, "field 'txtDesktopVersionLink'", EMTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    // target is nulled before the fields, so a repeated unbind fails here instead of clearing a
    // fragment that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.txtDesktopVersionLink = null;
  }
}
