package weltaro.caughtoncamera.fragments;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import weltaro.caughtoncamera.activities.COCActivity;

import com.fenlavo.emoba.delegates.Callback;
import com.fenlavo.emoba.delegates.OnBackPressedListener;

/**
 * Shows a video view that its owner has detached, full screen and in landscape. The owner takes
 * the view back through removeVideoView, which restores the view's own layout params.
 */
public class FSVideoViewFragment extends Fragment implements OnBackPressedListener {
    public String deviceId;
    private View videoView;
    private ViewGroup.LayoutParams videoViewParams;
    private Callback onBackPressedCallback;

    public void setVideoView(View videoView) {
        this.videoView = videoView;
        videoViewParams = videoView.getLayoutParams();
    }

    public View getVideoView() {
        return videoView;
    }

    public void setOnBackPressedCallback(Callback onBackPressedCallback) {
        this.onBackPressedCallback = onBackPressedCallback;
    }

    /**
     * Detaches the view at once, so the owner can add it to another parent right away.
     */
    public void removeVideoView() {
        if (videoView != null) {
            if (videoView.getParent() != null) {
                ((ViewGroup) videoView.getParent()).removeView(videoView);
            }
            if (videoViewParams != null) {
                videoView.setLayoutParams(videoViewParams);
            }
            videoView = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.BLACK);
        root.setClickable(true);
        if (videoView != null) {
            if (videoView.getParent() != null) {
                ((ViewGroup) videoView.getParent()).removeView(videoView);
            }
            root.addView(videoView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onPause() {
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onPause();
    }

    /**
     * The owner's callback ends full screen; without one the fragment is simply hidden.
     */
    @Override
    public void onBackPressed() {
        if (onBackPressedCallback != null) {
            onBackPressedCallback.callback(null);
        } else {
            ((COCActivity) getActivity()).hideFSVideoView();
        }
    }
}
