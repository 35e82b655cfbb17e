/*
 * Shows one recorded clip: a caption of camera name and time, the detection text, a share action,
 * a dispatch action for the clip's camera, and an embedded player. The model is handed in through
 * setModel before the view is built, or rebuilt from the JSON stored by onSaveInstanceState when
 * the fragment is recreated. onCreateView wires the controls, starts a repeating eye animation and
 * prepares the player. onResume opens and starts the clip, and onPause stops and releases it. When
 * the player reports the clip loaded, the animation overlay gives way to the video, and
 * full-screen moves the video container into the activity and back.
 */
package weltaro.caughtoncamera.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import weltaro.caughtoncamera.R;
import weltaro.caughtoncamera.activities.COCActivity;
import weltaro.caughtoncamera.comms.COCDataService;
import weltaro.caughtoncamera.fragments.base.COCBaseFragment;
import weltaro.caughtoncamera.fragments.modals.ArmStatusModalFragment;
import weltaro.caughtoncamera.ijkplayer.application.Settings;
import weltaro.caughtoncamera.ijkplayer.widget.media.COCMediaController;
import weltaro.caughtoncamera.ijkplayer.widget.media.IjkVideoView;
import weltaro.caughtoncamera.models.DeviceModel;
import weltaro.caughtoncamera.models.LibraryItemModel;
import weltaro.caughtoncamera.models.toolbar.TBOptions;
import weltaro.caughtoncamera.models.toolbar.TBTitleOptions;
import weltaro.caughtoncamera.models.toolbar.TBTool;

import com.fenlavo.emoba.delegates.Callback;
import com.fenlavo.emoba.utils.EMDateUtils;
import com.fenlavo.emoba.widgets.controls.EMTextView;
import com.fenlavo.emoba.widgets.modals.EMDialog;
import com.google.gson.Gson;

import java.util.Arrays;

