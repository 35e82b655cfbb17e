/*
 * Draws a stylised eye at a fixed size, centred in a custom Android view, and animates its pupil
 * and a blink cover. onDraw first calls the static drawEyeCanvas, which lays out and paints the
 * eye using shared CanvasCache rectangles and paths. It then calls drawPupil, which puts the pupil
 * and blink-cover rectangles back at rest for the next frame. startLoading builds a looping chain
 * of animators that offset those cached rectangles between frames and request a redraw, and
 * stopLoading breaks the chain. The cache is static, so every EyeView reads and writes the same
 * objects.
 */
package weltaro.caughtoncamera.widgets.eyeview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.fenlavo.emoba.widgets.dots.AnimatableRectF;

/**
 * The eye keeps a fixed size of about 179 by 87 px, whatever bounds the layout gives the view.
 */
public class EyeView extends View {

    /**
     * Static, so it is shared by every EyeView, and the last view built sets it. A view built in
     * code takes the default colour.
     */
    private static Integer backgroundColor;
    private Canvas canvas;
    private ValueAnimator firstPathAnimator;
    private ValueAnimator secondPathAnimator;
    private ValueAnimator thirdPathAnimator;
    private AnimatableRectF frame;
    private boolean pupilInitialized = false;
    /**
     * Set by stopLoading and read by onDraw, which passes it to drawPupil.
     */
    private boolean drawStartPosition = false;

    public EyeView(Context context) {
        super(context);
        initWithAttrs(context, null, 0, 0);
    }

    public EyeView(Context context,
                   @Nullable AttributeSet attrs) {
        super(context, attrs);
        initWithAttrs(context, attrs, 0, 0);
    }

