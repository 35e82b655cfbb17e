/*
 * Shows the user's camera devices as a grid of cells and lets each cell play a live stream or open
 * a device action. fetchData fills the shared devices list, which DeviceAdapter binds into cells
 * with a preview image, status indicators, a battery icon, settings and dispatch buttons. A Live
 * tap requests a stream URL and plays it in an IjkVideoView inside the cell. Fullscreen moves that
 * cell's video container into a view hosted by the activity, and leaving fullscreen puts it back.
 * Pausing, hiding and back all set adapter flags and redraw, so every getView call reads flags
 * such as killStreams, stoppedVideo and didExitFullScreen and stops or restores video to match.
 */
package weltaro.caughtoncamera.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.ViewParent;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import butterknife.ButterKnife;

import weltaro.caughtoncamera.R;
import weltaro.caughtoncamera.activities.COCActivity;
import weltaro.caughtoncamera.comms.COCAppState;
import weltaro.caughtoncamera.comms.COCDataService;
import weltaro.caughtoncamera.comms.COCDateUtils;
import weltaro.caughtoncamera.comms.GlideApp;
import weltaro.caughtoncamera.fragments.base.COCBaseFragment;
import weltaro.caughtoncamera.fragments.base.COCBaseGridFragment;
import weltaro.caughtoncamera.fragments.modals.ArmStatusModalFragment;
import weltaro.caughtoncamera.fragments.modals.CameraSettingsModalFragment;
import weltaro.caughtoncamera.ijkplayer.widget.media.COCMediaController;
import weltaro.caughtoncamera.ijkplayer.widget.media.FullscreenDelegate;
import weltaro.caughtoncamera.ijkplayer.widget.media.IjkVideoView;
import weltaro.caughtoncamera.models.ConnectionState;
import weltaro.caughtoncamera.models.DeviceModel;
import weltaro.caughtoncamera.models.glide.DeviceGlideSignature;
import weltaro.caughtoncamera.models.request.DeviceStreamReq;
import weltaro.caughtoncamera.models.response.DeviceStreamURLRes;
import weltaro.caughtoncamera.models.toolbar.TBOptions;
import weltaro.caughtoncamera.models.toolbar.TBTitleOptions;
import weltaro.caughtoncamera.models.toolbar.TBTool;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fenlavo.emoba.delegates.Callback;
import com.fenlavo.emoba.delegates.FragmentBecameVisibleInterface;
import com.fenlavo.emoba.delegates.HandledOnBackPressedListener;
import com.fenlavo.emoba.widgets.controls.EMButton;
import com.fenlavo.emoba.widgets.controls.EMTextView;
import com.fenlavo.emoba.widgets.modals.EMDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class DevicesFragment extends COCBaseGridFragment implements FragmentBecameVisibleInterface, FilterUpdateDelegate, HandledOnBackPressedListener {

    /**
     * Static, so one value is shared by every instance and outlives any single fragment;
     * setPendingDeviceId is the only writer in this class.
     */
    private static String pendingDeviceId;
    
    public static void setPendingDeviceId(String pendingDeviceId) {
        DevicesFragment.pendingDeviceId = pendingDeviceId;
    }

    @Override
    public void setupActionBar() {
        // Nothing is set up until tbDelegate exists. The bar gets no tools on one side and a
        // single StatusIcon tool on the other, which opens ArmStatusModalFragment, plus a title
        // with empty text and titleImageView.
        if (tbDelegate != null) {
            tbDelegate.titleBarSetup(new TBOptions(Arrays.<TBTool>asList(),
                                                   Arrays.asList(
                                                           new TBTool(TBOptions.ToolType.StatusIcon, "Status", result -> {
                                                               ((COCActivity)getActivity()).showModalView(new ArmStatusModalFragment(), true);
                                                           })
                                                   ),
                                                   new TBTitleOptions(R.color.white, R.color.colorPrimaryDark, "", titleImageView, null)
            ));
        }
    }

    /**
     * The same list object is handed to DeviceAdapter, and fetchData refills it in place, so the
     * adapter sees new devices without being rebuilt.
     */
    private List<DeviceModel> devices = new ArrayList<>();
    private boolean orientationChangeOccurred = false;
    /**
     * True while a cell's video is shown in the activity's fullscreen view. The fullscreen
     * delegate sets it; returnToPortraitCallback and the stop button clear it; onPause checks it.
     */
    private boolean inFullScreenMode = false;
    /**
     * Starts true and changes only in onConfigurationChanged. getView requires it before taking a
     * fullscreen container back into a row.
     */
    private boolean isPortrait = true;
    /** The Live taps' stream requests, dropped when the fragment is destroyed. */
    private CompositeDisposable streamRequests = new CompositeDisposable();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter is set before super.onCreateView builds the grid. It wraps the devices list,
        // so later refills in fetchData show through it.
        setAdapter(new DeviceAdapter(getActivity(), R.layout.item_activity_devices, devices));
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);

        // One column in portrait and two in landscape, the same rule onConfigurationChanged
        // applies later.
        gridView.setNumColumns(getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 2 : 1);

        // Devices are fetched again on each view creation; the grid starts empty until the
        // callback refills the list.
        fetchData();
        return v;
    }

    @Override
    public Boolean onBackPressed() {
        ((DeviceAdapter)getAdapter()).onPause();
        getActivity().finish();
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A pager can send this hint before onCreateView has set the adapter, hence the null
        // checks. Becoming visible only clears killStreams. Becoming hidden sets it and redraws so
        // streams stop.
        if (isVisibleToUser) {
            Log.d(TAG, "setUserVisibleHint: isVisibleToUser");
            if (getAdapter() != null) {
                ((DeviceAdapter)getAdapter()).onResume();
            }
        } else {
            Log.d(TAG, "setUserVisibleHint: !isVisibleToUser");
            if (getAdapter() != null) {
                ((DeviceAdapter)getAdapter()).onPause();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void killAllVideos() {
        // Walks every device position. getViewByPosition returns the on-screen child for visible
        // positions and a freshly bound view for the rest, so the stop and visibility changes only
        // reach real cells for visible rows.
        int len = devices.size();

        for (int i = 0; i < len; i++) {
            View view = getViewByPosition(i, gridView);
            IjkVideoView mVideoView = (IjkVideoView) view.findViewById(R.id.videoView);
            RelativeLayout previewContainer = (RelativeLayout)view.findViewById(R.id.previewContainer);
            FrameLayout videoContainer = (FrameLayout)view.findViewById(R.id.videoContainer);

            // Each found view is stopped and released, and the cell falls back to its preview; a
            // missing view or container is skipped.
            if (mVideoView != null) {
                stopVideo(mVideoView);
            }
            if (previewContainer != null) {
                previewContainer.setVisibility(View.VISIBLE);
            }
            if (videoContainer != null) {
                videoContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPause() {
        // While fullscreen, the player lives in the activity's fullscreen fragment, not in a grid
        // cell, so the adapter's redraw below would not reach it. It is hidden and stopped here,
        // and the screen is forced back to portrait.
        if (inFullScreenMode) {
            FSVideoViewFragment videoViewFragment = ((COCActivity)getActivity()).getFSVideoView(); //if in fullscreen mode
            if (videoViewFragment != null) {
                View videoView = videoViewFragment.getVideoView(); //we need to pause it when the activity is paused or it may continue playing in the background
                if (videoView != null) {
                    ((COCActivity)getActivity()).hideFSVideoView(); //hide it when we exit
                    IjkVideoView mVideoView = (IjkVideoView) videoView.findViewById(R.id.videoView);
                    stopVideo(mVideoView);

                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        }

        ((DeviceAdapter)getAdapter()).onPause(); //turn off video streams

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // A stream answer after the screen is gone would start a player with no activity.
        streamRequests.clear();
        super.onDestroy();
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Columns follow the new orientation, 1 in portrait or 2 in landscape. isPortrait is kept
        // for getView's fullscreen restore check.
        isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;

        gridView.setNumColumns(isPortrait ? 1 : 2);
        orientationChangeOccurred = true;
    }

    public void fetchData() {
        // The callback result is cast unchecked to a list of DeviceModel. Clearing and refilling
        // the same list keeps the adapter's reference valid, and reloadAdapter redraws the grid.
        COCDataService.get(getActivity()).getDevices(true, result -> {
            devices.clear();
            devices.addAll((List<DeviceModel>) result);
            reloadAdapter();
        });
    }

    @Override
    public Fragment getBackFragment() {
        // No fragment to go back to; back handling is done in onBackPressed.
        return null;
    }

    /**
     * Binds DeviceModel entries to grid cells and owns all video state for them. The flags below
     * are read on every getView call, so a notifyDataSetChanged after changing one applies it to
     * every bound row.
     */
    public class DeviceAdapter extends ArrayAdapter<DeviceModel> {
        public int layoutResourceId;
        public Context context;
        public List<DeviceModel> data = null;
        /**
         * The container and device of the stream last started or sent fullscreen. getView uses
         * them to take a container back after fullscreen and, under killStreams, to stop the
         * active stream.
         */
        private FrameLayout activeVideoContainer;
        private String activeVideoDeviceId;
        /**
         * While true, each getView call stops video, shows the preview and disables dispatch. Set
         * by onPause; cleared by onResume and when a stream starts.
         */
        public boolean killStreams = false;
        /**
         * Set when fullscreen is left. getView consumes it once, in the row of the active device,
         * then clears it.
         */
        public boolean didExitFullScreen = false;
        /**
         * Set when the user stops playback. Until a Live tap or a return to portrait clears it,
         * every row drawn shows its preview, not only the stopped one.
         */
        public boolean stoppedVideo = false;
        /**
         * Indicator opacity: 1 for an enabled feature, 0.35 for a disabled one.
         */
        private Float enabledAlpha = 1f;
        private Float disabledAlpha = 0.35f;
        private Float portraitHeight = 238f, landscapeHeight = 238f;
        /**
         * Keyed by device id and filled when a stream starts; a second stream for the same device
         * replaces the entry. Read when going fullscreen and when leaving it, to stop or re-attach
         * the other cells.
         */
        private Map<String, ViewHolder> holderMap = new HashMap<>();

        public DeviceAdapter(Context context, int layoutResourceId, List<DeviceModel> data) {
            super(context, layoutResourceId, data);

            this.layoutResourceId = layoutResourceId;
            this.context = context;
            this.data = data;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View row = convertView;
            final ViewHolder holder;

            // Standard row recycling: a new row is inflated and its views looked up once into a
            // ViewHolder; a recycled row reuses the holder from its tag.
            if(row == null)
            {
                LayoutInflater inflater = ((Activity)context).getLayoutInflater();
                row = inflater.inflate(layoutResourceId, parent, false);

                holder = new ViewHolder(row);
                row.setTag(holder);
            }
            else
            {
                holder = (ViewHolder)row.getTag();
            }

            final DeviceModel model = data.get(position);

            // Glide keys the image by DeviceGlideSignature(model.id) and caches only the fetched
            // data on disk, skipping the memory cache. Both listener methods return false, so
            // Glide still places the image or error itself.
            if (model.previewImageUrl != null && !model.previewImageUrl.equals("")) {
                holder.txtPreviewLabel.setVisibility(View.GONE);

                GlideApp.with(context)
                        .load(model.previewImageUrl)
                        .centerCrop()
                        .signature(new DeviceGlideSignature(model.id))
                        .diskCacheStrategy(DiskCacheStrategy.DATA).skipMemoryCache(true)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .fallback(R.drawable.static_bg)
                        .into(holder.ivCameraImage);

            } else {
                // With no URL, a static background is shown and the preview label explains the
                // empty image.
                holder.ivCameraImage.setImageResource(R.drawable.static_bg);
                holder.txtPreviewLabel.setVisibility(View.VISIBLE);
            }

            holder.txtDeviceName.setText(model.name);


            holder.ivSoundIndicator.setAlpha(model.micEnabled ? enabledAlpha : disabledAlpha);
            holder.ivMotionIndicator.setAlpha(model.motionEnabled() ? enabledAlpha : disabledAlpha);
            // Wi-Fi and battery dimming both follow the connection state only.
            holder.ivWifiIndicator.setAlpha(model.isConnected() ? enabledAlpha : disabledAlpha);
            holder.ivBatteryIndicator.setAlpha(model.isConnected() ? enabledAlpha : disabledAlpha);

            // The battery icon is set only for a connected device. A disconnected device's
            // recycled row keeps the icon it had and is only dimmed.
            if (model.isConnected()) {
                int level = model.batteryLevel;
                int batteryImageId;
                // The critical connection state wins over the level. Otherwise the level picks the
                // bucket: 95 gives the 100 icon, 88 gives the 75 icon (must be above 88 for full),
                // 40 gives 50, 13 gives 0.
                if (model.connectionState == ConnectionState.batteryCritical) {
                    batteryImageId = R.drawable.battery_warning_indicator;
                } else if (level > 88) {
                    batteryImageId = R.drawable.battery100_indicator;
                } else if (level > 63) {
                    batteryImageId = R.drawable.battery75_indicator;
                } else if (level > 38) {
                    batteryImageId = R.drawable.battery50_indicator;
                } else if (level > 13) {
                    batteryImageId = R.drawable.battery25_indicator;
                } else {
                    batteryImageId = R.drawable.battery0_indicator;
                }

                holder.ivBatteryIndicator.setImageResource(batteryImageId);
            }

            if (model.lastUpdated != null) {
                holder.txtTimeAgo.setVisibility(View.VISIBLE);
                holder.txtTimeAgo.setText(COCDateUtils.getTimeAgo(model.lastUpdated));
            } else {
                holder.txtTimeAgo.setVisibility(View.GONE);
            }


            // The settings modal edits this model. Its done callback casts the new name to String,
            // stores it in the model and redraws so the cell shows it.
            holder.ivCameraSettingsIcon.setOnClickListener(v -> {
                CameraSettingsModalFragment cameraSettingsModalFragment = new CameraSettingsModalFragment();
                cameraSettingsModalFragment.setDeviceModel(model);
                cameraSettingsModalFragment.setDoneEditingCallback(newName -> {
                    model.name = (String)newName;
                    notifyDataSetChanged();
                });
                ((COCActivity)getActivity()).showModalView(cameraSettingsModalFragment, true);
            });

            // Dispatch is enabled from the model's flag, which a started stream sets and stopping
            // or errors clear. A tap first asks for confirmation; only OK calls dispatch.
            holder.btnDispatch.setEnabled(model.dispatchEnabled);
            holder.btnDispatch.setOnClickListener(v -> {
                new EMDialog.EMDialogBuilder(getActivity(), EMDialog.ModalType.Message)
                        .setTitle("")
                        .setMsg(DevicesFragment.this.getString(R.string.dispatch_warning_msg))
                        .setCancelBtnText(DevicesFragment.this.getString(R.string.cancel))
                        .setOkBtnText(DevicesFragment.this.getString(R.string.dispatch))
                        .setOkBtnColors(R.color.warning, R.color.white)
                        .setOkCallback(result -> {
                            dispatch(model);
                        }).build().show();
            });

            holder.btnLivePlay.setOnClickListener(v -> {
                // Clears stoppedVideo so this redraw cycle no longer forces previews. The cell
                // swaps its preview for the video container and starts the eye animation until the
                // stream answers.
                stoppedVideo = false;
                holder.previewContainer.setVisibility(View.GONE);
                holder.videoContainer.setVisibility(View.VISIBLE);
                startLoadingAnimation(holder);
                // The request runs on a new thread and its results come back on the main thread,
                // since every callback touches views. Dropped at destroy, it stops the eye.
                api.getStreamForDevice(model.id, new DeviceStreamReq())
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnDispose(() -> stopLoadingAnimation(holder))
                        .subscribe(new Observer<DeviceStreamURLRes>() {

                            @Override
                            public void onSubscribe(Disposable d) {
                                // Adding the disposable here is what lets streamRequests.clear()
                                // in onDestroy reach this request.
                                streamRequests.add(d);
                            }

                            @Override
                            public void onNext(DeviceStreamURLRes urlRes) {
                                // A stream answer enables dispatch. The player is then built and
                                // started, and this device and container are recorded as active
                                // for fullscreen and redraw handling.
                                model.dispatchEnabled = true;
                                holder.btnDispatch.setEnabled(model.dispatchEnabled);
                                initVideoPlayer(holder, urlRes.url, model, true);
                                activeVideoDeviceId = model.id;
                                activeVideoContainer = holder.videoContainer;
                                holderMap.put(model.id, holder);
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                // onComplete does not follow an error, so the eye is stopped here.
                                stopLoadingAnimation(holder);
                                EMDialog errorDialog = new EMDialog.EMDialogBuilder(getActivity(), EMDialog.ModalType.Warning)
                                .setMsg("Error fetching video feed")
                                .setOkBtnColors(R.color.white, R.color.colorPrimary)
                                .setupOkButton(getString(R.string.ok), result -> {
                                    // Only dismissing the error dialog puts the preview back;
                                    // until then the cell keeps showing the empty video container.
                                    holder.previewContainer.setVisibility(View.VISIBLE);
                                    holder.videoContainer.setVisibility(View.GONE);
                                }).build();
                                errorDialog.show();
                            }

                            @Override
                            public void onComplete() {
                                stopLoadingAnimation(holder);
                            }
                        });
            });

            // A critically low battery replaces the Live icon and label with a charging message.
            // The tap listener above is still attached.
            if (model.connectionState == ConnectionState.batteryCritical) {
                holder.ivPlay.setVisibility(View.GONE);
                holder.txtPlay.setText("It's time to charge your batteries.");
            } else {
                holder.ivPlay.setVisibility(View.VISIBLE);
                holder.txtPlay.setText("Live");
            }

            // In two-column landscape, even positions (left column) show the right shadow and odd
            // positions the left one. Nothing resets these shadows in portrait.
            if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (position % 2 == 0) {
                    holder.shadowRight.setVisibility(View.VISIBLE);
                } else {
                    holder.shadowLeft.setVisibility(View.VISIBLE);
                }
            }

            // Runs on every bind without starting a stream. It attaches a controller and rebinds
            // the listeners to this row's model, and leaves fullscreen if streams are being
            // killed.
            initVideoPlayer(holder,"", model, false);
            // Runs once, after fullscreen has been left in portrait, and only on the row of the
            // device that was fullscreen, in the row view that lost its container (GridView's
            // measure pass first binds a spare view for position 0). The container that was shown
            // fullscreen is taken back into this row at index 1 of videoFrameContainer. The flags
            // are then cleared so later redraws do not repeat this.
            if (activeVideoContainer != null && activeVideoDeviceId != null && activeVideoDeviceId.equals(model.id) && didExitFullScreen && isPortrait
                    && holder.videoFrameContainer.getChildCount() < 2) {
                holder.previewContainer.setVisibility(View.GONE);
                holder.videoContainer.setVisibility(View.VISIBLE);
                // Both containers are detached before the add, because a view that still has a
                // parent cannot be added elsewhere.
                removeViewFromParent(holder.videoContainer);
                removeViewFromParent(activeVideoContainer);

                holder.videoContainer = activeVideoContainer;
                holder.videoFrameContainer.addView(activeVideoContainer, 1);
                // The row's video view is looked up again, now inside the container that was just
                // moved in.
                holder.mVideoView = row.findViewById(R.id.videoView);
                activeVideoContainer = null;
                activeVideoDeviceId = null;
                didExitFullScreen = false;

                Log.d(TAG, "getView: REBUILD");
            }

            // This is the global stop flag, so every row drawn while it is set shows its preview.
            if (stoppedVideo) {
                holder.previewContainer.setVisibility(View.VISIBLE);
                holder.videoContainer.setVisibility(View.GONE);
                Log.d(TAG, "getView: RESET VIEWS");
            }

            if (killStreams) { //stop the active video if there is one, otherwise this row's video
                if (activeVideoContainer != null) {
                    IjkVideoView activeVV = activeVideoContainer.findViewById(R.id.videoView);
                    if (activeVV != null) {
                        stopVideo(activeVV);
                        // The active container is forgotten only when its video view was found.
                        activeVideoContainer = null;
                    }
                } else {
                    stopVideo(holder.mVideoView);
                }

                // Every row drawn under killStreams loses dispatch until a new stream answer
                // enables it again.
                model.dispatchEnabled = false;
                holder.btnDispatch.setEnabled(model.dispatchEnabled);
                holder.previewContainer.setVisibility(View.VISIBLE);
                holder.videoContainer.setVisibility(View.GONE);
            }

            return row;
        }

        private void startLoadingAnimation(final ViewHolder holder) {
            // Fades the eye container in over 600 ms. A handler loop then restarts the eye
            // drawable every 300 ms until stopLoadingAnimation sets stopAnimation. The Handler is
            // bound to the calling thread's looper, the main thread for a Live tap.
            holder.stopAnimation = false;
            holder.eyeAnimContainer.animate().alpha(1f).setDuration(600).start();

            holder.handler = new Handler();
            holder.runnableCode = new Runnable() {
                @Override
                public void run() {
                    if (!holder.stopAnimation) {
                        holder.ivEye.post(() -> {
                            try {
                                ((Animatable) holder.ivEye.getDrawable()).start();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                        holder.handler.postDelayed(this, 300);
                    }
                }
            };
            holder.handler.post(holder.runnableCode);
        }

        private void stopLoadingAnimation(final ViewHolder holder) {
            // The loop reads this flag on its next tick and does not post again, so at most one
            // more restart can happen after this call. The container fades out over 600 ms.
            holder.stopAnimation = true;

            holder.eyeAnimContainer.animate().alpha(0f).setDuration(600).start();
        }

        private void initVideoPlayer(final ViewHolder holder, String videoUrl, final DeviceModel model, boolean start) {
            final String deviceId = model.id;

            // A new stream gets a new IjkVideoView at index 0 of videoContainer, with the same id
            // so findViewById(R.id.videoView) still finds it. A fourth child, if present, is
            // removed first. The controller is dropped so a new one is made below.
            if (start) {
                if (holder.videoContainer.getChildCount() > 3) {
                    holder.videoContainer.removeViewAt(3);
                }
                holder.videoContainer.removeViewAt(0);
                holder.mMediaController = null;

                holder.mVideoView = new IjkVideoView(DevicesFragment.this.getActivity());
                holder.mVideoView.setId(R.id.videoView);
                holder.videoContainer.addView(holder.mVideoView, 0);
            }

            if (holder.mMediaController == null) {
                holder.mMediaController = new COCMediaController(DevicesFragment.this.getActivity(), false);
            }

            // Leaving fullscreen forces portrait, clears the fullscreen and stopped flags, and
            // hides the activity's fullscreen view if one is shown. Setting didExitFullScreen and
            // redrawing lets getView take the container back. The other cells' containers are
            // re-attached, and the controller is refreshed last.
            final Callback returnToPortraitCallback = result -> {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                holder.mMediaController.isFullScreen = false;
                inFullScreenMode = false;
                stoppedVideo = false;

                FSVideoViewFragment videoViewFragment = ((COCActivity)getActivity()).getFSVideoView(); //if in fullscreen mode
                if (videoViewFragment != null) {
                    View videoView = videoViewFragment.getVideoView();
                    if (videoView != null) {
                        ((COCActivity)getActivity()).hideFSVideoView(); //hide it when we exit
                        didExitFullScreen = true;
                        notifyDataSetChanged();
                    }
                }

                reinitializeStoppedVideos(deviceId);

                holder.mMediaController.updateFullScreen();
            };

            // A bind while streams are being killed also brings a fullscreen video back to
            // portrait first.
            if (inFullScreenMode && killStreams) {
                returnToPortraitCallback.callback(null);
            }

            FullscreenDelegate fsDelegate = isFullscreen -> {
                // Entering fullscreen records this device and container as active and detaches the
                // container from its row. Every other stream in holderMap is stopped, and the
                // container is handed to the activity under the tag "devices/" plus the device id,
                // with the callback for returning.
                if (isFullscreen) {
                    inFullScreenMode = true;
                    activeVideoDeviceId = deviceId;
                    activeVideoContainer = holder.videoContainer;
                    if (activeVideoContainer != null) {
                        removeViewFromParent(activeVideoContainer);
                    } else {
                        removeViewFromParent(holder.videoContainer);
                    }
                    stopAllOtherPlayingVideos(deviceId);
                    ((COCActivity)getActivity()).showFSVideoView(holder.videoContainer, "devices/" + deviceId, deviceId, returnToPortraitCallback);
                } else {
                    returnToPortraitCallback.callback(null);
                }
            };
            holder.mMediaController.setFsDelegate(null);
            // Replaced on every bind, so the delegate captures this bind's holder, model and
            // device id.
            holder.mMediaController.setFsDelegate(fsDelegate);
            holder.mMediaController.setPlayPauseListener(type -> {
                // Type 0 is ignored. Any other value is treated as a stop: leave fullscreen if
                // needed, release the player, mark stoppedVideo, show the preview, disable
                // dispatch and redraw.
                if (type != 0) {
                    if (inFullScreenMode) {
                        didExitFullScreen = true;
                        fsDelegate.toggleFullscreen(false);
                        holder.mMediaController.isFullScreen = false;
                        inFullScreenMode = false;
                    }
                    stopVideo(holder.mVideoView);
                    stoppedVideo = true;

                    holder.previewContainer.setVisibility(View.VISIBLE);
                    holder.videoContainer.setVisibility(View.GONE);
                    model.dispatchEnabled = false;
                    holder.btnDispatch.setEnabled(model.dispatchEnabled);
                    notifyDataSetChanged();
                }
            });

            holder.mVideoView.setHudView(holder.mHudView);
            // A playback error releases the player, returns the cell to its preview and disables
            // dispatch. Returning false reports the error as not handled.
            holder.mVideoView.setOnErrorListener((mp, what, extra) -> {
                stopVideo(holder.mVideoView);
                holder.previewContainer.setVisibility(View.VISIBLE);
                holder.videoContainer.setVisibility(View.GONE);
                model.dispatchEnabled = false;
                holder.btnDispatch.setEnabled(model.dispatchEnabled);
                return false;
            });

            holder.mVideoView.setLoadedListener(null);
            // Once the stream has loaded, the controller is shown, the eye animation stops and the
            // play/pause state is refreshed.
            holder.mVideoView.setLoadedListener(() -> {
                holder.mMediaController.show(0);
                stopLoadingAnimation(holder);
                holder.mMediaController.updatePausePlay();
            });
            holder.mVideoView.setOnCompletionListener(mp -> {
                Log.d(TAG, "initVideoPlayer: setOnCompletionListener");
                holder.mMediaController.updatePausePlay();
            });
            holder.mMediaController.setUseStopForPause(true);

            // A controller is attached only when the view has none, so a rebind does not attach a
            // second one.
            if (holder.mVideoView.getMediaController() == null) {
                holder.mVideoView.setMediaController(holder.mMediaController);
            }

            if (start) {
                // killStreams is cleared before playback so the next redraw does not stop the
                // stream that is about to start. Native libraries load once per process; the
                // controller is switched to live mode before the URI is set and playback starts.
                killStreams = false;

                IjkMediaPlayer.loadLibrariesOnce(null);
                IjkMediaPlayer.native_profileBegin("libijkplayer.so");

                holder.mMediaController.setLiveStreaming(true);
                holder.mVideoView.setVideoURI(Uri.parse(videoUrl));
                holder.mVideoView.start();

                holder.mMediaController.updatePausePlay();
            }
        }

        private void stopAllOtherPlayingVideos(String deviceId) {
            // Runs when a cell goes fullscreen. Each other recorded cell is stopped, its container
            // is detached from its row, dispatch is disabled and the preview is shown.
            for (Map.Entry<String, ViewHolder> entry : holderMap.entrySet()) {
                if (!entry.getKey().equals(deviceId)) {
                    ViewHolder holder = entry.getValue();
                    stopVideo(holder.mVideoView);
                    removeViewFromParent(holder.videoContainer);
                    holder.mVideoView.requestLayout();
                    holder.mVideoView.invalidate();
                    holder.btnDispatch.setEnabled(false);
                    holder.previewContainer.setVisibility(View.VISIBLE);
                    holder.videoContainer.setVisibility(View.GONE);
                }
            }
        }

        private void reinitializeStoppedVideos(String deviceId) {
            // Undoes the detaching done for fullscreen. Fewer than 2 children in
            // videoFrameContainer means the container is missing, so it goes back at index 1, the
            // same slot getView uses.
            for (Map.Entry<String, ViewHolder> entry : holderMap.entrySet()) {
                if (!entry.getKey().equals(deviceId)) {
                    ViewHolder holder = entry.getValue();
                    if (holder.videoFrameContainer.getChildCount() < 2) {
                        holder.videoFrameContainer.addView(holder.videoContainer, 1);
                        holder.mVideoView.setVisibility(View.VISIBLE);
                        holder.mVideoView.requestLayout();
                        holder.mVideoView.invalidate();
                    }
                }
            }
        }

        public void dispatch(DeviceModel model) {
            ((COCBaseFragment.FragmentDelegate)getActivity()).showActivityIndicator();
            COCDataService.get(getActivity()).dispatchDevice(model.id, result -> {
                ((COCBaseFragment.FragmentDelegate)getActivity()).hideActivityIndicator();
                EMDialog successDialog = new EMDialog.EMDialogBuilder(getActivity(), EMDialog.ModalType.Warning)
                        .setTitle(DevicesFragment.this.getString(R.string.dispatch_complete))
                        .setMsg(DevicesFragment.this.getString(R.string.dispatch_complete_msg))
                        .setOkBtnText(DevicesFragment.this.getString(R.string.ok))
                        .setOkBtnColors(R.color.white, R.color.colorPrimary).build();
                successDialog.show();
            }, error -> {
                ((COCBaseFragment.FragmentDelegate)getActivity()).hideActivityIndicator();
                new EMDialog.EMDialogBuilder(getActivity(), EMDialog.ModalType.Message)
                        .setTitle(DevicesFragment.this.getString(R.string.dispatch_failed))
                        .setTitleColor(DevicesFragment.this.getResources().getColor(R.color.color_dk_gray))
                        .setMsg(DevicesFragment.this.getString(R.string.dispatch_failed_msg))
                        .setOkBtnColors(R.color.warning, R.color.white)
                        .setupOkButton(DevicesFragment.this.getString(R.string.retry), result -> {
                            // Retry calls dispatch again with the same model, repeating the
                            // indicator and dialog flow; cancelling ends it.
                            dispatch(model);
                        })
                        .setCancelBtnText(DevicesFragment.this.getString(R.string.cancel)).build().show();
            });


        }

        public void onPause() {
            // Streams are not stopped directly: the flag makes every getView call in the forced
            // redraw stop video and show previews.
            killStreams = true;
            notifyDataSetChanged();
        }

        public void onResume() {
            // Only clears the flag; no stream restarts until the user taps Live again.
            killStreams = false;
        }

        /**
         * Views are looked up once per inflated row. videoContainer and mVideoView can later be
         * replaced by initVideoPlayer or getView, so they may refer to views moved in from
         * elsewhere. handler, runnableCode and stopAnimation belong to the eye animation loop.
         */
        public class ViewHolder {
            ImageView ivCameraImage;
            ImageView ivCameraSettingsIcon;
            ImageView ivSoundIndicator;
            ImageView ivMotionIndicator;
            ImageView ivWifiIndicator;
            ImageView ivBatteryIndicator;
            EMButton btnDispatch;
            LinearLayout btnLivePlay;
            EMTextView txtTimeAgo;
            EMTextView txtDeviceName;
            EMTextView txtPreviewLabel;
            EMTextView txtPlay;
            ImageView ivPlay;
            LinearLayout cellContainer;
            View shadowLeft;
            View shadowRight;
            RelativeLayout previewContainer;
            FrameLayout videoContainer;
            RelativeLayout videoFrameContainer;
            IjkVideoView mVideoView;
            TableLayout mHudView;
            RelativeLayout eyeAnimContainer;
            ImageView ivEye;
            COCMediaController mMediaController;

            Handler handler;
            Runnable runnableCode;

            boolean stopAnimation = false;

            public ViewHolder(View row) {
                ivCameraImage = row.findViewById(R.id.ivCameraImage);
                ivCameraSettingsIcon = row.findViewById(R.id.ivCameraSettingsIcon);
                ivSoundIndicator = row.findViewById(R.id.ivSoundIndicator);
                ivMotionIndicator = row.findViewById(R.id.ivMotionIndicator);
                ivWifiIndicator = row.findViewById(R.id.ivWifiIndicator);
                ivBatteryIndicator = row.findViewById(R.id.ivBatteryIndicator);
                btnDispatch = row.findViewById(R.id.btnDispatch);
                btnLivePlay = row.findViewById(R.id.btnLivePlay);
                txtTimeAgo = row.findViewById(R.id.txtTimeAgo);
                txtDeviceName = row.findViewById(R.id.txtDeviceName);
                txtPreviewLabel = row.findViewById(R.id.txtPreviewLabel);
                txtPlay = row.findViewById(R.id.txtPlay);
                ivPlay = row.findViewById(R.id.ivPlay);
                cellContainer = row.findViewById(R.id.cellContainer);
                shadowLeft = row.findViewById(R.id.shadowLeft);
                shadowRight = row.findViewById(R.id.shadowRight);
                previewContainer = row.findViewById(R.id.previewContainer);
                videoContainer = row.findViewById(R.id.videoContainer);
                videoFrameContainer = row.findViewById(R.id.videoFrameContainer);
                mVideoView = row.findViewById(R.id.videoView);
                mHudView = row.findViewById(R.id.hud_view);
                eyeAnimContainer = row.findViewById(R.id.eyeAnimContainer);
                ivEye = row.findViewById(R.id.ivEye);
            }
        }
    }

    @Override
    public void fragmentBecameVisible() {
        // The shared filter flag is cleared only after a refetch has been requested. The fetch
        // itself completes later in its callback.
        if (COCAppState.getInstance().filtersUpdated) {
            filtersUpdated();
            COCAppState.getInstance().filtersUpdated = false;
        }
    }

    @Override
    public void filtersUpdated() {
        // Any filter change refetches the whole device list and redraws the grid.
        fetchData();
    }

    private void stopVideo(IjkVideoView videoView) {
        // Null-safe, since rows or containers may have no video view. Playback is stopped, the
        // player released and background play stopped, in that order.
        if (videoView != null) {
            videoView.stopPlayback();
            videoView.release(true);
            videoView.stopBackgroundPlay();
        }
    }

    //for GridView, get the view by position
    public View getViewByPosition(int pos, GridView gridView) {
        // Visible positions map to grid children by offset. With first visible 3 and 4 children,
        // positions 3 to 6 are on screen and position 5 is child 2. Position 8 gets a freshly
        // bound view with no convertView.
        final int firstListItemPosition = gridView.getFirstVisiblePosition();
        final int lastListItemPosition = firstListItemPosition + gridView.getChildCount() - 1;

        if (pos < firstListItemPosition || pos > lastListItemPosition )
        {
            return gridView.getAdapter().getView(pos, null, gridView);
        }
        else
        {
            return gridView.getChildAt(pos - firstListItemPosition);
        }
    }

    public void removeViewFromParent(View view) {
        // Does nothing when the view has no parent or the parent cannot remove children. Otherwise
        // it frees the view so a later addView elsewhere can succeed.
        ViewParent parent = view.getParent();
        if (parent instanceof ViewManager) {
            ((ViewManager) parent).removeView(view);
        }
    }
}