import timber.log.Timber;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class LibraryDetailFragment extends COCBaseFragment {


    @BindView(R.id.btnShare)
    RelativeLayout btnShare;

    @BindView(R.id.txtVideoName)
    EMTextView txtVideoName;

    @BindView(R.id.txtDetection)
    EMTextView txtDetection;

    @BindView(R.id.btnDispatch)
    EMTextView btnDispatch;

    @BindView(R.id.videoFrameContainer)
    LinearLayout videoFrameContainer;

    @BindView(R.id.videoContainer)
    FrameLayout videoContainer;

    @BindView(R.id.videoView)
    IjkVideoView mVideoView;

    @BindView(R.id.hud_view)
    TableLayout mHudView;

    /**
     * Clip shown by this detail. When it is null, onCreateView wires nothing and never builds the
     * media controller, and onResume skips playback.
     */
    private LibraryItemModel model;
    /**
     * List fragment whose toolbar is restored when Back pops this detail.
     */
    private COCBaseFragment previousFragment;
    private COCMediaController mMediaController;
    private Settings mSettings;

    @BindView(R.id.eyeAnimContainer)
    RelativeLayout eyeAnimContainer;

    @BindView(R.id.ivEye)
    ImageView ivEye;

    /**
     * Main-thread handler that drives the eye animation loop started in startLoadingAnimation.
     */
    private Handler handler;
    private Runnable runnableCode;
    /**
     * Once set by stopAnimation it is never cleared, so the loop ends for good on its next tick.
     */
    private boolean stopAnimation = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_library_detail, container, false);
        ButterKnife.bind(this, v);


        // Recreation after a save: the model comes from the "model" bundle written in
        // onSaveInstanceState, but only if setModel has not already supplied one.
        if(savedInstanceState!=null){
            if(model==null){
                Bundle bundle = savedInstanceState.getBundle("model");
                model = new Gson().fromJson(bundle.getString("libModel"), LibraryItemModel.class);
            }
        }

        // The caption joins camera name and 12-hour time, e.g. a camera "Porch" at 14:05 reads
        // "Porch at 02:05 PM".
        if(model!=null){
            txtVideoName.setText(String.format("%s at %s", model.device.name, EMDateUtils.formattedStringFromDate(model.time, "hh:mm a")));
            txtDetection.setText(model.getDetectionString());
            btnDispatch.setOnClickListener(view -> {
                showDispatchModal(model.device);
            });

            btnShare.setOnClickListener(view -> shareTextUrl());

            // The overlay animation starts before the player, so it covers the view until the
            // loaded listener stops it.
            startLoadingAnimation();

            initVideoPlayer();
        }
        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The model is kept as Gson JSON in a nested bundle; a null model is written as JSON null
        // and reads back as null.
        outState.putBundle("model", getModelBundle());
    }

    private Bundle getModelBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("libModel", new Gson().toJson(model));
        return bundle;
    }


    /**
     * Posts a runnable that restarts the eye drawable every 300 ms while stopAnimation is false.
     * The start goes through ivEye.post, and a drawable that is not Animatable throws a
     * ClassCastException that is caught and printed.
     */
    private void startLoadingAnimation(){
        handler = new Handler();
        runnableCode = new Runnable() {
            @Override
            public void run() {
                if(!stopAnimation){
                    ivEye.post(() -> {
                        try {
                            ((Animatable) ivEye.getDrawable()).start();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    });

                    // Reschedules itself; this repost is what keeps the loop running until the
                    // flag is set.
                    handler.postDelayed(this, 300);
                }
            }
        };
        handler.post(runnableCode);
    }

    /**
     * Hides the overlay, ends the animation loop and reveals the player. Called from the loaded
     * listener and from onDestroy.
     */
    private void stopAnimation(){
        eyeAnimContainer.setVisibility(View.GONE);
        stopAnimation = true;
        mVideoView.setVisibility(View.VISIBLE);

    }

    @Override
    public void onDestroy() {
        stopAnimation();
        super.onDestroy();
    }

    /**
     * Sends the clip name as the subject and its video URL as the text through the system chooser;
     * the receiving app decides how to use them.
     */
    private void shareTextUrl() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        // Add data to the intent, the receiving app will decide what to do with it.
        share.putExtra(Intent.EXTRA_SUBJECT, model.name);
        share.putExtra(Intent.EXTRA_TEXT, model.videoUrl);
        startActivity(Intent.createChooser(share, "Share video"));
    }


    /**
     * The parameter shadows the model field and is the clip's device. Nothing is sent until OK is
     * pressed; the activity indicator is shown for the request and hidden on both the success and
     * the error path. The activity must implement FragmentDelegate, or the casts throw.
     */
    public void showDispatchModal(DeviceModel model){
        EMDialog confirmDialog = new EMDialog.EMDialogBuilder(getActivity(), EMDialog.ModalType.Message)
                .setTitle("")
                .setMsg(getString(R.string.dispatch_warning_msg))
                .setCancelBtnText(getString(R.string.cancel))
                .setOkBtnColors(R.color.warning, R.color.white)
                .setOkBtnText(getString(R.string.dispatch))
                .setOkCallback(object -> {
                    // The answer may come after Back has left the detail, so the callbacks use
                    // the activity taken here, not the fragment's.
                    final Activity activity = getActivity();
                    ((FragmentDelegate)activity).showActivityIndicator();
                    // Only the device id is sent; success shows a completion dialog and failure a
                    // generic request error.
                    COCDataService.get(activity).dispatchDevice(model.id, result -> {
                        ((FragmentDelegate)activity).hideActivityIndicator();
                        EMDialog successDialog = new EMDialog.EMDialogBuilder(activity, EMDialog.ModalType.Warning)
                                .setTitle(activity.getString(R.string.dispatch_complete))
                                .setMsg(activity.getString(R.string.dispatch_complete_msg))
                                .setOkBtnText(activity.getString(R.string.ok))
                                .setOkBtnColors(R.color.white, R.color.colorPrimary)
                                .build();
                        successDialog.show();
                    }, error -> {
                        ((FragmentDelegate)activity).hideActivityIndicator();
                        EMDialog errorDialog = new EMDialog.EMDialogBuilder(activity, EMDialog.ModalType.Warning)
                                .setTitle(activity.getString(R.string.warning))
                                .setTitleColor(activity.getResources().getColor(R.color.color_dk_gray))
                                .setMsg(activity.getString(R.string.request_error))
                                .setOkBtnText(activity.getString(R.string.ok))
                                .setOkBtnColors(R.color.white, R.color.colorPrimary)
                                .build();
                        errorDialog.show();
                    });
                }).build();
        confirmDialog.show();
    }

    /**
     * Builds an auto-playing controller, loads the ijkplayer native libraries once per process and
     * attaches controller and HUD to the video view. Must run before onResume, which uses
     * mMediaController.
     */
    private void initVideoPlayer() {

        mMediaController = new COCMediaController(getActivity(), false);
        mMediaController.setAutoPlay(true);

        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");


        mVideoView.setMediaController(mMediaController);
        mVideoView.setHudView(mHudView);

        // Clears any earlier loaded listener before installing this one.
        mVideoView.setLoadedListener(null);
        // Runs when the clip has loaded: the controller is shown, the overlay is stopped and faded
        // to transparent over 600 ms, and the play/pause button is refreshed.
        mVideoView.setLoadedListener(() -> {
            mMediaController.show(0);
            stopAnimation();
            eyeAnimContainer.animate().alpha(0.0f).setDuration(600).start();
            mMediaController.updatePausePlay();
        });

        // At the end of the clip only the play/pause button is refreshed.
        mVideoView.setOnCompletionListener(mp -> {
            Log.d(TAG, "initVideoPlayer: setOnCompletionListener");
            mMediaController.updatePausePlay();
        });

        // True moves the video container out of the frame and into the activity's full-screen
        // view, along with the preview path prefixed "library/", the device id and the callback
        // that brings it back. False runs that callback directly.
        mMediaController.setFsDelegate(isFullscreen -> {


            // Locks the screen back to portrait, clears the controller's full-screen state and
            // puts the container back into the frame.
            Callback returnToPortrait = object -> {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mMediaController.isFullScreen = false;
                mMediaController.updateFullScreen();

                videoFrameContainer.removeView(videoContainer);
                ((COCActivity)getActivity()).hideFSVideoView();
                // Index 1 makes the container the frame's second child again; addView requires
                // that it has no parent at this point.
                videoFrameContainer.addView(videoContainer, 1);
            };

            if (isFullscreen) {
                videoFrameContainer.removeView(videoContainer);
                ((COCActivity)getActivity()).showFSVideoView(videoContainer, "library/"+model.previewUrl, model.device.id, returnToPortrait);
            } else {
                returnToPortrait.callback(null);
            }
        });
    }

    @Override
    public void setupActionBar() {
        // Without a toolbar delegate nothing is set up. Back sits on the left, the arm status icon
        // on the right.
        if (tbDelegate != null) {
            tbDelegate.titleBarSetup(new TBOptions(
                    Arrays.asList(
                            new TBTool(TBOptions.ToolType.BackBtn, -1, (Object object) -> {
                                // Back pops the detail off the back stack, then has the list
                                // restore its toolbar. previousFragment is set through
                                // setPreviousFragment when the list opens the detail, and again
                                // when the list's tab shows after a restore.
                                getFragmentManager().popBackStack();
                                previousFragment.setupActionBar();
                            })
                    ),
                    Arrays.asList(
                            new TBTool(TBOptions.ToolType.StatusIcon, "Status", (Object object) -> {
                                ((COCActivity) getActivity()).showModalView(new ArmStatusModalFragment(), true);
                            })
                    ),
                    new TBTitleOptions(R.color.white, R.color.colorPrimaryDark, "", titleImageView, null)
            ));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar is set again on each resume.
        setupActionBar();
        // The player is released on every pause, so the clip is opened and started on every resume.
        if (model != null) {
            mVideoView.setVideoURI(Uri.parse(model.videoUrl));
            mVideoView.start();
            mMediaController.updatePausePlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause");
        // Playback is stopped and the player released on every pause; onResume opens the clip
        // again.
        mVideoView.stopPlayback();
        mVideoView.release(true);
        mVideoView.stopBackgroundPlay();
    }

    @Override
    public Fragment getBackFragment() {
        // Returning null means no back fragment is supplied here; Back is handled by the toolbar
        // tool and the back stack.
        return null;
    }

    /**
     * Must be called before the view is created, since onCreateView reads the model once.
     */
    public void setModel(LibraryItemModel model) {
        this.model = model;
    }

    /**
     * Needed for the toolbar's Back tool, which calls setupActionBar on this fragment.
     */
    public void setPreviousFragment(COCBaseFragment previousFragment) {
        this.previousFragment = previousFragment;
    }
}
