/*
 * Connects ForgotPasswordCompleteFragment to its inflated layout: the constructor looks up btnOk
 * by id in source, requiring it to exist and be a Button, and unbind clears that field again.
 */
package weltaro.caughtoncamera.fragments.security;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import weltaro.caughtoncamera.R;

public class ForgotPasswordCompleteFragment_ViewBinding implements Unbinder {
  private ForgotPasswordCompleteFragment target;

  @UiThread
  public ForgotPasswordCompleteFragment_ViewBinding(ForgotPasswordCompleteFragment target,
      View source) {
    this.target = target;

    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btnOk, "field 'btnOk'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordCompleteFragment target = this.target;
    // The target is nulled on the first unbind, so a second call fails here instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOk = null;
  }
}
