/*
 * Wraps a button and a loading-dots view in one layout. The constructors read XML style attributes
 * into fields, and onFinishInflate then inflates the child layout, binds both children and applies
 * those fields. The child views exist only after onFinishInflate, which is why most methods check
 * them for null. animationState records the swap between button and dots: animating, then success,
 * then back to notAnimating through endLoginAnimation. Click and enabled calls are passed on to
 * the inner button.
 */
package weltaro.caughtoncamera.widgets.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import weltaro.caughtoncamera.R;

import com.fenlavo.emoba.utils.EMColorUtils;
import com.fenlavo.emoba.utils.EMDrawingUtils;
import com.fenlavo.emoba.utils.EMFontUtils;
import com.fenlavo.emoba.widgets.controls.EMButton;
import com.fenlavo.emoba.widgets.dots.LoadingDots;

public class COCButton extends RelativeLayout {
    @BindView(R.id.button)
    EMButton button;
    @BindView(R.id.loadingDots)
    LoadingDots loadingDots;
    /**
     * Boxed so that null can mean no attribute was given, and onFinishInflate skips any step whose
     * field is null. When attributes are present, all three Integer fields get a value, because
     * getResourceId and getColor fall back to a default instead of null.
     */
    private Integer buttonBackground = null;
    private Integer foregroundColor = null;
    private Integer backgroundColor = null;
    private String typeface = null;
    private String labelText = null;
    private AnimationState animationState = AnimationState.notAnimating;

    public COCButton(Context context) {
        super(context);
        init(context, null, -1);
    }

    public COCButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, -1);
    }

    public COCButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public AnimationState getAnimationState() {
        return animationState;
    }

    /**
     * The one-argument constructor skips this step, leaving every style field null.
     */
    protected void init(Context context, AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.COCButton, defStyle, 0);
            this.typeface = a.getString(R.styleable.COCButton_typeface);
            // Missing attributes fall back to the rounded drawable here and to black for both
            // colors below.
            this.buttonBackground = a.getResourceId(R.styleable.COCButton_buttonBackground, R.drawable.btn_rounded);
            this.backgroundColor = a.getColor(R.styleable.COCButton_backgroundColor, Color.BLACK);
            this.foregroundColor = a.getColor(R.styleable.COCButton_foregroundColor, Color.BLACK);
            this.labelText = a.getString(R.styleable.COCButton_labelText);

            a.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Inflates into this layout itself and binds against the result, which fills button and
        // loadingDots.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_coc_button, this);
        ButterKnife.bind(this, view);

        EMFontUtils.setTypeface(button, typeface);
        // The dots stay hidden until animateLoginDots shows them.
        loadingDots.setVisibility(View.GONE);

        if (labelText != null) {
            button.setText(labelText);
        }
        if (buttonBackground != null) {
            button.setBackgroundResource(buttonBackground);
        }
        if (backgroundColor != null) {
            loadingDots.setBackgroundCanvasColor(backgroundColor);
            int normal = backgroundColor;
            // The disabled color is a fixed gray resource, whatever the attributes say; only the
            // normal and pressed colors follow backgroundColor.
            int disabled = ContextCompat.getColor(getContext(), R.color.button_gray_disabled);
            int pressed = EMColorUtils.darken(backgroundColor, 0.2f);

            // Runs after the resource background set above and replaces it, so whenever
            // backgroundColor is set the selector is what shows.
            button.setBackground(EMDrawingUtils.makeSelector(getContext(), disabled, normal, pressed));
        }
        if (foregroundColor != null) {
            loadingDots.setForegroundCanvasColor(foregroundColor);
            button.setTextColor(foregroundColor);
        }
    }

    public void setAnimationBackgroundColor(int color) {
        loadingDots.setBackgroundCanvasColor(color);
    }

    /**
     * Only changes the inner button and does nothing before inflation; the typeface field applied
     * at inflation keeps its old value.
     */
    public void setTypeface(String typeFace) {
        if (button != null) {
            button.setTypeface(typeFace);
        }
    }

    /**
     * Sets the state first, then hides the button and starts the dots' loading animation.
     */
    public void animateLoginDots() {
        animationState = AnimationState.animating;
        loadingDots.setVisibility(View.VISIBLE);
        if (button != null) {
            button.setVisibility(GONE);
        }
        if (loadingDots != null) {
            loadingDots.startLoadingAnimation();
        }
    }

    /**
     * Keeps the dots on screen and switches them to the checkmark animation; the button stays
     * hidden until endLoginAnimation.
     */
    public void completeLoginAnimation() {
        animationState = AnimationState.success;

        if (button != null) {
            button.setVisibility(View.GONE);
        }
        if (loadingDots != null) {
            loadingDots.showSuccessCheckmarkAnimation();
        }
    }

    /**
     * Restores the resting look from either animating or success: the button is shown, and the
     * dots are hidden and their animation stopped.
     */
    public void endLoginAnimation() {
        animationState = AnimationState.notAnimating;

        if (button != null) {
            button.setVisibility(View.VISIBLE);
        }
        if (loadingDots != null) {
            loadingDots.setVisibility(GONE);
        }
        if (loadingDots != null) {
            loadingDots.stopLoadingAnimation();
        }
    }

    /**
     * Attaches the listener to the inner button, not to this layout; a listener set before
     * inflation is lost.
     */
    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        if (button != null) {
            button.setOnClickListener(onClickListener);
        }
    }

    /**
     * Does not call super, so only the inner button changes and this layout's own enabled flag
     * keeps its value.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (button != null) {
            button.setEnabled(enabled);
        }
    }

    public enum AnimationState {
        notAnimating,
        animating,
        success
    }
}
