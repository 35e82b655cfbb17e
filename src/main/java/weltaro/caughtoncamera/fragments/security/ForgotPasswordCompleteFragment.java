/*
 * Shows the last screen of the password-reset flow: a view with a single OK button whose tap
 * removes two entries from the fragment back stack. onCreateView inflates and binds the layout and
 * registers this fragment as the button's click listener. onResume calls showActionBar with both
 * flags false and the primary color each time the screen comes back.
 */
package weltaro.caughtoncamera.fragments.security;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import weltaro.caughtoncamera.R;
import weltaro.caughtoncamera.fragments.base.COCBaseFragment;

public class ForgotPasswordCompleteFragment extends COCBaseFragment implements View.OnClickListener{

    @BindView(R.id.btnOk)
    Button btnOk;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_forgot_password_complete, container, false);
        ButterKnife.bind(this, v);

        btnOk.setOnClickListener(this);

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
        switch (view.getId()){
            // Only the OK button is registered with this listener, so any other id falls through
            // with no action; each popBackStack call takes off one back-stack entry.
            case R.id.btnOk:
                // pop twice to leave both the reset-password screens
                getFragmentManager().popBackStack();
                getFragmentManager().popBackStack();
                break;
        }
    }
}
