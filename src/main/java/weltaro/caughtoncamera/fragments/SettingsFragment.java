/*
 * Shows the settings screen: a list of link rows, a logout footer and a link to the desktop site.
 * onCreateView binds the views and fills the settingsItems list that SettingsAdapter reads. It
 * also wires the footer's logout dialog, which clears stored preferences, empties the back stack
 * and hands LoginFragment to the host delegate. Tapping a row opens its item's URL through
 * EMIntentUtils. setupActionBar pushes a toolbar with a status tool that opens
 * ArmStatusModalFragment through the hosting COCActivity.
 */
package weltaro.caughtoncamera.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import weltaro.caughtoncamera.R;
import weltaro.caughtoncamera.activities.COCActivity;
import weltaro.caughtoncamera.comms.COCUtil;
import weltaro.caughtoncamera.comms.webservices.COCRestService;
import weltaro.caughtoncamera.fragments.base.COCBaseFragment;
import weltaro.caughtoncamera.fragments.modals.ArmStatusModalFragment;
import weltaro.caughtoncamera.fragments.security.LoginFragment;
import weltaro.caughtoncamera.models.SettingsItemModel;
import weltaro.caughtoncamera.models.toolbar.TBOptions;
import weltaro.caughtoncamera.models.toolbar.TBTitleOptions;
import weltaro.caughtoncamera.models.toolbar.TBTool;

