/*
 * Draws a rounded background, three dots and a checkmark on a Canvas, with optional per-instance
 * colors. startLoadingAnimation turns on the dots and runs a repeating DotAnimation. That
 * animation resizes the dot rectangles held in the static CanvasCache, and onDraw reads them back.
 * showSuccessCheckmarkAnimation swaps the dots for the checkmark and runs an OpacityAnimation that
 * rewrites checkmarkColor on each frame. Geometry is recomputed from the drawing rect on every
 * onDraw, so it scales with the view's size.
 */
package com.fenlavo.emoba.widgets.dots;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.utils.EMDrawingUtils;
import com.fenlavo.emoba.widgets.AnimationType;

public class LoadingDots extends View {

    /**
     * These flags pick what onDraw paints over the background; only the two animation-start
     * methods change them.
     */
    private boolean drawCheckmark = false;
    private boolean drawDots = false;

    private DotAnimation anim;

    /**
     * Rebuilt at the start of every onDraw, so the draw helpers and getFrame return null until the
     * first draw.
     */
    private AnimatableRectF frame;

    /**
     * null means "no per-instance color", and drawing falls back to CanvasCache.
     */
    Integer foregroundColor = null;
    Integer backgroundColor = null;
    Integer checkmarkColor = null;

    /**
     * This constructor skips initWithAttrs, so the view draws with the CanvasCache colors.
     */
    public LoadingDots(Context context) {
        super(context);
    }

    public LoadingDots(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initWithAttrs(context, attrs, 0, 0);
    }

