/*
 * Shows a modal list of devices, each with its armed state and a switch to arm or disarm it.
 * onCreateView sets the content layout id before the base class inflates and binds the views, then
 * wraps the shared deviceModels list in an adapter and loads it through fetchData. Flipping a
 * switch plays an eye animation and asks the data service for the opposite arm state. On success
 * both this list and any DevicesFragment tabs reload; on failure the row is redrawn from the model
 * and an error dialog appears.
 */
package weltaro.caughtoncamera.fragments.modals;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;

import butterknife.BindView;

import weltaro.caughtoncamera.R;
import weltaro.caughtoncamera.activities.COCActivity;
import weltaro.caughtoncamera.comms.COCDataService;
import weltaro.caughtoncamera.fragments.DevicesFragment;
import weltaro.caughtoncamera.models.ArmedState;
import weltaro.caughtoncamera.models.DeviceModel;
import weltaro.caughtoncamera.models.toolbar.TBOptions;
import weltaro.caughtoncamera.models.toolbar.TBTool;

import com.fenlavo.emoba.delegates.Callback;
import com.fenlavo.emoba.widgets.controls.EMTextView;
import com.fenlavo.emoba.widgets.modals.EMDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ArmStatusModalFragment extends COCBaseModalFragment {

    /**
     * Bound by ButterKnife inside the base class's onCreateView, so it can only be used after
     * super.onCreateView returns.
     */
    @BindView(R.id.listView)
    ListView listView;
    /**
     * The adapter is given this same list instance, and fetchData clears and refills it in place
     * rather than replacing it, so the adapter keeps seeing the current devices.
     */
    private List<DeviceModel> deviceModels = new ArrayList<>();
    private ArmSettingsAdapter adapter;

    public ArmStatusModalFragment() {}

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Has to be set before super.onCreateView, because the base class reads it to inflate this
        // layout into the modal frame; left at -1, listView would have nothing to bind to.
        mainLayoutResId = R.layout.fragment_modal_arm_status;
        View v = super.onCreateView(inflater, container, savedInstanceState);

        adapter = new ArmSettingsAdapter(getActivity(), R.layout.item_arm_status, deviceModels);
        listView.setAdapter(adapter);

        // The first load passes no callback because nothing has to wait for it.
        fetchData(null);

        return v;
    }

    /**
     * Replaces the list contents with the service's device list and refreshes the adapter, then
     * runs the callback if one was given; the toggle's success path uses this to fade out its
     * animation only after the reload.
     */
    private void fetchData(Callback callback) {
        // fetch devices; the adapter's context is the activity, which a late toggle answer still has
        COCDataService.get(adapter.getContext()).getDevices(result -> {
            deviceModels.clear();
            // The service result is cast unchecked, so it must be a list of DeviceModel.
            deviceModels.addAll((List<DeviceModel>)result);
            adapter.notifyDataSetChanged();

            if (callback != null) {
                callback.callback(null);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        showActionBar(true, getResources().getColor(R.color.black), false);
        // Runs on every resume, so the toolbar is rebuilt whenever the modal comes back to the
        // front.
        setupActionBar();
    }

    @Override
    public void setupActionBar() {
        if (tbDelegate != null) {
            // The left group is empty; the only tool is a close icon on the right, which hides the
            // modal through the activity.
            tbDelegate.titleBarSetup(new TBOptions(
                    new ArrayList<>(Arrays.asList()),
                    new ArrayList<>(Arrays.asList(
                            new TBTool(TBOptions.ToolType.CloseIcon, v -> ((COCActivity)getActivity()).hideModalView())
                    )),
                    R.color.white,
                    R.color.overlay_dark,
                    "Arm Status"
            ));
        }
    }

    /**
     * Renders one row per DeviceModel: status icon, texts and colours come from isArmed, and the
     * switch starts the arm or disarm request.
     */
    public class ArmSettingsAdapter extends ArrayAdapter<DeviceModel> {
        int layoutResourceId;
        Context context;
        /**
         * The same list instance as the fragment's deviceModels.
         */
        List<DeviceModel> data = null;

        public ArmSettingsAdapter(Context context, int layoutResourceId, List<DeviceModel> data) {
            super(context, layoutResourceId, data);
            this.layoutResourceId = layoutResourceId;
            this.context = context;
            this.data = data;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View row = convertView;
            ViewHolder holder;

            // View-holder pattern: the view lookups run once per newly inflated row and are cached
            // in its tag, so recycled rows skip findViewById.
            if(row == null) {
                LayoutInflater inflater = ((Activity)context).getLayoutInflater();
                row = inflater.inflate(layoutResourceId, parent, false);

                holder = new ViewHolder();
                holder.eyeAnimContainer = (LinearLayout) row.findViewById(R.id.eyeAnimContainer);
                holder.ivEye = (ImageView) row.findViewById(R.id.ivEye);
                holder.ivArmStatus = (ImageView) row.findViewById(R.id.ivArmStatus);
                holder.txtDeviceName = (EMTextView) row.findViewById(R.id.txtDeviceName);
                holder.txtArmStatus = (EMTextView) row.findViewById(R.id.txtArmStatus);
                holder.txtDetection = (EMTextView) row.findViewById(R.id.txtDetection);
                holder.swArmToggle = (Switch) row.findViewById(R.id.swArmToggle);

                row.setTag(holder);
            } else {
                holder = (ViewHolder)row.getTag();
            }

            final DeviceModel model = data.get(position);

            // The defaults describe a disarmed device and isArmed overrides them; for example, an
            // armed device gets armed_icon, "Armed" in the accent colour and white detection text.
            int armStatusImgRes = R.drawable.disarmed_icon;
            String armStatusString = "Unarmed";
            int armStatusTextColor = getResources().getColor(R.color.color_txt_disabled);
            int detectionTextColor = getResources().getColor(R.color.color_txt_disabled);
            if (model.isArmed()) {
                armStatusImgRes = R.drawable.armed_icon;
                armStatusString = "Armed";
                armStatusTextColor = getResources().getColor(R.color.colorAccent);
                detectionTextColor = getResources().getColor(R.color.white);
            }

            String detectionString = getDetectionStringForDevice(model);

            holder.ivArmStatus.setImageResource(armStatusImgRes);
            holder.txtDeviceName.setText(model.name);
            holder.txtArmStatus.setText(armStatusString);
            holder.txtArmStatus.setTextColor(armStatusTextColor);
            holder.txtDetection.setText(detectionString);
            holder.txtDetection.setTextColor(detectionTextColor);
            // The old listener is removed before setChecked, so restoring a recycled row's state
            // does not fire the previous row's listener and send an arm or disarm request.
            holder.swArmToggle.setOnCheckedChangeListener(null);
            holder.swArmToggle.setChecked(model.isArmed());

            // A final copy, so the lambdas below can use this row's holder.
            final ViewHolder viewHolder = holder;
            holder.swArmToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // fade in animation
                    viewHolder.eyeAnimContainer.animate().alpha(1.0f).setDuration(600).start();

                    // start eye animation
                    new Thread(() -> {
                        try {
                            // The animation start is posted to the view's UI thread, and the cast
                            // requires ivEye's drawable to implement Animatable.
                            viewHolder.ivEye.post(() -> ((Animatable)viewHolder.ivEye.getDrawable()).start());
                            Thread.sleep(4000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }).start();

                    // arm/disarm call; the answer may come after the modal is closed, so the
                    // callbacks use the manager and the context taken here, not the fragment's.
                    final FragmentManager fragmentManager = getFragmentManager();
                    // The requested state is the opposite of the model's current state, not
                    // isChecked; an armed model sends false. The first lambda handles success and
                    // the second handles errors.
                    COCDataService.get(context).armDevice(!model.isArmed(), model.id, result -> {
                        // success
                        model.armedState = (model.armedState == ArmedState.disarmed) ? ArmedState.armed : ArmedState.disarmed;
                        // On success the state is flipped locally (anything not disarmed becomes
                        // disarmed), then the list is reloaded from the service before the
                        // animation fades out. The Devices tab shows the models of its own fetch,
                        // so it fetches the new state too.
                        for (Fragment home : fragmentManager.getFragments()) {
                            // Looks through each top-level fragment's child fragments to find the
                            // Devices tabs.
                            for (Fragment tab : home.getChildFragmentManager().getFragments()) {
                                if (tab instanceof DevicesFragment) ((DevicesFragment) tab).fetchData();
                            }
                        }
                        // The fade-out and adapter refresh run only after the new list has arrived
                        // from the service.
                        fetchData(data -> {
                            // fade out animation
                            viewHolder.eyeAnimContainer.animate().alpha(0.0f).setDuration(600).start();

                            // notify adapter
                            notifyDataSetChanged();
                        });

                    }, error -> {
                        // error
                        // fade out animation
                        viewHolder.eyeAnimContainer.animate().alpha(0.0f).setDuration(600).start();
                        // the switch goes back to the camera's state
                        notifyDataSetChanged();

                        // show error modal
                        new EMDialog.EMDialogBuilder(context, EMDialog.ModalType.Message)
                                .setTitle(context.getString(R.string.status_change_error_title))
                                .setMsg(context.getString(R.string.status_change_error_msg))
                                .setOkBtnText(context.getString(R.string.ok))
                                .setOkBtnColors(R.color.white, R.color.colorPrimaryDark)
                                .build()
                                .show();
                    });
                }
            });

            return row;
        }

        /**
         * For example, an armed device yields "Motion and Audio Detection on".
         */
        private String getDetectionStringForDevice(DeviceModel model) {
            return "Motion and Audio Detection " + (model.isArmed() ? "on" : "off");
        }

        /**
         * Cached in each row's tag by getView.
         */
        class ViewHolder {
            LinearLayout eyeAnimContainer;
            ImageView ivEye;
            ImageView ivArmStatus;
            EMTextView txtDeviceName;
            EMTextView txtArmStatus;
            EMTextView txtDetection;
            Switch swArmToggle;
        }
    }

}
