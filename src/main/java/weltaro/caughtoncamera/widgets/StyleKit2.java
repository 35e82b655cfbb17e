package weltaro.caughtoncamera.widgets;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Drawing reuses the static objects in CacheForEyeCanvas instead of allocating on each call.
 * Concurrent draws would overwrite each other's paths, rects and paint, so draw from one thread at
 * a time.
 */
public class StyleKit2 {
    //// Drawing Methods

    public static void drawEyeCanvas(Canvas canvas, RectF frame)
    {
        // General Declarations
        Paint paint = CacheForEyeCanvas.paint;

        // Colors
        int eyeBack = Color.argb(255, 255, 255, 255);
        int logoBlue = Color.argb(255, 58, 142, 204);
        int logoYellow = Color.argb(255, 252, 228, 33);

        // Variable Declarations
        float top3 = (float)Math.floor((frame.height() - 34.69f) * 0.49473f + 0.31f) + 0.19f;
        // The eye has a fixed 71.74 x 34.69 size and is only centred in frame, never scaled. For a
        // 100 x 50 frame, width4 = floor(28.26 * 0.5015 + 0.41) + 0.09 = 14.09 and top3 =
        // floor(15.31 * 0.49473 + 0.31) + 0.19 = 7.19. A frame smaller than the eye gives negative
        // offsets, so the eye spills past the frame's edges.
        float width4 = (float)Math.floor((frame.width()- 71.74f) * 0.50150f + 0.41f) + 0.09f;

        // iPhone 7

        // Eye
        CacheForEyeCanvas.eyeFrame.set(frame.left + width4, frame.top + top3, frame.left + width4 + 71.74f, frame.top + top3 + 34.69f);
        // Every shape below is positioned from eyeFrame, so they all move together.
        RectF eyeFrame = CacheForEyeCanvas.eyeFrame;

        RectF eyeColor = CacheForEyeCanvas.iPhone7;
        eyeColor.set(eyeFrame.left, eyeFrame.top, eyeFrame.left + (float)Math.floor(eyeFrame.width() - 0.24f) + 0.74f, eyeFrame.top + (float)Math.floor(eyeFrame.height() - 0.19f) + 0.69f);

        // Logo Set
        RectF eyeFrame2 = CacheForEyeCanvas.logoSet;
        eyeFrame2.set(eyeFrame.left, eyeFrame.top, eyeFrame.left + (float)Math.floor(eyeFrame.width() - 0.24f) + 0.74f, eyeFrame.top + (float)Math.floor(eyeFrame.height() - 0.19f) + 0.69f);

        // Eye
        RectF eye = CacheForEyeCanvas.eye;
        // floor(71.74 - 0.24) + 0.74 = 71.74 and floor(34.69 - 0.19) + 0.69 = 34.69, so eye has
        // exactly the size of eyeFrame.
        CacheForEyeCanvas.eye.set(eyeFrame.left, eyeFrame.top, eyeFrame.left + (float) Math.floor(eyeFrame.width() - 0.24f) + 0.74f, eyeFrame.top + (float) Math.floor(eyeFrame.height() - 0.19f) + 0.69f);

        // Upper Eye Lid
        RectF upperEyeLid = CacheForEyeCanvas.upperEyeLidRect;
        // Same width as eye, but the height is floor(34.69 * 0.84516 + 0.18) + 0.32 = 29.32. The
        // path below takes only this rect's left and top and scales by eye's size.
        CacheForEyeCanvas.upperEyeLidRect.set(eyeFrame.left, eyeFrame.top, eyeFrame.left + (float)Math.floor(eyeFrame.width() - 0.24f) + 0.74f, eyeFrame.top + (float)Math.floor(eyeFrame.height() * 0.84516f + 0.18f) + 0.32f);

        Path path = CacheForEyeCanvas.upperEyeLidPath;
        path.reset();
        // Two closed contours: the outer lid outline, which loops round the iris area, and a
        // smaller inner loop inside that area.
        path.moveTo(upperEyeLid.left + eye.width() * 0.24951f, upperEyeLid.top + eye.height() * 0.28572f);
        path.cubicTo(upperEyeLid.left + 0.09107f * eye.width(), upperEyeLid.top + 0.38784f * eye.height(), upperEyeLid.left, upperEyeLid.top + 0.61122f * eye.height(), upperEyeLid.left, upperEyeLid.top + 0.61122f * eye.height());
        path.cubicTo(upperEyeLid.left, upperEyeLid.top + 0.61122f * eye.height(), upperEyeLid.left + 0.15084f * eye.width(), upperEyeLid.top, upperEyeLid.left + 0.40749f * eye.width(), upperEyeLid.top);
        path.cubicTo(upperEyeLid.left + 0.59504f * eye.width(), upperEyeLid.top, upperEyeLid.left + 0.65888f * eye.width(), upperEyeLid.top + 0.13540f * eye.height(), upperEyeLid.left + 0.83677f * eye.width(), upperEyeLid.top + 0.13540f * eye.height());
        path.cubicTo(upperEyeLid.left + 0.94021f * eye.width(), upperEyeLid.top + 0.13540f * eye.height(), upperEyeLid.left + 1.00000f * eye.width(), upperEyeLid.top + 0.05294f * eye.height(), upperEyeLid.left + 1.00000f * eye.width(), upperEyeLid.top + 0.05294f * eye.height());
        path.cubicTo(upperEyeLid.left + 1.00000f * eye.width(), upperEyeLid.top + 0.05294f * eye.height(), upperEyeLid.left + 0.94620f * eye.width(), upperEyeLid.top + 0.34218f * eye.height(), upperEyeLid.left + 0.77539f * eye.width(), upperEyeLid.top + 0.34218f * eye.height());
        path.cubicTo(upperEyeLid.left + 0.70412f * eye.width(), upperEyeLid.top + 0.34218f * eye.height(), upperEyeLid.left + 0.64178f * eye.width(), upperEyeLid.top + 0.30883f * eye.height(), upperEyeLid.left + 0.57581f * eye.width(), upperEyeLid.top + 0.27948f * eye.height());
        path.cubicTo(upperEyeLid.left + 0.59009f * eye.width(), upperEyeLid.top + 0.33381f * eye.height(), upperEyeLid.left + 0.59821f * eye.width(), upperEyeLid.top + 0.39611f * eye.height(), upperEyeLid.left + 0.59821f * eye.width(), upperEyeLid.top + 0.46234f * eye.height());
        path.cubicTo(upperEyeLid.left + 0.59821f * eye.width(), upperEyeLid.top + 0.67377f * eye.height(), upperEyeLid.left + 0.51549f * eye.width(), upperEyeLid.top + 0.84516f * eye.height(), upperEyeLid.left + 0.41346f * eye.width(), upperEyeLid.top + 0.84516f * eye.height());
        path.cubicTo(upperEyeLid.left + 0.31143f * eye.width(), upperEyeLid.top + 0.84516f * eye.height(), upperEyeLid.left + 0.22871f * eye.width(), upperEyeLid.top + 0.67377f * eye.height(), upperEyeLid.left + 0.22871f * eye.width(), upperEyeLid.top + 0.46234f * eye.height());
        path.cubicTo(upperEyeLid.left + 0.22871f * eye.width(), upperEyeLid.top + 0.39863f * eye.height(), upperEyeLid.left + 0.23622f * eye.width(), upperEyeLid.top + 0.33856f * eye.height(), upperEyeLid.left + 0.24951f * eye.width(), upperEyeLid.top + 0.28572f * eye.height());
        path.close();
        path.moveTo(upperEyeLid.left + 0.31783f * eye.width(), upperEyeLid.top + 0.25165f * eye.height());
        path.cubicTo(upperEyeLid.left + 0.29077f * eye.width(), upperEyeLid.top + 0.30440f * eye.height(), upperEyeLid.left + 0.27387f * eye.width(), upperEyeLid.top + 0.37928f * eye.height(), upperEyeLid.left + 0.27387f * eye.width(), upperEyeLid.top + 0.46234f * eye.height());
        path.cubicTo(upperEyeLid.left + 0.27387f * eye.width(), upperEyeLid.top + 0.62208f * eye.height(), upperEyeLid.left + 0.33637f * eye.width(), upperEyeLid.top + 0.75158f * eye.height(), upperEyeLid.left + 0.41346f * eye.width(), upperEyeLid.top + 0.75158f * eye.height());
        path.cubicTo(upperEyeLid.left + 0.49055f * eye.width(), upperEyeLid.top + 0.75158f * eye.height(), upperEyeLid.left + 0.55305f * eye.width(), upperEyeLid.top + 0.62208f * eye.height(), upperEyeLid.left + 0.55305f * eye.width(), upperEyeLid.top + 0.46234f * eye.height());
        path.cubicTo(upperEyeLid.left + 0.55305f * eye.width(), upperEyeLid.top + 0.38022f * eye.height(), upperEyeLid.left + 0.53653f * eye.width(), upperEyeLid.top + 0.30610f * eye.height(), upperEyeLid.left + 0.51001f * eye.width(), upperEyeLid.top + 0.25345f * eye.height());
        path.cubicTo(upperEyeLid.left + 0.47789f * eye.width(), upperEyeLid.top + 0.24293f * eye.height(), upperEyeLid.left + 0.44413f * eye.width(), upperEyeLid.top + 0.23584f * eye.height(), upperEyeLid.left + 0.40749f * eye.width(), upperEyeLid.top + 0.23584f * eye.height());
        path.cubicTo(upperEyeLid.left + 0.37602f * eye.width(), upperEyeLid.top + 0.23584f * eye.height(), upperEyeLid.left + 0.34610f * eye.width(), upperEyeLid.top + 0.24158f * eye.height(), upperEyeLid.left + 0.31783f * eye.width(), upperEyeLid.top + 0.25165f * eye.height());
        path.close();


        // reset() clears the colour, style and flags left by the previous shape, so anti-aliasing
        // is set again before each shape.
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // Even-odd fill leaves the area inside the second contour unpainted, turning the lid into
        // a ring around a hole.
        path.setFillType(Path.FillType.EVEN_ODD);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(eyeBack);
        canvas.drawPath(path, paint);

        // Iris
        RectF iris = CacheForEyeCanvas.irisRect;
        // With the fixed eye size this is left 22.59, top 9.55, right 36.43, bottom 23.42 relative
        // to eyeFrame, a 13.84 x 13.87 near-circle.
        iris.set(eyeFrame.left + (float)Math.floor(eyeFrame.width() * 0.31493f - 0.09f) + 0.59f, eyeFrame.top + (float)Math.floor(eyeFrame.height() * 0.27518f - 0.05f) + 0.55f, eyeFrame.left + (float)Math.floor(eyeFrame.width() * 0.50789f + 0.07f) + 0.43f, eyeFrame.top + (float)Math.floor(eyeFrame.height() * 0.67502f + 0.08f) + 0.42f);

        // Shapes are painted in order, so later ones cover earlier ones wherever they overlap.
        Path path2 = CacheForEyeCanvas.irisPath;
        path2.reset();
        path2.addOval(iris, Path.Direction.CW);
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(logoYellow);
        canvas.drawPath(path2, paint);


        // Pupil
        CacheForEyeCanvas.pupilRect.set(eyeFrame.left + (float)Math.floor(eyeFrame.width() * 0.31903f - 0.39f) + 0.89f, eyeFrame.top + (float)Math.floor(eyeFrame.height() * 0.28369f - 0.34f) + 0.84f, eyeFrame.left + (float)Math.floor(eyeFrame.width() * 0.40114f - 0.28f) + 0.78f, eyeFrame.top + (float)Math.floor(eyeFrame.height() * 0.45383f - 0.25f) + 0.75f);

        // Relative to eyeFrame the pupil spans 22.89, 9.84 to 28.78, 15.75, a 5.89 x 5.91 dot just
        // inside the iris's upper-left edge.
        Path pupil = CacheForEyeCanvas.pupilPath;
        pupil.reset();
        pupil.addOval(CacheForEyeCanvas.pupilRect, Path.Direction.CW);

        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(logoBlue);
        canvas.drawPath(pupil, paint);


        // Lower Eye Lid
        RectF lowerEyeLidRect = CacheForEyeCanvas.lowerEyeLidRect;
        lowerEyeLidRect.set(eyeFrame.left + (float)Math.floor(eyeFrame.width() * 0.09309f - 0.18f) + 0.68f, eyeFrame.top + (float)Math.floor(eyeFrame.height() * 0.34630f + 0.49f) + 0.01f, eyeFrame.left + (float)Math.floor(eyeFrame.width() * 0.78919f - 0.11f) + 0.61f, eyeFrame.top + (float)Math.floor(eyeFrame.height() * 1.00000f - 0.19f) + 0.69f);

        Path lowerEyeLid = CacheForEyeCanvas.lowerEyeLidPath;
        lowerEyeLid.reset();
        lowerEyeLid.moveTo(eye.left + 0.09309f * eye.width(), eye.top + 0.66910f * eye.height());
        lowerEyeLid.cubicTo(eye.left + 0.09309f * eye.width(), eye.top + 0.66910f * eye.height(), eye.left + 0.22574f * eye.width(), eye.top + 0.89419f * eye.height(), eye.left + 0.39307f * eye.width(), eye.top + 0.89419f * eye.height());
        lowerEyeLid.cubicTo(eye.left + 0.56040f * eye.width(), eye.top + 0.89419f * eye.height(), eye.left + 0.68071f * eye.width(), eye.top + 0.67630f * eye.height(), eye.left + 0.73300f * eye.width(), eye.top + 0.49677f * eye.height());
        lowerEyeLid.cubicTo(eye.left + 0.71205f * eye.width(), eye.top + 0.40037f * eye.height(), eye.left + 0.65294f * eye.width(), eye.top + 0.34630f * eye.height(), eye.left + 0.65294f * eye.width(), eye.top + 0.34630f * eye.height());
        lowerEyeLid.cubicTo(eye.left + 0.65294f * eye.width(), eye.top + 0.34630f * eye.height(), eye.left + 0.73289f * eye.width(), eye.top + 0.36167f * eye.height(), eye.left + 0.78919f * eye.width(), eye.top + 0.46706f * eye.height());
        lowerEyeLid.cubicTo(eye.left + 0.77850f * eye.width(), eye.top + 0.67507f * eye.height(), eye.left + 0.62266f * eye.width(), eye.top + 1.00000f * eye.height(), eye.left + 0.41981f * eye.width(), eye.top + 1.00000f * eye.height());
        lowerEyeLid.cubicTo(eye.left + 0.21696f * eye.width(), eye.top + 1.00000f * eye.height(), eye.left + 0.09309f * eye.width(), eye.top + 0.66910f * eye.height(), eye.left + 0.09309f * eye.width(), eye.top + 0.66910f * eye.height());
        lowerEyeLid.close();

        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        lowerEyeLid.setFillType(Path.FillType.EVEN_ODD);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(eyeBack);
        canvas.drawPath(lowerEyeLid, paint);

    }