    public EyeView(Context context,
                   @Nullable AttributeSet attrs,
                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWithAttrs(context, attrs, defStyleAttr, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public EyeView(Context context,
                   @Nullable AttributeSet attrs,
                   int defStyleAttr,
                   int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initWithAttrs(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Reads EyeView_backgroundColor from the XML attributes, then from the default style attribute
     * and resource. Because the result goes into a static field, it also changes the colour used
     * by views built earlier.
     */
    private void initWithAttrs(Context context,
                               AttributeSet attrs,
                               int defStyleAttr,
                               int defStyleRes) {
        TypedArray arr = context.obtainStyledAttributes(attrs,
                weltaro.caughtoncamera.R.styleable.EyeView,
                defStyleAttr,
                defStyleRes);
        // colorPrimaryDarkTransparent is used when backgroundColor is absent.
        backgroundColor = arr.getColor(weltaro.caughtoncamera.R.styleable.EyeView_backgroundColor, ContextCompat.getColor(getContext(), weltaro.caughtoncamera.R.color.colorPrimaryDarkTransparent));
        // The TypedArray must be recycled once read, and it is not used after this.
        arr.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        this.canvas = canvas;

        // getDrawingRect gives the view's bounds shifted by its scroll offset, so the eye moves
        // with scrolling. A new frame is built on every draw.
        Rect rect = new Rect();
        getDrawingRect(rect);
        frame = new AnimatableRectF(rect);

        // Order matters here. drawEyeCanvas paints the pupil and blink cover where the cached
        // rectangles sit now, which is at rest plus any offsets the animators added since the last
        // draw. drawPupil then puts them back at rest for the next frame.
        RectF eyeFrame = drawEyeCanvas(canvas, frame);

        drawPupil(canvas, eyeFrame, drawStartPosition);
    }

    /**
     * Besides drawing when drawStartPositionLocal is true, this reseeds CanvasCache.pupilRect and
     * eyeLidCloseRect from eyeFrame. It must run after drawEyeCanvas has filled eyeFrame, and
     * before the animators offset these rectangles again.
     */
    public void drawPupil(Canvas canvas, RectF eyeFrame, boolean drawStartPositionLocal) {
        final RectF pupilRect = CanvasCache.pupilRect;
        // Each edge is eyeFrame's origin plus a floored fraction of its size plus a constant. With
        // the fixed 179.35 by 86.725 eye frame, left = floor(57.218 - 0.39) + 0.89 = 56.89 and
        // right = floor(71.944 - 0.28) + 0.78 = 71.78, with top 24.84 and bottom 39.75. That gives
        // a circle about 14.9 px across.
        pupilRect.set(eyeFrame.left + (float) Math.floor(eyeFrame.width() * 0.31903F - 0.39F) + 0.89F,
                eyeFrame.top + (float) Math.floor(eyeFrame.height() * 0.28369F - 0.34F) + 0.84F,
                eyeFrame.left + (float) Math.floor(eyeFrame.width() * 0.40114F - 0.28F) + 0.78F,
                eyeFrame.top + (float) Math.floor(eyeFrame.height() * 0.45383F - 0.25F) + 0.75F);
        final Path pupilPath = CanvasCache.pupilPath;
        pupilPath.reset();
        pupilPath.addOval(pupilRect, Path.Direction.CW);

        // Paints the pupil at rest in backgroundColor over what drawEyeCanvas just drew, which may
        // be a pupil still offset by the last animation step.
        if (drawStartPositionLocal) {
            final Paint paint = CanvasCache.paint;
            paint.reset();
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(backgroundColor);
            canvas.drawPath(pupilPath, paint);
            // Cleared here, so only the first draw after stopLoading paints this extra pupil.
            drawStartPosition = false;
        }

        final RectF eyeLidCloseRect = CanvasCache.eyeLidCloseRect;
        // Same bounds as irisRect in drawEyeCanvas. With the fixed eye frame, left = floor(56.483
        // - 0.09) + 0.59 = 56.59, right = floor(91.090 + 0.07) + 0.43 = 91.43, top 23.55 and
        // bottom 58.42, all measured from eyeFrame's origin. The blink animator moves this
        // rectangle vertically, and it is reset here after every draw.
        eyeLidCloseRect.set(eyeFrame.left + (float) Math.floor(eyeFrame.width() * 0.31493F - 0.09F) + 0.59F,
                eyeFrame.top + (float) Math.floor(eyeFrame.height() * 0.27518F - 0.05F) + 0.55F,
                eyeFrame.left + (float) Math.floor(eyeFrame.width() * 0.50789F + 0.07F) + 0.43F,
                eyeFrame.top + (float) Math.floor(eyeFrame.height() * 0.67502F + 0.08F) + 0.42F);
    }

    /**
     * Draws into any canvas using only the shared cache, the paint and the static backgroundColor.
     * That field is unboxed, so an EyeView must have been constructed first. Shapes are painted
     * back to front: upper lid, iris, pupil, lower lid, then the blink cover, with each later fill
     * covering earlier ones.
     */
    public static RectF drawEyeCanvas(Canvas canvas, RectF frame) {
        final Paint paint = CanvasCache.paint;
        final int eyeBack = Color.argb(255, 255, 255, 255);
        final int logoBlue = Color.argb(255, 58, 142, 204);
        final int logoYellow = Color.argb(255, 252, 228, 33);

        final float width = frame.width();
        final float height = frame.height();
        // The two ratios place the eye frame a hair right of and a hair above the centre of the
        // spare space. The frame's own pixel size stays fixed and does not scale with frame.
        final float aspectRatioHor = 0.5015f;
        final float aspectRatioVer = 0.49473f;
        final float eyeFrameWidth = 179.34999f;
        final float eyeFrameHeight = 86.725f;
        // eyeFrame is also the return value, so a caller's copy is overwritten on the next call.
        final RectF eyeFrame = CanvasCache.eyeFrame;
        // For a 400 by 200 frame at the origin, left = floor(0.5015 × 220.65 + 0.41) + 0.09 =
        // 111.09 and top = floor(0.49473 × 113.275 + 0.31) + 0.19 = 56.19, giving right 290.44 and
        // bottom 142.915. A frame narrower than 179.35 px gives negative spare space, so the eye
        // overhangs both sides.
        eyeFrame.set(frame.left + (float) Math.floor(aspectRatioHor * (width - eyeFrameWidth) + 0.41f) + 0.09f,
                frame.top + (float) Math.floor(aspectRatioVer * (height - eyeFrameHeight) + 0.31f) + 0.19f,
                frame.left + (float) Math.floor(aspectRatioHor * (width - eyeFrameWidth) + 0.41f) + 0.09f + eyeFrameWidth,
                frame.top + (float) Math.floor(aspectRatioVer * (height - eyeFrameHeight) + 0.31f) + 0.19f + eyeFrameHeight);


        final RectF eye = CanvasCache.eye;
        // eye is the box that every lid path point is a fraction of. With the fixed eye frame it
        // is floor(179.11) + 0.74 = 179.74 px wide and floor(86.535) + 0.69 = 86.69 px tall.
        eye.set(eyeFrame.left,
                eyeFrame.top,
                eyeFrame.left + (float) Math.floor(eyeFrame.width() - 0.24f) + 0.74f,
                eyeFrame.top + (float) Math.floor(eyeFrame.height() - 0.19f) + 0.69f);
        final RectF upperEyeLidRect = CanvasCache.upperEyeLidRect;
        upperEyeLidRect.set(eyeFrame.left,
                eyeFrame.top,
                eyeFrame.left + (float) Math.floor(eyeFrame.width() - 0.24f) + 0.74f,
                eyeFrame.top + (float) Math.floor(eyeFrame.height() * 0.84516f + 0.18f) + 0.32f);
        // Built from two closed subpaths of cubic curves whose points are fractions of eye's width
        // and height, so the shape follows eye's box. The first outlines the lid and loops around
        // the iris area, between 0.229 and 0.598 of eye's width. The second is a smaller loop
        // between 0.274 and 0.553.
        final Path upperEyeLidPath = CanvasCache.upperEyeLidPath;
        upperEyeLidPath.reset();
        upperEyeLidPath.moveTo(eye.left + eye.width() * 0.24951f, eye.top + eye.height() * 0.28572f);
        upperEyeLidPath.cubicTo(eye.left + eye.width() * 0.09107f, eye.top + eye.height() * 0.38784f, eye.left, eye.top + eye.height() * 0.61122f, eye.left, eye.top + eye.height() * 0.61122f);
        upperEyeLidPath.cubicTo(eye.left, eye.top + eye.height() * 0.61122f, eye.left + eye.width() * 0.15084f, eye.top, eye.left + eye.width() * 0.40749f, eye.top);
        upperEyeLidPath.cubicTo(eye.left + eye.width() * 0.59504f, eye.top, eye.left + eye.width() * 0.65888f, eye.top + eye.height() * 0.13540f, eye.left + eye.width() * 0.83677f, eye.top + eye.height() * 0.13540f);
        upperEyeLidPath.cubicTo(eye.left + eye.width() * 0.94021f, eye.top + eye.height() * 0.13540f, eye.left + eye.width(), eye.top + eye.height() * 0.05294f, eye.left + eye.width(), eye.top + eye.height() * 0.05294f);
        upperEyeLidPath.cubicTo(eye.left + eye.width(), eye.top + eye.height() * 0.05294f, eye.left + eye.width() * 0.94620f, eye.top + eye.height() * 0.34218f, eye.left + eye.width() * 0.77539f, eye.top + eye.height() * 0.34218f);
        upperEyeLidPath.cubicTo(eye.left + eye.width() * 0.70412f, eye.top + eye.height() * 0.34218f, eye.left + eye.width() * 0.64178f, eye.top + eye.height() * 0.30883f, eye.left + eye.width() * 0.57581f, eye.top + eye.height() * 0.27948f);
        upperEyeLidPath.cubicTo(eye.left + eye.width() * 0.59009f, eye.top + eye.height() * 0.33381f, eye.left + eye.width() * 0.59821f, eye.top + eye.height() * 0.39611f, eye.left + eye.width() * 0.59821f, eye.top + eye.height() * 0.46234f);
        upperEyeLidPath.cubicTo(eye.left + eye.width() * 0.59821f, eye.top + eye.height() * 0.67377f, eye.left + eye.width() * 0.51549f, eye.top + eye.height() * 0.84516f, eye.left + eye.width() * 0.41346f, eye.top + eye.height() * 0.84516f);
        upperEyeLidPath.cubicTo(eye.left + eye.width() * 0.31143f, eye.top + eye.height() * 0.84516f, eye.left + eye.width() * 0.22871f, eye.top + eye.height() * 0.67377f, eye.left + eye.width() * 0.22871f, eye.top + eye.height() * 0.46234f);
        upperEyeLidPath.cubicTo(eye.left + eye.width() * 0.22871f, eye.top + eye.height() * 0.39863f, eye.left + eye.width() * 0.23622f, eye.top + eye.height() * 0.33856f, eye.left + eye.width() * 0.24951f, eye.top + eye.height() * 0.28572f);
        upperEyeLidPath.close();
        upperEyeLidPath.moveTo(eye.left + eye.width() * 0.31783f, eye.top + eye.height() * 0.25165f);
        upperEyeLidPath.cubicTo(eye.left + eye.width() * 0.29077f, eye.top + eye.height() * 0.30440f, eye.left + eye.width() * 0.27387f, eye.top + eye.height() * 0.37928f, eye.left + eye.width() * 0.27387f, eye.top + eye.height() * 0.46234f);
        upperEyeLidPath.cubicTo(eye.left + eye.width() * 0.27387f, eye.top + eye.height() * 0.62208f, eye.left + eye.width() * 0.33637f, eye.top + eye.height() * 0.75158f, eye.left + eye.width() * 0.41346f, eye.top + eye.height() * 0.75158f);
        upperEyeLidPath.cubicTo(eye.left + eye.width() * 0.49055f, eye.top + eye.height() * 0.75158f, eye.left + eye.width() * 0.55305f, eye.top + eye.height() * 0.62208f, eye.left + eye.width() * 0.55305f, eye.top + eye.height() * 0.46234f);
        upperEyeLidPath.cubicTo(eye.left + eye.width() * 0.55305f, eye.top + eye.height() * 0.38022f, eye.left + eye.width() * 0.53653f, eye.top + eye.height() * 0.30610f, eye.left + eye.width() * 0.51001f, eye.top + eye.height() * 0.25345f);
        upperEyeLidPath.cubicTo(eye.left + eye.width() * 0.47789f, eye.top + eye.height() * 0.24293f, eye.left + eye.width() * 0.44413f, eye.top + eye.height() * 0.23584f, eye.left + eye.width() * 0.40749f, eye.top + eye.height() * 0.23584f);
        upperEyeLidPath.cubicTo(eye.left + eye.width() * 0.37602f, eye.top + eye.height() * 0.23584f, eye.left + eye.width() * 0.34610f, eye.top + eye.height() * 0.24158f, eye.left + eye.width() * 0.31783f, eye.top + eye.height() * 0.25165f);
        upperEyeLidPath.close();
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // EVEN_ODD fills area covered by one of the two subpaths but not both, so where the second
        // lies inside the first it is left unpainted.
        upperEyeLidPath.setFillType(Path.FillType.EVEN_ODD);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(eyeBack);
        canvas.drawPath(upperEyeLidPath, paint);


        // irisPath stays set after this block and is reused below as the clip for the blink cover.
        final RectF irisRect = CanvasCache.irisRect;
        irisRect.set(eyeFrame.left + (float) Math.floor(eyeFrame.width() * 0.31493F - 0.09F) + 0.59F,
                eyeFrame.top + (float) Math.floor(eyeFrame.height() * 0.27518F - 0.05F) + 0.55F,
                eyeFrame.left + (float) Math.floor(eyeFrame.width() * 0.50789F + 0.07F) + 0.43F,
                eyeFrame.top + (float) Math.floor(eyeFrame.height() * 0.67502F + 0.08F) + 0.42F);
        final Path irisPath = CanvasCache.irisPath;
        irisPath.reset();
        irisPath.addOval(irisRect, Path.Direction.CW);
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(logoYellow);
        canvas.drawPath(irisPath, paint);

        // pupilRect is not computed here. It holds what drawPupil set after the previous draw plus
        // any animator offsets, and it is empty on the first draw or after CanvasCache.reset, so
        // no pupil shows then.
        final RectF pupilRect = CanvasCache.pupilRect;
        final Path pupilPath = CanvasCache.pupilPath;
        pupilPath.reset();
        pupilPath.addOval(pupilRect, Path.Direction.CW);
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        canvas.drawPath(pupilPath, paint);

        final RectF lowerEyeLidRect = CanvasCache.lowerEyeLidRect;
        lowerEyeLidRect.set(eyeFrame.left + (float) Math.floor(eyeFrame.width() * 0.09309F - 0.18F) + 0.68F,
                eyeFrame.top + (float) Math.floor(eyeFrame.height() * 0.34630F + 0.49F) + 0.01F,
                eyeFrame.left + (float) Math.floor(eyeFrame.width() * 0.78919F - 0.11F) + 0.61F,
                eyeFrame.top + (float) Math.floor(eyeFrame.height() * 1.00000F - 0.19F) + 0.69F);
        // A single closed curve under the iris, again in fractions of eye, spanning 0.093 to 0.789
        // of its width and reaching its bottom edge.
        final Path lowerEyeLidPath = CanvasCache.lowerEyeLidPath;
        lowerEyeLidPath.reset();
        lowerEyeLidPath.moveTo(eye.left + eye.width() * 0.09309f, eye.top + eye.height() * 0.66910f);
        lowerEyeLidPath.cubicTo(eye.left + eye.width() * 0.09309f, eye.top + eye.height() * 0.66910f, eye.left + eye.width() * 0.22574f, eye.top + eye.height() * 0.89419f, eye.left + eye.width() * 0.39307f, eye.top + eye.height() * 0.89419f);
        lowerEyeLidPath.cubicTo(eye.left + eye.width() * 0.56040f, eye.top + eye.height() * 0.89419f, eye.left + eye.width() * 0.68071f, eye.top + eye.height() * 0.67630f, eye.left + eye.width() * 0.73300f, eye.top + eye.height() * 0.49677f);
        lowerEyeLidPath.cubicTo(eye.left + eye.width() * 0.71205f, eye.top + eye.height() * 0.40037f, eye.left + eye.width() * 0.65294f, eye.top + eye.height() * 0.34630f, eye.left + eye.width() * 0.65294f, eye.top + eye.height() * 0.34630f);
        lowerEyeLidPath.cubicTo(eye.left + eye.width() * 0.65294f, eye.top + eye.height() * 0.34630f, eye.left + eye.width() * 0.73289f, eye.top + eye.height() * 0.36167f, eye.left + eye.width() * 0.78919f, eye.top + eye.height() * 0.46706f);
        lowerEyeLidPath.cubicTo(eye.left + eye.width() * 0.77850f, eye.top + eye.height() * 0.67507f, eye.left + eye.width() * 0.62266f, eye.top + eye.height(), eye.left + eye.width() * 0.41981f, eye.top + eye.height());
        lowerEyeLidPath.cubicTo(eye.left + eye.width() * 0.21696f, eye.top + eye.height(), eye.left + eye.width() * 0.09309f, eye.top + eye.height() * 0.66910f, eye.left + eye.width() * 0.09309f, eye.top + eye.height() * 0.66910f);
        lowerEyeLidPath.close();
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        lowerEyeLidPath.setFillType(Path.FillType.EVEN_ODD);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(eyeBack);
        canvas.drawPath(lowerEyeLidPath, paint);

        // Like pupilRect, eyeLidCloseRect is only read here. Its position comes from drawPupil and
        // the blink animator, and it is empty on the first draw.
        final RectF eyeLidCloseRect = CanvasCache.eyeLidCloseRect;
        final Path eyeLidClosePath = CanvasCache.eyeLidClosePath;
        eyeLidClosePath.reset();
        eyeLidClosePath.addRect(eyeLidCloseRect, Path.Direction.CW);
        // The blink cover is clipped to the iris.
        canvas.save();
        canvas.clipPath(irisPath);
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawPath(eyeLidClosePath, paint);
        // Restoring drops the iris clip. Without it, the extra pupil drawn by drawPupil and any
        // later drawing on this canvas would be clipped to the iris.
        canvas.restore();

        return eyeFrame;
    }


    /**
     * Starts a loop in which every leg runs 1000 ms, linear. Leg one runs first; legs two and
     * three each follow after a 1000 ms delay; then the blink and leg one start again, with leg
     * one now delayed 1000 ms. The first cycle therefore lasts 5000 ms and later ones 6000 ms.
     */
    public void startLoading() {
        // reset swaps in new cached objects, so the pupil and blink cover stay empty until the
        // next onDraw reseeds them. This also affects any other EyeView sharing the cache.
        CanvasCache.reset();
        final float factor = 1f;

        final Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
        // Each leg is a two-point closed path in pixels. Legs one to three push the pupil along
        // (0,0)→(5,4), then (5,4)→(1,5), then (1,5)→(0,0), tracing a small triangle around its
        // rest position.
        final Path pupilStartKey = new Path();
        pupilStartKey.reset();
        pupilStartKey.moveTo(0 * factor, 0f * factor);
        pupilStartKey.close();
        final Path pupilSecondKeyPoint = new Path();
        pupilSecondKeyPoint.reset();
        pupilSecondKeyPoint.moveTo(0 * factor, 0f * factor);
        pupilSecondKeyPoint.lineTo(5 * factor, 4f * factor);
        pupilSecondKeyPoint.close();
        final Path pupilThirdKeyPoint = new Path();
        pupilThirdKeyPoint.reset();
        pupilThirdKeyPoint.moveTo(5 * factor, 4f * factor);
        pupilThirdKeyPoint.lineTo(1 * factor, 5f * factor);
        pupilThirdKeyPoint.close();
        final Path pupilFourthKeyPoint = new Path();
        pupilFourthKeyPoint.reset();
        pupilFourthKeyPoint.moveTo(1 * factor, 5f * factor);
        pupilFourthKeyPoint.lineTo(0 * factor, 0f * factor);
        pupilFourthKeyPoint.close();

        // Runs from (0,-6) to (0,0). With the closing segment added, the measured path is 12 px
        // long, out and back.
        final Path eyelidClosePath = new Path();
        eyelidClosePath.reset();
        eyelidClosePath.moveTo(0 * factor, -6 * factor);
        eyelidClosePath.lineTo(0 * factor, 0 * factor);
        eyelidClosePath.close();

        final Double animPostDelay = 1000d;
        final Double anim1duration = 1000d;
        final Double anim2duration = 1000d;
        final Double anim3duration = 1000d;
        // Halving the distance keeps each pupil leg on its outbound segment only. The closed path
        // (0,0)→(5,4) measures 2·√41 ≈ 12.81 px, so at fraction 0.5 the distance is 3.20 px and
        // the point is (2.5, 2).
        final float divFactor = 2;

        firstPathAnimator = ValueAnimator.ofFloat(0, 1);
        firstPathAnimator.setDuration(anim1duration.longValue());
        firstPathAnimator.setInterpolator(new LinearInterpolator());
        firstPathAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            float[] point = new float[2];

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float val = valueAnimator.getAnimatedFraction();
                PathMeasure pathMeasure = new PathMeasure(pupilSecondKeyPoint, true);
                pathMeasure.getPosTan(pathMeasure.getLength() * val / divFactor, point, null);
                // offset adds to the current rectangle, and drawPupil resets pupilRect after each
                // draw. The on-screen shift is therefore the sum of the points applied since the
                // last draw, which is the latest point when there is one update per frame.
                CanvasCache.pupilRect.offset(point[0], point[1]);
                invalidate();
                requestLayout();
            }
        });

        // Leg two. Its start delay gives the 1000 ms pause after leg one, and its end listener is
        // installed by leg one's end listener.
        secondPathAnimator = ValueAnimator.ofFloat(0, 1);
        secondPathAnimator.setStartDelay(animPostDelay.longValue());
        secondPathAnimator.setDuration(anim2duration.longValue());
        secondPathAnimator.setInterpolator(new LinearInterpolator());
        secondPathAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            float[] point = new float[2];

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float val = valueAnimator.getAnimatedFraction();
                PathMeasure pathMeasure = new PathMeasure(pupilThirdKeyPoint, true);
                pathMeasure.getPosTan(pathMeasure.getLength() * val / divFactor, point, null);
                CanvasCache.pupilRect.offset(point[0], point[1]);
                invalidate();
                requestLayout();
            }
        });
        // Leg three, with the same 1000 ms pause. Its end listener is installed by leg two's end
        // listener.
        thirdPathAnimator = ValueAnimator.ofFloat(0, 1);
        thirdPathAnimator.setStartDelay(animPostDelay.longValue());
        thirdPathAnimator.setDuration(anim3duration.longValue());
        thirdPathAnimator.setInterpolator(new LinearInterpolator());
        thirdPathAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            float[] point = new float[2];

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float val = valueAnimator.getAnimatedFraction();
                PathMeasure pathMeasure = new PathMeasure(pupilFourthKeyPoint, true);
                pathMeasure.getPosTan(pathMeasure.getLength() * val / divFactor, point, null);
                CanvasCache.pupilRect.offset(point[0], point[1]);
                invalidate();
                requestLayout();
            }
        });

        // Starts 600 ms after leg three ends and runs 300 ms, so it finishes within the 1000 ms
        // delay before leg one resumes. It is held only by this method's listeners, so stopLoading
        // does not touch it.
        final ValueAnimator lidClosePathAnimator = ValueAnimator.ofFloat(0, 1);
        lidClosePathAnimator.setStartDelay(600);
        lidClosePathAnimator.setDuration(300);
        lidClosePathAnimator.setInterpolator(new LinearInterpolator());
        lidClosePathAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            float[] point = new float[2];

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float val = valueAnimator.getAnimatedFraction();
                PathMeasure pathMeasure = new PathMeasure(eyelidClosePath, true);
                // There is no halving here, so the distance runs 0 to 12 px over the closed path.
                // y goes from -6 to 0 at fraction 0.5 and back to -6 at fraction 1; at 0.25 it is
                // -3.
                pathMeasure.getPosTan(pathMeasure.getLength() * val, point, null);
                // Only the vertical part is used. Since drawPupil resets the rectangle after each
                // draw, the cover sits up to 6 px above the iris bounds and then returns.
                CanvasCache.eyeLidCloseRect.offset(0f, point[1]);
                invalidate();
                requestLayout();
            }
        });
        // Chain the pupil movements, then blink and restart the cycle
        firstPathAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Removing listeners before adding stops leg two from gaining one more end
                // listener per cycle. Without this, each loop would start leg three, and later leg
                // one, several times.
                secondPathAnimator.removeAllListeners();
                secondPathAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Same for leg three, whose end listener restarts the cycle.
                        thirdPathAnimator.removeAllListeners();
                        thirdPathAnimator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                lidClosePathAnimator.start();
                                // The delay is set only here, so leg one's first run starts at
                                // once and every later run waits 1000 ms, during which the blink
                                // plays.
                                firstPathAnimator.setStartDelay(animPostDelay.longValue());
                                firstPathAnimator.start();
                            }
                        });
                        thirdPathAnimator.start();
                    }
                });
                secondPathAnimator.start();
            }
        });
        firstPathAnimator.start();
    }

    public void stopLoading() {
        // Listeners go first so that end(), which jumps to the final value and reports the end,
        // does not start the chain again. The second and third legs lose their listeners too and
        // are cancelled, so a running one does not restart the first leg and the blink.
        // startLoading must have run, since the animators are assigned only there.
        firstPathAnimator.removeAllListeners();
        firstPathAnimator.end();
        secondPathAnimator.removeAllListeners();
        secondPathAnimator.cancel();
        thirdPathAnimator.removeAllListeners();
        thirdPathAnimator.cancel();
        // Makes the next draw paint the pupil at rest. pupilRect itself keeps any offset from the
        // last animation step until that draw reseeds it.
        drawStartPosition = true;
        invalidate();
        requestLayout();
    }

    /**
     * Scratch geometry and paint shared by every EyeView and by the static drawEyeCanvas, reused
     * on each draw rather than allocated per frame. pupilRect and eyeLidCloseRect also carry state
     * between frames: drawPupil writes them, the animators offset them, and drawEyeCanvas reads
     * them.
     */
    private static class CanvasCache {

        private static Paint paint = new Paint();
        private static RectF eyeFrame = new RectF();
        private static RectF eyeCanvasRect = new RectF();
        private static RectF eyeLogoRect = new RectF();
        private static RectF eye = new RectF();
        private static RectF upperEyeLidRect = new RectF();
        private static Path upperEyeLidPath = new Path();
        private static RectF irisRect = new RectF();
        private static Path irisPath = new Path();
        private static RectF pupilRect = new RectF();
        private static Path pupilPath = new Path();
        private static RectF lowerEyeLidRect = new RectF();
        private static Path lowerEyeLidPath = new Path();
        private static RectF eyeLidCloseRect = new RectF();
        private static Path eyeLidClosePath = new Path();

        /**
         * Replaces every field with a new object rather than clearing it. A RectF already returned
         * by drawEyeCanvas keeps its old values, while the next draw works on fresh, empty
         * objects.
         */
        public static void reset() {
            paint = new Paint();
            eyeFrame = new RectF();
            eyeCanvasRect = new RectF();
            eyeLogoRect = new RectF();
            eye = new RectF();
            upperEyeLidRect = new RectF();
            upperEyeLidPath = new Path();
            irisRect = new RectF();
            irisPath = new Path();
            pupilRect = new RectF();
            pupilPath = new Path();
            lowerEyeLidRect = new RectF();
            lowerEyeLidPath = new Path();
            eyeLidCloseRect = new RectF();
            eyeLidClosePath = new Path();
        }
    }
}
