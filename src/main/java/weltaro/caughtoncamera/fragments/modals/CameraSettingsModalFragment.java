/*
 * Modal for renaming a device. The caller must call setDeviceModel before the view is created,
 * because onCreateView fills the name field from it. Save reads the edited name, sends it to the
 * data service, hides the modal, passes the new name to the optional done callback and hides the
 * keyboard; Cancel only hides the modal.
 */
package weltaro.caughtoncamera.fragments.modals;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import weltaro.caughtoncamera.R;
import weltaro.caughtoncamera.activities.COCActivity;
import weltaro.caughtoncamera.comms.COCDataService;
import weltaro.caughtoncamera.models.DeviceModel;
import weltaro.caughtoncamera.models.toolbar.TBOptions;
import weltaro.caughtoncamera.models.toolbar.TBTool;

import com.fenlavo.emoba.delegates.Callback;
import com.fenlavo.emoba.widgets.controls.EMEditText;

import java.util.Arrays;

public class CameraSettingsModalFragment extends COCBaseModalFragment {

    @BindView(R.id.etCameraName)
    EMEditText etCameraName;

    /**
     * Set through setDeviceModel; onCreateView reads its name, so it must be present by then.
     */
    private DeviceModel deviceModel;
    private Callback doneEditingCallback;

    public CameraSettingsModalFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before super.onCreateView so the base class inflates this content and binds
        // etCameraName.
        mainLayoutResId = R.layout.fragment_modal_camera_settings;
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // populate with data
        etCameraName.setText(deviceModel.name);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        showActionBar(true, getResources().getColor(R.color.black), false);
        setupActionBar();
    }

    @Override
    public void setupActionBar() {
        if (tbDelegate != null) {
            // Cancel sits on the left and Save on the right in the accent colour.
            tbDelegate.titleBarSetup(new TBOptions(
                    Arrays.asList(
                            new TBTool(TBOptions.ToolType.TextBtn, "Cancel", v -> ((COCActivity)getActivity()).hideModalView())
                    ),
                    Arrays.asList(
                            new TBTool(TBOptions.ToolType.TextBtn, "Save", getResources().getColor(R.color.colorAccent), v -> {
                                // read new name
                                String newCameraName = etCameraName.val();

                                // API call
                                COCDataService.get(getActivity()).updateDeviceName(deviceModel.id, newCameraName, null, null);

                                // hide modal
                                ((COCActivity)getActivity()).hideModalView();

                                // callback
                                if (doneEditingCallback != null) {
                                    doneEditingCallback.callback(newCameraName);
                                }

                                // hide keyboard
                                COCActivity.hideKeyboard(getActivity());
                            })
                    ),
                    R.color.white,
                    R.color.overlay_dark,
                    "Camera Settings"
            ));
        }
    }

    public void setDeviceModel(DeviceModel deviceModel) {
        this.deviceModel = deviceModel;
    }

    /**
     * Optional; when it is null the Save button notifies no one.
     */
    public void setDoneEditingCallback(Callback doneEditingCallback) {
        this.doneEditingCallback = doneEditingCallback;
    }
}
