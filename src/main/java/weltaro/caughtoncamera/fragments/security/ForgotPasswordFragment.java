/*
 * Collects an email address and asks the server to start a password reset for it. Tapping the
 * reset button, or pressing DONE or Enter in the email field, runs resetPassword. That method
 * checks for text, starts the button's dot animation and enqueues the API call. Any HTTP reply
 * moves on to ForgotPasswordCompleteFragment, while a failed call stops the animation and shows a
 * warning dialog. Cancel pops this screen off the back stack.
 */
package weltaro.caughtoncamera.fragments.security;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import weltaro.caughtoncamera.R;
import weltaro.caughtoncamera.fragments.base.COCBaseFragment;
import weltaro.caughtoncamera.widgets.controls.COCButton;

import com.fenlavo.emoba.widgets.controls.EMEditText;
import com.fenlavo.emoba.widgets.controls.EMTextView;
import com.fenlavo.emoba.widgets.modals.EMDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordFragment extends COCBaseFragment implements View.OnClickListener{

    @BindView(R.id.etEmail)
    EMEditText etEmail;

    @BindView(R.id.btnResetPassword)
    COCButton btnResetPassword;

    @BindView(R.id.btnCancel)
    EMTextView btnCancel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_forgot_password, container, false);
        ButterKnife.bind(this,v);

        btnResetPassword.setOnClickListener(view -> resetPassword());

        btnCancel.setOnClickListener(this);

        etEmail.setImeOptions(EditorInfo.IME_ACTION_DONE);
        etEmail.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            boolean handled = false;
            // IME_NULL is the action id sent for the Enter key on a hardware keyboard, so both it
            // and the soft keyboard's DONE submit; other actions return false and keep their
            // default handling.
            if(actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard(textView);
                resetPassword();
                handled = true;
            }
            return  handled;
        });

        return v;
    }

    @Override
    public Fragment getBackFragment() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();

        showActionBar(false, getResources().getColor(R.color.colorPrimary), false);
    }

    @Override
    public void onClick(View view){
        switch(view.getId()){
            case R.id.btnCancel:
                // go back to the login screen
                getFragmentManager().popBackStack();
                break;
        }
    }

    /**
     * Reads the field through val() and checks only that it is non-empty, so a string of spaces is
     * still sent to the server.
     */
    private void resetPassword(){

        String email = etEmail.val();
        if (!email.isEmpty()) {

            btnResetPassword.animateLoginDots();

            JsonObject request = new JsonObject();
            request.add("userName", new JsonPrimitive(email));
            api.resetPassword(request).enqueue(new Callback<ResponseBody>() {
                // Retrofit runs this on the main thread for every reply that arrives, whatever its
                // status code, so the view updates here need no thread switch.
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    btnResetPassword.completeLoginAnimation();
                    requestFragmentChange(new ForgotPasswordCompleteFragment());
                }

                // Reached when no reply is obtained, such as with no network or a failed
                // conversion; the throwable's localized message becomes the dialog body and OK
                // only closes it.
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // show an error if the request failed

                    btnResetPassword.endLoginAnimation();

                    new EMDialog.EMDialogBuilder(getActivity(), EMDialog.ModalType.Warning)
                            .setTitle("Warning!")
                            .setMsg(t.getLocalizedMessage())
                            .setupOkButton("OK", dialog -> { })
                            .build()
                            .show();
                }
            });

        } else {
            Toast.makeText(getActivity(), "Must enter an email", Toast.LENGTH_LONG).show();
        }
    }
}