    public LoadingDots(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWithAttrs(context, attrs, defStyleAttr, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LoadingDots(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initWithAttrs(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Colors are written to this instance's fields, so other LoadingDots keep their own.
     */
    private void initWithAttrs(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Falls back to defStyleAttr and defStyleRes for any attribute missing from attrs.
        final TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.LoadingDots, defStyleAttr, defStyleRes);

        //init colors
        backgroundColor = styledAttrs.getColor(R.styleable.LoadingDots_backgroundColor,
                Color.WHITE);
        // A background other than white is passed through getTransparentColor with factor 0.6.
        // White, whether it is the default or set explicitly, stays as it is.
        if (backgroundColor != Color.WHITE) {
            backgroundColor = EMDrawingUtils.getTransparentColor(backgroundColor, 0.6f);
        }
        foregroundColor = styledAttrs.getColor(R.styleable.LoadingDots_foregroundColor,
                Color.parseColor("#002952"));

        // Reads the same foregroundColor attribute as the line above, so the checkmark starts with
        // the dot color.
        checkmarkColor = styledAttrs.getColor(R.styleable.LoadingDots_foregroundColor,
                Color.parseColor("#002952"));

        Log.d("test", "initWithAttrs: " + backgroundColor);
        // The TypedArray is recycled only after every color has been read from it.
        styledAttrs.recycle();

    }

    /**
     * Neither setter invalidates the view, so a new color shows on the next draw.
     */
    public void setForegroundCanvasColor(int color) {
        foregroundColor = color;
        checkmarkColor = color;
    }

    public void setBackgroundCanvasColor(int color) {
        backgroundColor = color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect drawingRect = new Rect();
        getDrawingRect(drawingRect);
        // Built from getDrawingRect, which includes the scroll offset, so every shape below is
        // placed relative to the visible area.
        this.frame = new AnimatableRectF(drawingRect);
        //draw loading dots
        drawBackground(canvas);
        if (drawDots) {
            drawDots(canvas);
        }
        if (drawCheckmark) {
            drawCheckmark(canvas);
        }


    }


    public void startLoadingAnimation() {
        drawDots = true;
        requestLayout();
        invalidate();

        // With 1.2 s per cycle, each dot spends 0.4 s growing, one third of the cycle.
        final float NUM_SECONDS = 1.2f;
        anim = new DotAnimation(this, AnimationType.Linear);
        anim.setDuration((long) (NUM_SECONDS * 1000));

        // The animation repeats until stopLoadingAnimation clears it; each call makes a new
        // DotAnimation that replaces the running one.
        anim.setRepeatCount(Animation.INFINITE);
        startAnimation(anim);
    }

    public void stopLoadingAnimation() {
        // drawDots stays true, so the dots are still drawn after the animation is cleared.
        clearAnimation();
    }

    /**
     * Switches from dots to checkmark and fades it over 0.5 s, starting from the current checkmark
     * color.
     */
    public void showSuccessCheckmarkAnimation() {
        drawDots = false;
        drawCheckmark = true;
        requestLayout();
        invalidate();
        final float NUM_SECONDS = 0.5f;
        // The fade starts from the instance color when one is set, otherwise from the shared cache
        // color. After the fade, checkmarkColor holds the last value the animation wrote.
        OpacityAnimation anim = new OpacityAnimation(this, AnimationType.Decelerate, checkmarkColor != null ? checkmarkColor : CanvasCache.checkmarkColor);
        anim.setDuration((long) (NUM_SECONDS * 1000));

        startAnimation(anim);
    }

    private void drawBackground(Canvas canvas) {
        Paint p = CanvasCache.paint;
        // The shared paint is not reset here, so only color and style are set; flags from an
        // earlier draw carry over.
        int backgroundColorToDraw = backgroundColor != null ? backgroundColor : CanvasCache.backgroundColor;
        p.setColor(backgroundColorToDraw);
        // The corner radius is 5 dp converted to pixels for this context, so it looks the same
        // across screen densities.
        int roundValue = EMDrawingUtils.dpToPx(getContext(), 5);
        Path backgroundPath = EMDrawingUtils.roundedRect(frame, roundValue, roundValue, false);
        p.setStyle(Paint.Style.FILL);
        canvas.drawPath(backgroundPath, p);
    }

    public void drawCheckmark(Canvas canvas) {
        Paint p = CanvasCache.paint;
        // This rect uses fixed pixel offsets from the frame's corner, while the path below uses
        // fractions of the frame size.
        CanvasCache.checkmarkRect.setOriginalRect(frame.left + 154.0f, frame.top + 12.0f, frame.left + 180.0f, frame.top + 32.0f);
        Path checkmarkPath = CanvasCache.checkmarkPath;
        checkmarkPath.reset();
        // Every point is a fraction of the frame's width and height, so the checkmark scales with
        // the view; for example, at width 300 the first x is frame.left + 160.77.
        checkmarkPath.moveTo(frame.left + frame.width() * 0.53591f, frame.top + frame.height() * 0.33548f);
        checkmarkPath.lineTo(frame.left + frame.width() * 0.52910f, frame.top + frame.height() * 0.28344f);
        checkmarkPath.cubicTo(frame.left + frame.width() * 0.52820f, frame.top + frame.height() * 0.27655f, frame.left + frame.width() * 0.52695f, frame.top + frame.height() * 0.27273f, frame.left + frame.width() * 0.52570f, frame.top + frame.height() * 0.27273f);
        checkmarkPath.cubicTo(frame.left + frame.width() * 0.52444f, frame.top + frame.height() * 0.27273f, frame.left + frame.width() * 0.52319f, frame.top + frame.height() * 0.27655f, frame.left + frame.width() * 0.52229f, frame.top + frame.height() * 0.28344f);
        checkmarkPath.lineTo(frame.left + frame.width() * 0.48944f, frame.top + frame.height() * 0.53482f);
        checkmarkPath.lineTo(frame.left + frame.width() * 0.47472f, frame.top + frame.height() * 0.42195f);
        checkmarkPath.cubicTo(frame.left + frame.width() * 0.47382f, frame.top + frame.height() * 0.41506f, frame.left + frame.width() * 0.47257f, frame.top + frame.height() * 0.41123f, frame.left + frame.width() * 0.47132f, frame.top + frame.height() * 0.41123f);
        checkmarkPath.cubicTo(frame.left + frame.width() * 0.47007f, frame.top + frame.height() * 0.41123f, frame.left + frame.width() * 0.46881f, frame.top + frame.height() * 0.41506f, frame.left + frame.width() * 0.46791f, frame.top + frame.height() * 0.42195f);
        checkmarkPath.lineTo(frame.left + frame.width() * 0.46110f, frame.top + frame.height() * 0.47398f);
        checkmarkPath.cubicTo(frame.left + frame.width() * 0.46020f, frame.top + frame.height() * 0.48087f, frame.left + frame.width() * 0.45970f, frame.top + frame.height() * 0.49043f, frame.left + frame.width() * 0.45970f, frame.top + frame.height() * 0.50000f);
        checkmarkPath.cubicTo(frame.left + frame.width() * 0.45970f, frame.top + frame.height() * 0.50957f, frame.left + frame.width() * 0.46020f, frame.top + frame.height() * 0.51913f, frame.left + frame.width() * 0.46110f, frame.top + frame.height() * 0.52602f);
        checkmarkPath.lineTo(frame.left + frame.width() * 0.47923f, frame.top + frame.height() * 0.66452f);
        checkmarkPath.lineTo(frame.left + frame.width() * 0.48604f, frame.top + frame.height() * 0.71656f);
        checkmarkPath.cubicTo(frame.left + frame.width() * 0.48694f, frame.top + frame.height() * 0.72345f, frame.left + frame.width() * 0.48819f, frame.top + frame.height() * 0.72727f, frame.left + frame.width() * 0.48944f, frame.top + frame.height() * 0.72727f);
        checkmarkPath.cubicTo(frame.left + frame.width() * 0.49070f, frame.top + frame.height() * 0.72727f, frame.left + frame.width() * 0.49195f, frame.top + frame.height() * 0.72345f, frame.left + frame.width() * 0.49285f, frame.top + frame.height() * 0.71656f);
        checkmarkPath.lineTo(frame.left + frame.width() * 0.49966f, frame.top + frame.height() * 0.66452f);
        checkmarkPath.lineTo(frame.left + frame.width() * 0.53591f, frame.top + frame.height() * 0.38751f);
        checkmarkPath.cubicTo(frame.left + frame.width() * 0.53681f, frame.top + frame.height() * 0.38062f, frame.left + frame.width() * 0.53731f, frame.top + frame.height() * 0.37106f, frame.left + frame.width() * 0.53731f, frame.top + frame.height() * 0.36149f);
        checkmarkPath.cubicTo(frame.left + frame.width() * 0.53731f, frame.top + frame.height() * 0.35193f, frame.left + frame.width() * 0.53681f, frame.top + frame.height() * 0.34236f, frame.left + frame.width() * 0.53591f, frame.top + frame.height() * 0.33548f);
        checkmarkPath.close();

        p.reset();
        p.setFlags(Paint.ANTI_ALIAS_FLAG);
        // EVEN_ODD fill decides which closed regions of the outline are filled.
        checkmarkPath.setFillType(Path.FillType.EVEN_ODD);
        p.setStyle(Paint.Style.FILL);
        // A color set through setForegroundCanvasColor takes precedence over
        // CanvasCache.checkmarkColor.
        int checkColor =  checkmarkColor != null ? checkmarkColor: CanvasCache.checkmarkColor;
        p.setColor(checkColor);
        canvas.drawPath(checkmarkPath, p);
    }

    public void drawDot(Canvas canvas, AnimatableRectF rect, Path path, RectF originalRect) {
        // The instance color wins over the shared cache color.
        int foregroundColorToDraw = (foregroundColor != null ? foregroundColor : CanvasCache.foregroundColor);
        // The computed small bounds are stored as the rect's original bounds before drawing, and
        // DotAnimation.updateRect interpolates from them. The oval is built from the rect's
        // current bounds, which the animation may have enlarged.
        rect.setOriginalRect(originalRect);
        path.reset();
        path.addOval(rect, Path.Direction.CW);
        Paint p = CanvasCache.paint;
        // The shared paint is reset so that state left by an earlier draw does not affect the dot.
        p.reset();
        p.setFlags(Paint.ANTI_ALIAS_FLAG);
        p.setStyle(Paint.Style.FILL);
        p.setColor(foregroundColorToDraw);
        canvas.drawPath(path, p);
    }

    public void drawDots(Canvas canvas) {
        float dotSize = 30f;
        float dotLargeSize = 55f;
        // Each dot is 30 px wide and placed by rounding a fraction of the leftover width; for
        // example, width 300 gives floor(270 * 0.43077 + 0.5) = 116, so the dot spans left+116 to
        // left+146. Vertically it is centred: height 100 gives floor(35.5) = 35.
        RectF c1OriginalRect = new RectF(frame.left + (float) Math.floor((frame.width() - dotSize) * 0.43077f + 0.5f), frame.top + (float) Math.floor((frame.height() - dotSize) * 0.5f + 0.5f), frame.left + (float) Math.floor((frame.width() - dotSize) * 0.43077f + 0.5f) + dotSize, frame.top + (float) Math.floor((frame.height() - dotSize) * 0.5f + 0.5f) + dotSize);
        drawDot(canvas, CanvasCache.firstCircleRect, CanvasCache.firstCirclePath, c1OriginalRect);
        // Once drawn, the rect is put back to its small bounds, so a dot the animation no longer
        // updates is small on the next frame.
        CanvasCache.firstCircleRect.updateRect(c1OriginalRect);

        RectF c2OriginalRect = new RectF(frame.left + (float) Math.floor((frame.width() - dotSize) * 0.50154f + 0.5f), frame.top + (float) Math.floor((frame.height() - dotSize) * 0.5f + 0.5f), frame.left + (float) Math.floor((frame.width() - dotSize) * 0.50154f + 0.5f) + dotSize, frame.top + (float) Math.floor((frame.height() - dotSize) * 0.5f + 0.5f) + dotSize);
        drawDot(canvas, CanvasCache.secondCircleRect, CanvasCache.secondCirclePath, c2OriginalRect);
        CanvasCache.secondCircleRect.updateRect(c2OriginalRect);

        RectF c3OriginalRect = new RectF(frame.left + (float) Math.floor((frame.width() - dotSize) * 0.56923f + 0.5f), frame.top + (float) Math.floor((frame.height() - dotSize) * 0.5f + 0.5f), frame.left + (float) Math.floor((frame.width() - dotSize) * 0.56923f + 0.5f) + dotSize, frame.top + (float) Math.floor((frame.height() - dotSize) * 0.5f + 0.5f) + dotSize);
        drawDot(canvas, CanvasCache.thirdCircleRect, CanvasCache.thirdCirclePath, c3OriginalRect);
        CanvasCache.thirdCircleRect.updateRect(c3OriginalRect);

        // The large targets are 55 px and are computed only here, so DotAnimation sees them only
        // after a draw with drawDots on. At width 300 the first spans left+105 to left+160, centre
        // 132.5, close to the small dot's 131.
        CanvasCache.firstCircleLargeRect.setOriginalRect(frame.left + (float) Math.floor((frame.width() - dotLargeSize) * 0.42902f + 0.5f), frame.top + (float) Math.floor((frame.height() - dotLargeSize) * 0.5f + 0.5f), frame.left + (float) Math.floor((frame.width() - dotLargeSize) * 0.42902f + 0.5f) + dotLargeSize, frame.top + (float) Math.floor((frame.height() - dotLargeSize) * 0.5f + 0.5f) + dotLargeSize);

        CanvasCache.secondCircleLargeRect.setOriginalRect(frame.left + (float) Math.floor((frame.width() - dotLargeSize) * 0.50158f + 0.5f), frame.top + (float) Math.floor((frame.height() - dotLargeSize) * 0.5f + 0.5f), frame.left + (float) Math.floor((frame.width() - dotLargeSize) * 0.50158f + 0.5f) + dotLargeSize, frame.top + (float) Math.floor((frame.height() - dotLargeSize) * 0.5f + 0.5f) + dotLargeSize);

        CanvasCache.thirdCircleLargeRect.setOriginalRect(frame.left + (float) Math.floor((frame.width() - dotLargeSize) * 0.57098f + 0.5f), frame.top + (float) Math.floor((frame.height() - dotLargeSize) * 0.5f + 0.5f), frame.left + (float) Math.floor((frame.width() - dotLargeSize) * 0.57098f + 0.5f) + dotLargeSize, frame.top + (float) Math.floor((frame.height() - dotLargeSize) * 0.5f + 0.5f) + dotLargeSize);

    }

    public RectF getFrame() {
        return frame;
    }

    /**
     * Every field is static, so all LoadingDots instances share this paint and geometry, and each
     * draw overwrites what another view left there.
     */
    public static class CanvasCache {
        // common paint obj.
        public static Paint paint = new Paint();
        public static int backgroundColor = Color.WHITE;
        public static int foregroundColor = Color.parseColor("#002952");
        public static int checkmarkColor = Color.parseColor("#002952");

        /**
         * Each dot has a current rect (small, or animated toward large) and a large rect holding
         * the target bounds; the paths are rebuilt on every draw.
         */
        public static AnimatableRectF secondCircleRect = new AnimatableRectF();
        public static Path secondCirclePath = new Path();

        public static AnimatableRectF thirdCircleRect = new AnimatableRectF();
        public static Path thirdCirclePath = new Path();

        public static AnimatableRectF firstCircleRect = new AnimatableRectF();
        public static Path firstCirclePath = new Path();

        public static AnimatableRectF secondCircleLargeRect = new AnimatableRectF();
        public static Path secondCircleLargePath = new Path();

        public static AnimatableRectF thirdCircleLargeRect = new AnimatableRectF();
        public static Path thirdCircleLargePath = new Path();

        public static AnimatableRectF firstCircleLargeRect = new AnimatableRectF();
        public static Path firstCircleLargePath = new Path();

        public static AnimatableRectF checkmarkRect = new AnimatableRectF();
        public static Path checkmarkPath = new Path();

    }

}