    //// Resizing Behavior

    public enum ResizingBehavior { AspectFit, //!< The content is proportionally resized to fit into the target rectangle.
        AspectFill, //!< The content is proportionally resized to completely fill the target rectangle.
        Stretch, //!< The content is stretched to match the entire target rectangle.
        Center, //!< The content is centered in the target rectangle, but it is NOT resized.
    }

    /**
     * rect and result must be non-null. A null target, or one equal to rect, copies rect unchanged
     * and behavior is never read. Otherwise behavior must be non-null, because the switch below
     * throws NullPointerException on null.
     */
    public static void resizingBehaviorApply(ResizingBehavior behavior, RectF rect, RectF target, RectF result) {
        if (rect.equals(target) || target == null) {
            result.set(rect);
            return;
        }

        if (behavior == ResizingBehavior.Stretch) {
            result.set(target);
            return;
        }

        // abs keeps the scale positive for inverted rects. A zero-width or zero-height rect
        // divides by zero and yields an infinite or NaN ratio.
        float xRatio = Math.abs(target.width() / rect.width());
        float yRatio = Math.abs(target.height() / rect.height());
        float scale = 0;

        // With rect 100 x 50 and target (0, 0, 200, 200), xRatio is 2 and yRatio is 4. AspectFit
        // scales by 2 to (0, 50, 200, 150). AspectFill scales by 4 to (-100, 0, 300, 200),
        // overflowing the target. Center keeps 100 x 50 at (50, 75, 150, 125).
        switch (behavior) {
            case AspectFit: {
                scale = Math.min(xRatio, yRatio);
                break;
            }
            case AspectFill: {
                scale = Math.max(xRatio, yRatio);
                break;
            }
            case Center: {
                scale = 1f;
                break;
            }
            default:
                break;
        }


        float newWidth = Math.abs(rect.width() * scale);
        float newHeight = Math.abs(rect.height() * scale);
        // Whatever the scale, the result is always centred on the target.
        result.set(target.centerX() - newWidth / 2, target.centerY() - newHeight / 2, target.centerX() + newWidth / 2, target.centerY() + newHeight / 2);
    }

    /**
     * Shared by every drawEyeCanvas call, and every field is overwritten on each draw.
     */
    private static class CacheForEyeCanvas {
        private static Paint paint = new Paint();
        private static RectF eyeFrame = new RectF();
        private static RectF iPhone7 = new RectF();
        private static RectF logoSet = new RectF();
        private static RectF eye = new RectF();
        private static RectF upperEyeLidRect = new RectF();
        private static Path upperEyeLidPath = new Path();
        private static RectF irisRect = new RectF();
        private static Path irisPath = new Path();
        private static RectF pupilRect = new RectF();
        private static Path pupilPath = new Path();
        private static RectF lowerEyeLidRect = new RectF();
        private static Path lowerEyeLidPath = new Path();
    }
}
