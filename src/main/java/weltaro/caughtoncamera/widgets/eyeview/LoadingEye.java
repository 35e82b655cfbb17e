/*
 * Wraps an EyeView, inflated from the loading_eye layout, and ties its loading animation to the
 * window lifecycle. The animation starts when this frame is attached to a window and stops when it
 * is detached.
 */
package weltaro.caughtoncamera.widgets.eyeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import weltaro.caughtoncamera.R;

/**
 * An EyeView that runs its loading animation while the view is attached to a window.
 */
public class LoadingEye extends FrameLayout {

    @BindView(R.id.eyeView)
    EyeView eyeView;

    public LoadingEye(Context context) {
        this(context, null);
    }

    public LoadingEye(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.loading_eye, this);
        // Binding must follow inflation, because the eyeView lookup searches the children just
        // added to this frame.
        ButterKnife.bind(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach, so a view that is detached and reattached restarts its animation.
        eyeView.startLoading();
    }

    @Override
    protected void onDetachedFromWindow() {
        eyeView.stopLoading();
        super.onDetachedFromWindow();
    }
}
