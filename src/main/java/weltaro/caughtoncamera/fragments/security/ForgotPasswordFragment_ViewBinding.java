/*
 * Binds ForgotPasswordFragment's email field, reset button and cancel text view from an inflated
 * layout, and releases them in unbind. Each lookup fails at once if the id is missing or the view
 * has another type. unbind clears target first, so it can run only once.
 */
package weltaro.caughtoncamera.fragments.security;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import weltaro.caughtoncamera.R;
import weltaro.caughtoncamera.widgets.controls.COCButton;

import com.fenlavo.emoba.widgets.controls.EMEditText;
import com.fenlavo.emoba.widgets.controls.EMTextView;

public class ForgotPasswordFragment_ViewBinding implements Unbinder {
  private ForgotPasswordFragment target;

  @UiThread
  public ForgotPasswordFragment_ViewBinding(ForgotPasswordFragment target, View source) {
    this.target = target;

    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EMEditText.class);
    target.btnResetPassword = Utils.findRequiredViewAsType(source, R.id.btnResetPassword, "field 'btnResetPassword'", COCButton.class);
    // Cancel is bound as an EMTextView, not a COCButton, so the fragment's field must keep that
    // type.
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", EMTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.btnResetPassword = null;
    target.btnCancel = null;
  }
}
