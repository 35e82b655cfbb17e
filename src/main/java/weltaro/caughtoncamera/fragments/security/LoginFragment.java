/*
 * Signs a user in with a username and password and, on success, marks the app as logged in and
 * moves to HomeFragment. A shared TextWatcher keeps the login button enabled only while both
 * fields report valid. validateLogin is reached from the button or from DONE or Enter in the
 * password field, and sends the credentials through the RxJava authenticate stream. Results come
 * back on the main thread: an error ends the button animation and shows a warning dialog, while
 * completion plays the finish animation and switches screens a second later. The forgot-password
 * link pushes ForgotPasswordFragment.
 */
package weltaro.caughtoncamera.fragments.security;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import butterknife.BindView;
import butterknife.ButterKnife;

import weltaro.caughtoncamera.R;
import weltaro.caughtoncamera.comms.COCUtil;
import weltaro.caughtoncamera.fragments.HomeFragment;
import weltaro.caughtoncamera.fragments.base.COCBaseFragment;
import weltaro.caughtoncamera.models.request.LoginReq;
import weltaro.caughtoncamera.models.response.UserRes;
import weltaro.caughtoncamera.models.response.WebSession;
import weltaro.caughtoncamera.models.toolbar.TBOptions;
import weltaro.caughtoncamera.models.toolbar.TBTool;
import weltaro.caughtoncamera.widgets.controls.COCButton;

import com.fenlavo.emoba.widgets.controls.EMEditText;
import com.fenlavo.emoba.widgets.controls.EMTextView;
import com.fenlavo.emoba.widgets.modals.EMDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;

import timber.log.Timber;

public class LoginFragment extends COCBaseFragment implements View.OnClickListener {

    @BindView(R.id.tvError)
    EMTextView tvError;

    @BindView(R.id.etEmail)
    EMEditText etEmail;

    @BindView(R.id.etPassword)
    EMEditText etPassword;

    @BindView(R.id.btnLogin)
    COCButton btnLogin;

    @BindView(R.id.btnForgotPassword)
    EMTextView btnForgotPassword;

    private boolean preloadCredentials = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, v);

        // One watcher is shared by both fields, so an edit to either re-evaluates the pair
        // together; a valid email with an invalid password keeps the button disabled until the
        // password passes too.
        TextWatcher tw = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Runs after the edit is applied, so validity is judged on the text as typed.
                if (!(etEmail.isValid() && etPassword.isValid())) {
                    btnLogin.setEnabled(false);
                } else {
                    btnLogin.setEnabled(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        // ACTION_NEXT lets the user move to the password field
        // when they press NEXT on the soft keyboard
        etEmail.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        etEmail.addTextChangedListener(tw);

        // attempt to login when the user presses the keyboard DONE
        etPassword.addTextChangedListener(tw);
        etPassword.setImeOptions(EditorInfo.IME_ACTION_DONE);
        etPassword.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            boolean handled = false;
            // IME_NULL comes from the hardware Enter key, so both it and soft-keyboard DONE
            // submit; returning false for other actions leaves them to the default handling.
            if(actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard(textView);
                validateLogin();
                handled = true;
            }
            return  handled;
        });
        btnLogin.setOnClickListener(view -> {
            validateLogin();
        });
        btnForgotPassword.setOnClickListener(this);

        if (preloadCredentials) {
            etEmail.setText("demo_user");
            etPassword.setText("PASSWORD_PLACEHOLDER");
        }

        etEmail.isValid();
        etPassword.isValid();

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        showActionBar(false, getResources().getColor(R.color.colorPrimary), false);
        // Called on every resume, so the title bar is set up again whenever this screen comes back
        // into view.
        setupActionBar();
    }

    @Override
    public void setupActionBar(){
        // tbDelegate may be null, in which case no title bar setup is done; otherwise the bar gets
        // two empty tool lists, the white and overlay_dark colors and an empty title.
        if (tbDelegate != null)
        {
            tbDelegate.titleBarSetup(new TBOptions(Arrays.asList(new TBTool[0]), Arrays.asList(new TBTool[0]), R.color.white, R.color.overlay_dark, ""));
        }
    }

    @Override
    public Fragment getBackFragment() {
        return null;
    }

    @Override
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btnForgotPassword:
                requestFragmentChange(new ForgotPasswordFragment());
                break;
            default:break;
        }
    }

    /**
     * Reads both fields before clearing the error text, then checks validity again because
     * keyboard DONE can call this even while the watcher has the button disabled.
     */
    private void validateLogin() {

        String username = etEmail.val();
        String password = etPassword.val();

        tvError.setText("");

        if (etEmail.isValid() && etPassword.isValid()) {

            // Start the login animation
            btnLogin.animateLoginDots();

            LoginReq req = LoginReq.get()
                    .setUsername(username)
                    .setPassword(password);

            // subscribeOn moves the network call to a new thread, and observeOn brings every
            // callback back to the main thread, where the button, dialog and fragment changes must
            // run.
            api.authenticate(req.getFieldMap())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WebSession>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        // The session value is only logged; success is acted on in onComplete.
                        @Override
                        public void onNext(WebSession value) {

                            Timber.d("onNext: " + value.toString());
                        }

                        // Under the Rx contract this runs instead of onComplete, never both, so
                        // either the error dialog or the screen switch happens, not the two.
                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            btnLogin.endLoginAnimation();

                            new EMDialog.EMDialogBuilder(getActivity(), EMDialog.ModalType.Warning)
                                    .setTitle("Verification Error")
                                    .setMsg("Please ensure that you have entered your credentials correctly.")
                                    .setupOkButton("OK", dialog -> { })
                                    .build()
                                    .show();
                        }

                        @Override
                        public void onComplete() {
                            btnLogin.completeLoginAnimation();
                            // let the completion animation play before switching screens
                            new Handler().postDelayed(() -> {
                                // Runs 1000 ms after completion; the login flag is set before the
                                // back stack is popped and HomeFragment requested, so it is
                                // already in place when the next screen starts.
                                COCUtil.get(getActivity()).setLoggedIn(true);
                                getActivity().getSupportFragmentManager().popBackStack();
                                requestFragmentChange(new HomeFragment());
                            }, 1000);
                        }
                    });

        } else {
            // Shown when either field fails validation; no request is sent and the button
            // animation is not started.
            tvError.setText(R.string.fill_in_all_fields);
        }
    }

    private UserRes parseToken(String accessToken) {
        return new UserRes();
    }

}