import com.fenlavo.emoba.delegates.FragmentBecameVisibleInterface;
import com.fenlavo.emoba.utils.EMIntentUtils;
import com.fenlavo.emoba.widgets.controls.EMTextView;
import com.fenlavo.emoba.widgets.modals.EMDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SettingsFragment extends COCBaseFragment implements FragmentBecameVisibleInterface {

    /**
     * The adapter gets this list by reference, so edits show after notifyDataSetChanged. The list
     * outlives the fragment's view, which is why onCreateView clears it before refilling.
     */
    private List<SettingsItemModel> settingsItems = new ArrayList<>();
    private SettingsAdapter adapter;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.txtDesktopVersionLink)
    EMTextView txtDesktopVersionLink;

    @Override
    public void setupActionBar () {
        // tbDelegate is set from the host activity in the base onCreate; before then nothing is
        // pushed.
        if (tbDelegate != null) {

            // The first tool list is empty. The second holds one StatusIcon tool whose click casts
            // the activity to COCActivity to show the arm-status modal, so the host must be a
            // COCActivity. The title is white on colorPrimaryDark, with empty text and the base
            // class's titleImageView.
            TBOptions tbOptions = new TBOptions(
                    new ArrayList(),
                    new ArrayList(Arrays.asList(
                            new TBTool(TBOptions.ToolType.StatusIcon, "Status", v -> {
                                ((COCActivity) getActivity()).showModalView(new ArmStatusModalFragment(), true);
                            })
                    )),
                    new TBTitleOptions(R.color.white, R.color.colorPrimaryDark, "", titleImageView, null)
            );

            // Push the tool bar options up
            tbDelegate.titleBarSetup(tbOptions);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_settings, container, false);
        ButterKnife.bind(this, v);


        adapter = new SettingsAdapter(getActivity(), R.layout.item_activity_setting, settingsItems);
        listView.setAdapter(adapter);

        // onCreateView runs again whenever the view is rebuilt, such as on return from the back
        // stack, while settingsItems persists. Without clearing, the two rows would be appended
        // again each time, giving 2, then 4, then 6 rows.
        settingsItems.clear();

        // Only this row passes a bold typeface; the next uses the two-argument constructor, so its
        // font comes from the row layout.
        settingsItems.add(new SettingsItemModel("Buy more cameras", "https://www.store.example/shop/", Typeface.create(Typeface.DEFAULT, Typeface.BOLD)));
        settingsItems.add(new SettingsItemModel("Help", "https://www.store.example/contact-us/"));
        adapter.notifyDataSetChanged();

        // Inflated with no parent, then attached below the rows as the list footer.
        View footerView = getActivity().getLayoutInflater().inflate(R.layout.item_logout, null);
        EMTextView btnLogout = (EMTextView) footerView.findViewById(R.id.btnLogout);
        btnLogout.setOnClickListener((view) -> {
            new EMDialog.EMDialogBuilder(getActivity(), EMDialog.ModalType.Message)
                    .setTitle("").setTitleColor(getResources().getColor(R.color.color_dk_gray))
                    .setMsg(getString(R.string.logout_confirm))
                    .setOkBtnColors(R.color.white, R.color.warning)
                    .setupOkButton(getString(R.string.yes_logout), (dialog) -> {
                        // Logout order is: clear stored preferences, queue a pop for every
                        // back-stack entry, then show LoginFragment, so the login screen is not
                        // stacked on screens from the signed-in session.
                        COCUtil.get(getActivity().getApplicationContext()).clearPrefs();
                        Log.d(TAG, "onCreateView: PRE count: " + getActivity().getSupportFragmentManager().getBackStackEntryCount());

                        FragmentManager fm = getActivity().getSupportFragmentManager();
                        // popBackStack only queues a pop that runs later, so the count in the loop
                        // condition does not drop while looping; with 3 entries the loop queues 3
                        // pops.
                        for(int i = 0; i < fm.getBackStackEntryCount(); ++i) {
                            fm.popBackStack();
                        }
                        Log.d(TAG, "onCreateView: POST count: " + getActivity().getSupportFragmentManager().getBackStackEntryCount());
                        delegate.requestFragmentChange(new LoginFragment());
                    })
                    .setCancelBtnText(getString(R.string.no_cancel))
                    .build()
                    .show();
        });

        listView.addFooterView(footerView);

        txtDesktopVersionLink.setOnClickListener( (view) -> {
            EMIntentUtils.showURL(getActivity(), String.format("https://%s", new COCRestService(getActivity()).getServiceURL()));
        });

        return v;
    }

    @Override
    public Fragment getBackFragment() {
        // Null makes the base backButtonWasClicked log the press instead of changing screens.
        return null;
    }


    @Override
    public void fragmentBecameVisible () {


    }

    /**
     * Renders each SettingsItemModel as one label row, reusing recycled rows through a ViewHolder
     * kept in each row's tag.
     */
    public class SettingsAdapter extends ArrayAdapter<SettingsItemModel> {
        int layoutResourceId;
        Context context;
        List<SettingsItemModel> data = null;

        public SettingsAdapter(Context context, int layoutResourceId, List<SettingsItemModel> data) {
            super(context, layoutResourceId, data);
            this.layoutResourceId = layoutResourceId;
            this.context = context;
            this.data = data;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            ViewHolder holder;

            if (row == null) {
                // This cast needs the context to be an Activity; onCreateView passes
                // getActivity().
                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                row = inflater.inflate(layoutResourceId, parent, false);

                holder = new ViewHolder();
                holder.txtSettingLabel = (EMTextView) row.findViewById(R.id.txtSettingLabel);
                row.setTag(holder);
            }
            else {
                // Recycled row: its tag holds the holder made when it was first inflated, so the
                // findViewById lookup is skipped.
                holder = (ViewHolder) row.getTag();
            }
            SettingsItemModel model = data.get(position);

            if (model != null) {
                holder.txtSettingLabel.setText(model.name);

                // Only items built with a font change the label's typeface.
                if (model.font != null) {
                    holder.txtSettingLabel.setTypeface(model.font);
                }

                if (model.url != null) {
                    holder.txtSettingLabel.setOnClickListener((view) -> {
                        EMIntentUtils.showURL(getActivity(), model.url);
                    });
                }
                else {
                    // Rows are recycled, so the previous item's listener is removed here;
                    // otherwise a row with no URL would open the old item's link.
                    holder.txtSettingLabel.setOnClickListener(null);
                }
            }


            return row;
        }

        class ViewHolder
        {
            EMTextView txtSettingLabel;
        }
    }
}
