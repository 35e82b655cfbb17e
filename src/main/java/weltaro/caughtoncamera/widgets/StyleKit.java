/*
 * Draws a set of fixed vector icons onto an Android Canvas: a white checkmark with green and red
 * marks over it, a red four-pointed star, a row of white dots with green rings plus a second check
 * mark, a right-pointing white chevron and a blue, yellow and white eye. Each public draw method
 * uses Path, RectF and Paint objects held in its own private static holder class, resets each one
 * before rebuilding it, then paints its shapes in order, so later shapes cover earlier ones where
 * they overlap. Only drawStarCanvas scales its shape: it asks resizingBehaviorApply for a target
 * rectangle and maps its 19 x 19 design onto it with a save, translate, scale and restore on the
 * canvas. The other methods keep their shapes at design size and only position them inside frame,
 * either centred through floor-based offsets or at fixed distances from one of the frame's edges.
 * Because the cached objects are static, every call overwrites the geometry left by the previous
 * call of the same method.
 */
package weltaro.caughtoncamera.widgets;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Has no instance state; the per-drawing objects sit in private static nested classes, which the
 * JVM initialises on first use of one of their fields, so a drawing's objects are created the
 * first time that drawing runs.
 */
public class StyleKit {

    /**
     * Paints three shapes in order: a white 12 x 9.04 checkmark placed by floor-based offsets near
     * the middle of frame, then a green shape and a small red shape at fixed offsets from frame's
     * top-left corner. Nothing is scaled, so a frame of any size gets shapes of the same size; one
     * cached Paint is reset and recoloured for each shape.
     */
    public static void drawCheckmarkCanvas(Canvas canvas, RectF frame) {

//// Style Declarations
        int whiteColor = Color.argb(255, 255, 255, 255);
        // Only the two overlay shapes use redColor and greenColor; the checkmark itself is filled
        // with whiteColor.
        int redColor = Color.argb(255, 255, 0, 0);
        int greenColor = Color.argb(255, 0, 255, 40);


//// Bezier2 Drawing
        RectF checkmarkFrame = CacheForCheckmarkCanvas.checkmarkFrame;
        // Fixes the checkmark's box at 12 x 9.04 and derives only its origin from frame. For a 20
        // x 20 frame at (0, 0): left = floor(8 * 0.55937 + 0.02) + 0.48 = floor(4.515) + 0.48 =
        // 4.48 and top = floor(10.96 * 0.50878 - 0.08) + 0.58 = floor(5.496) + 0.58 = 5.58, giving
        // (4.48, 5.58) to (16.48, 14.62). A frame narrower than 12 or shorter than 9.04 makes the
        // offset term negative, so the box starts left of or above the frame.
        checkmarkFrame.set(
                frame.left + (float) Math.floor((frame.width() - 12.0f) * 0.55937f + 0.02f) + 0.48f, frame.top + (float) Math.floor((frame.height() - 9.04f) * 0.50878f - 0.08f) + 0.58f,
                frame.left + (float) Math.floor((frame.width() - 12.0f) * 0.55937f + 0.02f) + 0.48f + 12.0f, frame.top + (float) Math.floor((frame.height() - 9.04f) * 0.50878f - 0.08f) + 0.58f + 9.04f);
        RectF checkmarkGroup = CacheForCheckmarkCanvas.checkmarkGroup;
        // Width floor(12 + 0.5) = 12 and height floor(9.04 + 0.46) + 0.04 = 9 + 0.04 = 9.04, so
        // with the sizes set above checkmarkGroup matches checkmarkFrame exactly. Every path point
        // below is a fraction of this rectangle's width and height.
        checkmarkGroup.set(checkmarkFrame.left, checkmarkFrame.top, checkmarkFrame.left + (float) Math.floor(checkmarkFrame.width() + 0.5f), checkmarkFrame.top + (float) Math.floor(checkmarkFrame.height() + 0.46f) + 0.04f);
        RectF checkmarkRect = CacheForCheckmarkCanvas.checkmarkRect;
        checkmarkRect.set(checkmarkFrame.left, checkmarkFrame.top, checkmarkFrame.left + (float) Math.floor(checkmarkFrame.width() + 0.5f), checkmarkFrame.top + (float) Math.floor(checkmarkFrame.height() + 0.46f) + 0.04f);
        Path checkmarkPath = CacheForCheckmarkCanvas.checkmarkPath;
        // The Path is kept across calls, so without reset each call would append another copy of
        // the outline to the one built last time; under the even-odd fill set below, two identical
        // copies would cancel each other out and leave nothing painted.
        checkmarkPath.reset();
        // Traces one closed outline of a rounded check mark: from the right end, over the long
        // arm's rounded top to (0.80645, 0.02357), down its upper edge to the inner corner at
        // (0.38323, 0.57660), out along the short arm and round its left end at (0, 0.5), down to
        // the rounded bottom at (0.38323, 1.0), then back up the long arm's underside and round
        // its right end to the start. For the 12 x 9.04 group the start point lies about (11.78,
        // 1.25) from its top-left corner.
        checkmarkPath.moveTo(checkmarkGroup.left + checkmarkGroup.width() * 0.98194f, checkmarkGroup.top + checkmarkGroup.height() * 0.13805f);
        checkmarkPath.lineTo(checkmarkGroup.left + checkmarkGroup.width() * 0.89419f, checkmarkGroup.top + checkmarkGroup.height() * 0.02357f);
        checkmarkPath.cubicTo(checkmarkGroup.left + checkmarkGroup.width() * 0.88258f, checkmarkGroup.top + checkmarkGroup.height() * 0.00842f, checkmarkGroup.left + checkmarkGroup.width() * 0.86645f, checkmarkGroup.top, checkmarkGroup.left + checkmarkGroup.width() * 0.85032f, checkmarkGroup.top);
        checkmarkPath.cubicTo(checkmarkGroup.left + checkmarkGroup.width() * 0.83419f, checkmarkGroup.top, checkmarkGroup.left + checkmarkGroup.width() * 0.81806f, checkmarkGroup.top + checkmarkGroup.height() * 0.00842f, checkmarkGroup.left + checkmarkGroup.width() * 0.80645f, checkmarkGroup.top + checkmarkGroup.height() * 0.02357f);
        checkmarkPath.lineTo(checkmarkGroup.left + checkmarkGroup.width() * 0.38323f, checkmarkGroup.top + checkmarkGroup.height() * 0.57660f);
        checkmarkPath.lineTo(checkmarkGroup.left + checkmarkGroup.width() * 0.19355f, checkmarkGroup.top + checkmarkGroup.height() * 0.32828f);
        checkmarkPath.cubicTo(checkmarkGroup.left + checkmarkGroup.width() * 0.18194f, checkmarkGroup.top + checkmarkGroup.height() * 0.31313f, checkmarkGroup.left + checkmarkGroup.width() * 0.16581f, checkmarkGroup.top + checkmarkGroup.height() * 0.30471f, checkmarkGroup.left + checkmarkGroup.width() * 0.14968f, checkmarkGroup.top + checkmarkGroup.height() * 0.30471f);
        checkmarkPath.cubicTo(checkmarkGroup.left + checkmarkGroup.width() * 0.13355f, checkmarkGroup.top + checkmarkGroup.height() * 0.30471f, checkmarkGroup.left + checkmarkGroup.width() * 0.11742f, checkmarkGroup.top + checkmarkGroup.height() * 0.31313f, checkmarkGroup.left + checkmarkGroup.width() * 0.10581f, checkmarkGroup.top + checkmarkGroup.height() * 0.32828f);
        checkmarkPath.lineTo(checkmarkGroup.left + checkmarkGroup.width() * 0.01806f, checkmarkGroup.top + checkmarkGroup.height() * 0.44276f);
        checkmarkPath.cubicTo(checkmarkGroup.left + checkmarkGroup.width() * 0.00645f, checkmarkGroup.top + checkmarkGroup.height() * 0.45791f, checkmarkGroup.left, checkmarkGroup.top + checkmarkGroup.height() * 0.47896f, checkmarkGroup.left, checkmarkGroup.top + checkmarkGroup.height() * 0.50000f);
        checkmarkPath.cubicTo(checkmarkGroup.left, checkmarkGroup.top + checkmarkGroup.height() * 0.52104f, checkmarkGroup.left + checkmarkGroup.width() * 0.00645f, checkmarkGroup.top + checkmarkGroup.height() * 0.54209f, checkmarkGroup.left + checkmarkGroup.width() * 0.01806f, checkmarkGroup.top + checkmarkGroup.height() * 0.55724f);
        checkmarkPath.lineTo(checkmarkGroup.left + checkmarkGroup.width() * 0.25161f, checkmarkGroup.top + checkmarkGroup.height() * 0.86195f);
        checkmarkPath.lineTo(checkmarkGroup.left + checkmarkGroup.width() * 0.33935f, checkmarkGroup.top + checkmarkGroup.height() * 0.97643f);
        checkmarkPath.cubicTo(checkmarkGroup.left + checkmarkGroup.width() * 0.35097f, checkmarkGroup.top + checkmarkGroup.height() * 0.99158f, checkmarkGroup.left + checkmarkGroup.width() * 0.36710f, checkmarkGroup.top + checkmarkGroup.height(), checkmarkGroup.left + checkmarkGroup.width() * 0.38323f, checkmarkGroup.top + checkmarkGroup.height());
        checkmarkPath.cubicTo(checkmarkGroup.left + checkmarkGroup.width() * 0.39935f, checkmarkGroup.top + checkmarkGroup.height(), checkmarkGroup.left + checkmarkGroup.width() * 0.41548f, checkmarkGroup.top + checkmarkGroup.height() * 0.99158f, checkmarkGroup.left + checkmarkGroup.width() * 0.42710f, checkmarkGroup.top + checkmarkGroup.height() * 0.97643f);
        checkmarkPath.lineTo(checkmarkGroup.left + checkmarkGroup.width() * 0.51484f, checkmarkGroup.top + checkmarkGroup.height() * 0.86195f);
        checkmarkPath.lineTo(checkmarkGroup.left + checkmarkGroup.width() * 0.98194f, checkmarkGroup.top + checkmarkGroup.height() * 0.25253f);
        checkmarkPath.cubicTo(checkmarkGroup.left + checkmarkGroup.width() * 0.99355f, checkmarkGroup.top + checkmarkGroup.height() * 0.23737f, checkmarkGroup.left + checkmarkGroup.width(), checkmarkGroup.top + checkmarkGroup.height() * 0.21633f, checkmarkGroup.left + checkmarkGroup.width(), checkmarkGroup.top + checkmarkGroup.height() * 0.19529f);
        checkmarkPath.cubicTo(checkmarkGroup.left + checkmarkGroup.width(), checkmarkGroup.top + checkmarkGroup.height() * 0.17424f, checkmarkGroup.left + checkmarkGroup.width() * 0.99355f, checkmarkGroup.top + checkmarkGroup.height() * 0.15320f, checkmarkGroup.left + checkmarkGroup.width() * 0.98194f, checkmarkGroup.top + checkmarkGroup.height() * 0.13805f);
        checkmarkPath.close();

        Paint paint = CacheForCheckmarkCanvas.paint;
        // Reset drops whatever colour, style and flags the shared Paint kept from the last shape
        // drawn with it, here the red fill of the previous call's final shape, before this shape
        // configures it afresh.
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // Fill type is a property of the Path rather than the Paint, so paint.reset does not touch
        // it and it has to be set on checkmarkPath itself.
        checkmarkPath.setFillType(Path.FillType.EVEN_ODD);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(whiteColor);
        // Drawn first, so the green and red shapes painted afterwards cover the checkmark wherever
        // they overlap it.
        canvas.drawPath(checkmarkPath, paint);


//// Group 2
//// Bezier3 Drawing
        RectF collapseEndRect = CacheForCheckmarkCanvas.collapseEndRect;
        collapseEndRect.set(frame.left + 4.46f, frame.top + 5.91f, frame.left + 15.00f, frame.top + 14.54f);
        Path collapseEndPath = CacheForCheckmarkCanvas.collapseEndPath;
        collapseEndPath.reset();
        // Unlike the checkmark, this shape uses raw offsets from frame.left and frame.top, so it
        // keeps the same size and spot whatever the frame's size: its four cubic segments run
        // through (4.5, 9.5), (9, 11), (15, 6) and (9.5, 14.5), forming a closed loop in roughly
        // the 4.5 to 15 by 6 to 14.5 area.
        collapseEndPath.moveTo(frame.left + 4.5f, frame.top + 9.5f);
        collapseEndPath.cubicTo(frame.left + 5.0f, frame.top + 9.0f, frame.left + 8.0f, frame.top + 11.0f, frame.left + 9.0f, frame.top + 11.0f);
        collapseEndPath.cubicTo(frame.left + 10.0f, frame.top + 11.0f, frame.left + 14.88f, frame.top + 5.13f, frame.left + 15.0f, frame.top + 6.0f);
        collapseEndPath.cubicTo(frame.left + 15.13f, frame.top + 6.88f, frame.left + 10.0f, frame.top + 14.0f, frame.left + 9.5f, frame.top + 14.5f);
        collapseEndPath.cubicTo(frame.left + 9.0f, frame.top + 15.0f, frame.left + 4.0f, frame.top + 10.0f, frame.left + 4.5f, frame.top + 9.5f);
        collapseEndPath.close();

        // paint2, and paint3 below, are the same object as paint, since all three read the single
        // cached Paint; this reset clears the white fill colour set for the checkmark.
        Paint paint2 = CacheForCheckmarkCanvas.paint;
        paint2.reset();
        paint2.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint2.setStyle(Paint.Style.FILL);
        paint2.setColor(greenColor);
        // collapseEndPath never has setFillType called on it, so it keeps the Path default winding
        // fill.
        canvas.drawPath(collapseEndPath, paint2);

//// Bezier4 Drawing
        RectF endCollapseRect = CacheForCheckmarkCanvas.endCollapseRect;
        endCollapseRect.set(frame.left + 9.0f, frame.top + 9.0f, frame.left + 11.0f, frame.top + 11.0f);
        Path endCollapsePath = CacheForCheckmarkCanvas.endCollapsePath;
        endCollapsePath.reset();
        // A 2 x 2 shape between (9, 9) and (11, 11): each of its four cubics joins adjacent
        // corners of that square with control points 0.32 inside the edge, so every side bows
        // toward the centre and the result is a small concave four-pointed shape. Drawn last, it
        // sits on top of both earlier shapes where they overlap.
        endCollapsePath.moveTo(frame.left + 9.0f, frame.top + 9.0f);
        endCollapsePath.cubicTo(frame.left + 9.32f, frame.top + 9.32f, frame.left + 9.32f, frame.top + 10.68f, frame.left + 9.0f, frame.top + 11.0f);
        endCollapsePath.cubicTo(frame.left + 9.32f, frame.top + 10.68f, frame.left + 10.68f, frame.top + 10.68f, frame.left + 11.0f, frame.top + 11.0f);
        endCollapsePath.cubicTo(frame.left + 10.68f, frame.top + 10.68f, frame.left + 10.68f, frame.top + 9.32f, frame.left + 11.0f, frame.top + 9.0f);
        endCollapsePath.cubicTo(frame.left + 10.68f, frame.top + 9.32f, frame.left + 9.32f, frame.top + 9.32f, frame.left + 9.0f, frame.top + 9.0f);
        endCollapsePath.close();

        Paint paint3 = CacheForCheckmarkCanvas.paint;
        paint3.reset();
        paint3.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint3.setStyle(Paint.Style.FILL);
        paint3.setColor(redColor);
        canvas.drawPath(endCollapsePath, paint3);


    }

    /**
     * Uses the 19 x 19 design size as the target, which equals CacheForStarCanvas.originalFrame,
     * so resizingBehaviorApply takes its first branch and the star is drawn unscaled at the canvas
     * origin. A new RectF is allocated on each call.
     */
    public static void drawStarCanvas(Canvas canvas) {
        StyleKit.drawStarCanvas(canvas, new RectF(0, 0, 19, 19), ResizingBehavior.AspectFit);
    }

    /**
     * Scales the star from its 19 x 19 design space into targetFrame according to resizing, then
     * fills it in a single colour. All drawing happens inside a canvas save and restore pair, so
     * the caller's canvas transform is unchanged afterwards.
     */
    public static void drawStarCanvas(Canvas canvas, RectF targetFrame, ResizingBehavior resizing) {

//// Resize to Target Frame
        canvas.save();
        RectF resizedFrame = CacheForStarCanvas.resizedFrame;
        // Writes the placement into the cached resizedFrame. For a 38 x 19 target at (0, 0) with
        // AspectFit, the ratios are 2 and 1, the smaller is 1, and the star box stays 19 x 19
        // centred on (19, 9.5): resizedFrame = (9.5, 0, 28.5, 19).
        resizingBehaviorApply(resizing, CacheForStarCanvas.originalFrame, targetFrame, resizedFrame);
        canvas.translate(resizedFrame.left, resizedFrame.top);
        // Divides by the design size so the 19 x 19 coordinates below land on resizedFrame; the
        // two factors are equal for AspectFit, AspectFill and Center, and can differ only for
        // Stretch, which then distorts the star.
        canvas.scale(resizedFrame.width() / 19.0f, resizedFrame.height() / 19.0f);


//// Style Declarations
        int redStrokeColor = Color.argb(255, 208, 1, 27);


//// Star Drawing
        RectF starRect = CacheForStarCanvas.starRect;
        starRect.set(0.0f, 0.21f, 18.79f, 19.0f);
        Path starPath = CacheForStarCanvas.starPath;
        starPath.reset();
        // In design units, the outline joins the four points (0, 19), (0, 0.21), (18.79, 0.21) and
        // (18.79, 19) with pairs of cubics that bow inward to midpoints such as (3.13, 9.6) and
        // (9.4, 3.34), so each side is concave and the shape is a four-pointed star whose tips are
        // the box corners.
        starPath.moveTo(0.0f, 19.0f);
        starPath.cubicTo(1.96f, 16.38f, 3.13f, 13.13f, 3.13f, 9.6f);
        starPath.cubicTo(3.13f, 6.08f, 1.96f, 2.83f, 0.0f, 0.21f);
        starPath.cubicTo(2.62f, 2.17f, 5.87f, 3.34f, 9.4f, 3.34f);
        starPath.cubicTo(12.92f, 3.34f, 16.17f, 2.17f, 18.79f, 0.21f);
        starPath.cubicTo(16.83f, 2.83f, 15.66f, 6.08f, 15.66f, 9.6f);
        starPath.cubicTo(15.66f, 13.13f, 16.83f, 16.38f, 18.79f, 19.0f);
        starPath.cubicTo(16.17f, 17.04f, 12.92f, 15.87f, 9.4f, 15.87f);
        starPath.cubicTo(5.87f, 15.87f, 2.62f, 17.04f, 0.0f, 19.0f);
        starPath.close();

        Paint paint = CacheForStarCanvas.paint;
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        starPath.setFillType(Path.FillType.EVEN_ODD);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(redStrokeColor);
        canvas.drawPath(starPath, paint);

        // Pairs with canvas.save at the top; an early return added between them would leave the
        // caller's canvas translated and scaled.
        canvas.restore();

    }

    /**
     * Draws three 10 x 10 white dots in a row across frame's vertical centre, an 18 x 18 green
     * ring around each, and a white check mark at fixed offsets. The dots' and rings' horizontal
     * positions scale with frame width, so their spacing grows with a wider frame while their
     * sizes stay fixed; the check mark spans 154 to 180 across and 12 to 32 down from frame's
     * top-left, so it falls within frame only when frame is at least 180 wide and 32 tall. One
     * cached Paint is reset and reconfigured for all seven shapes.
     */
    public static void drawCirclesCanvas(Canvas canvas, RectF frame) {

//// Style Declarations
        int whiteColor = Color.argb(255, 255, 255, 255);
        // whiteColor2 holds the same value as whiteColor; the dots use whiteColor2 and the check
        // mark uses whiteColor, so changing one recolours only its own shapes.
        int greenColor = Color.argb(255, 0, 255, 40);
        int whiteColor2 = Color.argb(255, 255, 255, 255);


//// Second circle
//// Bezier Drawing
        RectF secondCircleRect = CacheForCirclesCanvas.secondCircleRect;
        // floor(v + 0.5) rounds each offset to the nearest whole unit. For a 200 x 40 frame at (0,
        // 0): left = floor(190 * 0.50154 + 0.5) = floor(95.79) = 95 and top = floor(30 * 0.5 +
        // 0.5) = 15, so this dot spans (95, 15) to (105, 25), centred on (100, 20).
        secondCircleRect.set(frame.left + (float) Math.floor((frame.width() - 10.0f) * 0.50154f + 0.5f), frame.top + (float) Math.floor((frame.height() - 10.0f) * 0.50000f + 0.5f), frame.left + (float) Math.floor((frame.width() - 10.0f) * 0.50154f + 0.5f) + 10.0f, frame.top + (float) Math.floor((frame.height() - 10.0f) * 0.50000f + 0.5f) + 10.0f);
        Path secondCirclePath = CacheForCirclesCanvas.secondCirclePath;
        secondCirclePath.reset();
        secondCirclePath.addOval(secondCircleRect, Path.Direction.CW);

        Paint paint = CacheForCirclesCanvas.paint;
        // Each shape resets the one cached Paint and sets every property it needs, so no shape
        // depends on what an earlier shape or call left in it.
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(whiteColor2);
        canvas.drawPath(secondCirclePath, paint);


//// Third circle
//// Bezier2 Drawing
        RectF thirdCircleRect = CacheForCirclesCanvas.thirdCircleRect;
        // With the same 200 x 40 frame: left = floor(190 * 0.56923 + 0.5) = floor(108.65) = 108,
        // so this dot spans 108 to 118, 13 units right of the middle one. The factor multiplies
        // (width - 10), so the gap widens as frame widens.
        thirdCircleRect.set(frame.left + (float) Math.floor((frame.width() - 10.0f) * 0.56923f + 0.5f), frame.top + (float) Math.floor((frame.height() - 10.0f) * 0.50000f + 0.5f), frame.left + (float) Math.floor((frame.width() - 10.0f) * 0.56923f + 0.5f) + 10.0f, frame.top + (float) Math.floor((frame.height() - 10.0f) * 0.50000f + 0.5f) + 10.0f);
        Path thirdCirclePath = CacheForCirclesCanvas.thirdCirclePath;
        thirdCirclePath.reset();
        thirdCirclePath.addOval(thirdCircleRect, Path.Direction.CW);

        Paint paint2 = CacheForCirclesCanvas.paint;
        paint2.reset();
        paint2.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint2.setStyle(Paint.Style.FILL);
        paint2.setColor(whiteColor2);
        canvas.drawPath(thirdCirclePath, paint2);


//// First Circle
//// Bezier3 Drawing
        RectF firstCircleRect = CacheForCirclesCanvas.firstCircleRect;
        // For 200 x 40: left = floor(190 * 0.43077 + 0.5) = floor(82.35) = 82, placing this dot
        // from 82 to 92, 13 units left of the middle one.
        firstCircleRect.set(frame.left + (float) Math.floor((frame.width() - 10.0f) * 0.43077f + 0.5f), frame.top + (float) Math.floor((frame.height() - 10.0f) * 0.50000f + 0.5f), frame.left + (float) Math.floor((frame.width() - 10.0f) * 0.43077f + 0.5f) + 10.0f, frame.top + (float) Math.floor((frame.height() - 10.0f) * 0.50000f + 0.5f) + 10.0f);
        Path firstCirclePath = CacheForCirclesCanvas.firstCirclePath;
        firstCirclePath.reset();
        firstCirclePath.addOval(firstCircleRect, Path.Direction.CW);

        Paint paint3 = CacheForCirclesCanvas.paint;
        paint3.reset();
        paint3.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint3.setStyle(Paint.Style.FILL);
        paint3.setColor(whiteColor2);
        canvas.drawPath(firstCirclePath, paint3);


//// Second Circle Large
//// Bezier4 Drawing
        RectF secondCircleLargeRect = CacheForCirclesCanvas.secondCircleLargeRect;
        // Same centring scheme with an 18-unit box. For 200 x 40: left = floor(182 * 0.50158 +
        // 0.5) = floor(91.79) = 91 and top = floor(22 * 0.5 + 0.5) = 11, so the ring spans (91,
        // 11) to (109, 29) and shares the middle dot's centre (100, 20) for this frame.
        secondCircleLargeRect.set(frame.left + (float) Math.floor((frame.width() - 18.0f) * 0.50158f + 0.5f), frame.top + (float) Math.floor((frame.height() - 18.0f) * 0.50000f + 0.5f), frame.left + (float) Math.floor((frame.width() - 18.0f) * 0.50158f + 0.5f) + 18.0f, frame.top + (float) Math.floor((frame.height() - 18.0f) * 0.50000f + 0.5f) + 18.0f);
        Path secondCircleLargePath = CacheForCirclesCanvas.secondCircleLargePath;
        secondCircleLargePath.reset();
        secondCircleLargePath.addOval(secondCircleLargeRect, Path.Direction.CW);

        Paint paint4 = CacheForCirclesCanvas.paint;
        paint4.reset();
        paint4.setFlags(Paint.ANTI_ALIAS_FLAG);
        // A stroke of width 1 is centred on the oval's edge, so the ring reaches half a unit
        // outside the 18-unit box on each side.
        paint4.setStrokeWidth(1);
        paint4.setStrokeMiter(10);
        canvas.save();
        paint4.setStyle(Paint.Style.STROKE);
        paint4.setColor(greenColor);
        canvas.drawPath(secondCircleLargePath, paint4);
        canvas.restore();


//// Third circle Large
//// Bezier5 Drawing
        RectF thirdCircleLargeRect = CacheForCirclesCanvas.thirdCircleLargeRect;
        // For 200 x 40: floor(182 * 0.57098 + 0.5) = floor(104.42) = 104, so the ring spans 104 to
        // 122 around the right dot's centre x of 113.
        thirdCircleLargeRect.set(frame.left + (float) Math.floor((frame.width() - 18.0f) * 0.57098f + 0.5f), frame.top + (float) Math.floor((frame.height() - 18.0f) * 0.50000f + 0.5f), frame.left + (float) Math.floor((frame.width() - 18.0f) * 0.57098f + 0.5f) + 18.0f, frame.top + (float) Math.floor((frame.height() - 18.0f) * 0.50000f + 0.5f) + 18.0f);
        Path thirdCircleLargePath = CacheForCirclesCanvas.thirdCircleLargePath;
        thirdCircleLargePath.reset();
        thirdCircleLargePath.addOval(thirdCircleLargeRect, Path.Direction.CW);

        Paint paint5 = CacheForCirclesCanvas.paint;
        paint5.reset();
        paint5.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint5.setStrokeWidth(1);
        paint5.setStrokeMiter(10);
        canvas.save();
        paint5.setStyle(Paint.Style.STROKE);
        paint5.setColor(greenColor);
        canvas.drawPath(thirdCircleLargePath, paint5);
        canvas.restore();


//// First circle large
//// Bezier6 Drawing
        RectF firstCircleLargeRect = CacheForCirclesCanvas.firstCircleLargeRect;
        // For 200 x 40: floor(182 * 0.42902 + 0.5) = floor(78.58) = 78, so the ring spans 78 to 96
        // around the left dot's centre x of 87.
        firstCircleLargeRect.set(frame.left + (float) Math.floor((frame.width() - 18.0f) * 0.42902f + 0.5f), frame.top + (float) Math.floor((frame.height() - 18.0f) * 0.50000f + 0.5f), frame.left + (float) Math.floor((frame.width() - 18.0f) * 0.42902f + 0.5f) + 18.0f, frame.top + (float) Math.floor((frame.height() - 18.0f) * 0.50000f + 0.5f) + 18.0f);
        Path firstCircleLargePath = CacheForCirclesCanvas.firstCircleLargePath;
        firstCircleLargePath.reset();
        firstCircleLargePath.addOval(firstCircleLargeRect, Path.Direction.CW);

        Paint paint6 = CacheForCirclesCanvas.paint;
        paint6.reset();
        paint6.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint6.setStrokeWidth(1);
        paint6.setStrokeMiter(10);
        canvas.save();
        paint6.setStyle(Paint.Style.STROKE);
        paint6.setColor(greenColor);
        canvas.drawPath(firstCircleLargePath, paint6);
        canvas.restore();


//// Group 3
//// Bezier7 Drawing
        RectF checkmarkRect = CacheForCirclesCanvas.checkmarkRect;
        checkmarkRect.set(frame.left + 154.00f, frame.top + 12.00f, frame.left + 180.00f, frame.top + 32.00f);
        Path checkmarkPath = CacheForCirclesCanvas.checkmarkPath;
        checkmarkPath.reset();
        // Uses raw offsets from frame.left and frame.top, so the check mark neither scales nor
        // moves with frame's size. The outline starts at the right end, goes over the rounded top
        // of the long arm to (174.97, 12.47), down to the inner corner (163.96, 23.53), out to the
        // short arm's rounded end around (154, 22), down to the rounded bottom at (163.96, 32) and
        // back up the long arm's underside to the start.
        checkmarkPath.moveTo(frame.left + 179.53f, frame.top + 14.76f);
        checkmarkPath.lineTo(frame.left + 177.25f, frame.top + 12.47f);
        checkmarkPath.cubicTo(frame.left + 176.95f, frame.top + 12.17f, frame.left + 176.53f, frame.top + 12.00f, frame.left + 176.11f, frame.top + 12.00f);
        checkmarkPath.cubicTo(frame.left + 175.69f, frame.top + 12.00f, frame.left + 175.27f, frame.top + 12.17f, frame.left + 174.97f, frame.top + 12.47f);
        checkmarkPath.lineTo(frame.left + 163.96f, frame.top + 23.53f);
        checkmarkPath.lineTo(frame.left + 159.03f, frame.top + 18.57f);
        checkmarkPath.cubicTo(frame.left + 158.73f, frame.top + 18.26f, frame.left + 158.31f, frame.top + 18.09f, frame.left + 157.89f, frame.top + 18.09f);
        checkmarkPath.cubicTo(frame.left + 157.47f, frame.top + 18.09f, frame.left + 157.05f, frame.top + 18.26f, frame.left + 156.75f, frame.top + 18.57f);
        checkmarkPath.lineTo(frame.left + 154.47f, frame.top + 20.86f);
        checkmarkPath.cubicTo(frame.left + 154.17f, frame.top + 21.16f, frame.left + 154.00f, frame.top + 21.58f, frame.left + 154.00f, frame.top + 22.00f);
        checkmarkPath.cubicTo(frame.left + 154.00f, frame.top + 22.42f, frame.left + 154.17f, frame.top + 22.84f, frame.left + 154.47f, frame.top + 23.14f);
        checkmarkPath.lineTo(frame.left + 160.54f, frame.top + 29.24f);
        checkmarkPath.lineTo(frame.left + 162.82f, frame.top + 31.53f);
        checkmarkPath.cubicTo(frame.left + 163.13f, frame.top + 31.83f, frame.left + 163.54f, frame.top + 32.00f, frame.left + 163.96f, frame.top + 32.00f);
        checkmarkPath.cubicTo(frame.left + 164.38f, frame.top + 32.00f, frame.left + 164.80f, frame.top + 31.83f, frame.left + 165.10f, frame.top + 31.53f);
        checkmarkPath.lineTo(frame.left + 167.39f, frame.top + 29.24f);
        checkmarkPath.lineTo(frame.left + 179.53f, frame.top + 17.05f);
        checkmarkPath.cubicTo(frame.left + 179.83f, frame.top + 16.75f, frame.left + 180.00f, frame.top + 16.33f, frame.left + 180.00f, frame.top + 15.91f);
        checkmarkPath.cubicTo(frame.left + 180.00f, frame.top + 15.48f, frame.left + 179.83f, frame.top + 15.06f, frame.left + 179.53f, frame.top + 14.76f);
        checkmarkPath.close();

        Paint paint7 = CacheForCirclesCanvas.paint;
        // The rings leave this Paint in STROKE style with width 1, so this reset and the explicit
        // FILL below are what make the check mark solid instead of outlined.
        paint7.reset();
        paint7.setFlags(Paint.ANTI_ALIAS_FLAG);
        checkmarkPath.setFillType(Path.FillType.EVEN_ODD);
        paint7.setStyle(Paint.Style.FILL);
        paint7.setColor(whiteColor);
        canvas.drawPath(checkmarkPath, paint7);


    }

    /**
     * Fills one white chevron pointing right. Its box is a fixed 12.53 x 22.45: horizontally it
     * sits 33 to 20.47 units in from frame.right, vertically it is centred by the floor formula.
     * For a frame 40 tall with top 0: top = floor(17.55 * 0.49649 + 0.5) = floor(9.21) = 9, so the
     * box spans 9 to 31.45 down.
     */
    public static void drawArrowCanvas(Canvas canvas, RectF frame) {

//// Style Declarations
        int whiteColor = Color.argb(255, 255, 255, 255);


//// Arrow Drawing
        RectF arrowFrame = CacheForArrowCanvas.arrowFrame;
        arrowFrame.set(frame.right - 33.00f, frame.top + (float) Math.floor((frame.height() - 22.45f) * 0.49649f + 0.5f), frame.right - 20.47f, frame.top + (float) Math.floor((frame.height() - 22.45f) * 0.49649f + 0.5f) + 22.45f);
        RectF arrowRect = CacheForArrowCanvas.arrowRect;
        arrowRect.set(arrowFrame.left, arrowFrame.top, arrowFrame.left + (float) Math.floor(arrowFrame.width() - 0.03f) + 0.53f, arrowFrame.top + (float) Math.floor(arrowFrame.height() + 0.05f) + 0.45f);
        Path arrowPath = CacheForArrowCanvas.arrowPath;
        arrowPath.reset();
        // Points are fractions of arrowFrame. The outline starts at the inner corner (0.66722,
        // 0.50118), runs out to the lower bar's left end at (0.00392, 0.90005) and (0.17012, 1.0),
        // back to the tip at (1.0, 0.5014), out along the upper bar to (0.1662, 0) and (0,
        // 0.09995), and returns to the inner corner, making one closed V-shaped band whose two
        // bars meet at the right.
        arrowPath.moveTo(arrowFrame.left + arrowFrame.width() * 0.66722f, arrowFrame.top + arrowFrame.height() * 0.50118f);
        arrowPath.lineTo(arrowFrame.left + arrowFrame.width() * 0.00392f, arrowFrame.top + arrowFrame.height() * 0.90005f);
        arrowPath.lineTo(arrowFrame.left + arrowFrame.width() * 0.17012f, arrowFrame.top + arrowFrame.height());
        arrowPath.lineTo(arrowFrame.left + arrowFrame.width() * 0.83342f, arrowFrame.top + arrowFrame.height() * 0.60112f);
        arrowPath.lineTo(arrowFrame.left + arrowFrame.width() * 0.83379f, arrowFrame.top + arrowFrame.height() * 0.60135f);
        arrowPath.lineTo(arrowFrame.left + arrowFrame.width(), arrowFrame.top + arrowFrame.height() * 0.50140f);
        arrowPath.lineTo(arrowFrame.left + arrowFrame.width() * 0.16620f, arrowFrame.top);
        arrowPath.lineTo(arrowFrame.left, arrowFrame.top + arrowFrame.height() * 0.09995f);
        arrowPath.lineTo(arrowFrame.left + arrowFrame.width() * 0.66722f, arrowFrame.top + arrowFrame.height() * 0.50118f);
        arrowPath.close();

        Paint paint = CacheForArrowCanvas.paint;
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        arrowPath.setFillType(Path.FillType.EVEN_ODD);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(whiteColor);
        canvas.drawPath(arrowPath, paint);


    }

    //// Cache
    private static class CacheForArrowCanvas {
        private static Paint paint = new Paint();
        private static RectF arrowFrame = new RectF();
        private static RectF arrowRect = new RectF();
        private static Path arrowPath = new Path();
    }

    /**
     * Holds the one Paint that drawCirclesCanvas reuses for all seven of its shapes, plus a rect
     * and a Path per shape; each draw call overwrites all of them.
     */
    private static class CacheForCirclesCanvas {
        private static Paint paint = new Paint();
        private static RectF secondCircleRect = new RectF();
        private static Path secondCirclePath = new Path();
        private static RectF thirdCircleRect = new RectF();
        private static Path thirdCirclePath = new Path();
        private static RectF firstCircleRect = new RectF();
        private static Path firstCirclePath = new Path();
        private static RectF secondCircleLargeRect = new RectF();
        private static Path secondCircleLargePath = new Path();
        private static RectF thirdCircleLargeRect = new RectF();
        private static Path thirdCircleLargePath = new Path();
        private static RectF firstCircleLargeRect = new RectF();
        private static Path firstCircleLargePath = new Path();
        private static RectF checkmarkRect = new RectF();
        private static Path checkmarkPath = new Path();
    }

    /**
     * originalFrame must stay at 19 x 19 to match the design size used by the default overload and
     * by the divisors in the canvas.scale call of drawStarCanvas.
     */
    private static class CacheForStarCanvas {
        private static Paint paint = new Paint();
        private static RectF originalFrame = new RectF(0, 0, 19, 19);
        /**
         * Filled by resizingBehaviorApply on each drawStarCanvas call and read right after for the
         * translate and scale.
         */
        private static RectF resizedFrame = new RectF();
        private static RectF starRect = new RectF();
        private static Path starPath = new Path();
    }

    /**
     * One Paint serves every shape in drawCheckmarkCanvas; each shape resets it before use.
     */
    private static class CacheForCheckmarkCanvas {
        private static Paint paint = new Paint();
        /**
         * checkmarkFrame holds the placed 12 x 9.04 box; checkmarkGroup, derived from it, is the
         * rectangle the path fractions scale against.
         */
        private static RectF checkmarkFrame = new RectF();
        private static RectF checkmarkGroup = new RectF();
        private static RectF checkmarkRect = new RectF();
        private static Path checkmarkPath = new Path();
        private static RectF collapseEndRect = new RectF();
        private static Path collapseEndPath = new Path();
        private static RectF endCollapseRect = new RectF();
        private static Path endCollapsePath = new Path();
    }

    /**
     * In this class, only drawStarCanvas passes a value of this enum on, through
     * resizingBehaviorApply.
     */
    public static enum ResizingBehavior {
        AspectFit, //!< The content is proportionally resized to fit into the target rectangle.
        AspectFill, //!< The content is proportionally resized to completely fill the target rectangle.
        Stretch, //!< The content is stretched to match the entire target rectangle.
        Center, //!< The content is centered in the target rectangle, but it is NOT resized.
    }

    /**
     * Computes where content whose natural bounds are rect should sit inside target and writes the
     * answer into the caller's result, allocating nothing. Stretch takes target as is; the other
     * behaviours pick one uniform scale and centre the scaled rect on target, so AspectFill and
     * Center may extend past target's edges. For rect 19 x 19 and target 10 x 40 under AspectFill:
     * ratios 0.526 and 2.105, scale 2.105, new size 40 x 40 centred on (5, 20), giving (-15, 0,
     * 25, 40).
     */
    public static void resizingBehaviorApply(ResizingBehavior behavior, RectF rect, RectF target, RectF result) {
        // RectF.equals compares the four edges and returns false for null, so a null target does
        // not throw here but falls to the second test and, like an equal target, copies rect
        // unchanged into result.
        if (rect.equals(target) || target == null) {
            result.set(rect);
            return;
        }

        if (behavior == ResizingBehavior.Stretch) {
            result.set(target);
            return;
        }

        // Math.abs keeps the ratios positive when a rectangle has right < left or bottom < top; a
        // zero-width or zero-height rect divides by zero and gives an infinite or NaN ratio.
        float xRatio = Math.abs(target.width() / rect.width());
        float yRatio = Math.abs(target.height() / rect.height());
        // Each constant other than Stretch has a case below and Stretch has already returned, so
        // scale is always overwritten; a new constant without a case would keep 0 and collapse
        // result to target's centre point.
        float scale = 0.0f;

        switch (behavior) {
            case AspectFit:
                scale = Math.min(xRatio, yRatio);
                break;

            case AspectFill:
                scale = Math.max(xRatio, yRatio);
                break;


            case Center:
                scale = 1.0f;
                break;

        }

        float newWidth = Math.abs(rect.width() * scale);
        float newHeight = Math.abs(rect.height() * scale);
        // Centres on target: with Center the content keeps its own size, so a 19 x 19 rect in a 10
        // x 10 target at (0, 0) gives (-4.5, -4.5, 14.5, 14.5).
        result.set(target.centerX() - newWidth / 2,
                target.centerY() - newHeight / 2,
                target.centerX() + newWidth / 2,
                target.centerY() + newHeight / 2);
    }

    /**
     * Paints a fixed-size eye in four layers: a white upper lid with an even-odd hole, a yellow
     * iris and a blue pupil inside that hole, then a white lower lid. Each later layer covers
     * earlier ones where they overlap, and one cached Paint is reset before every layer.
     */
    public static void drawEyeCanvas(Canvas canvas, RectF frame)
    {
        // General Declarations
        Paint paint = CacheForEyeCanvas.paint;

        // Colors
        int eyeBack = Color.argb(255, 255, 255, 255);
        // logoBlue colours the pupil and logoYellow the iris; eyeBack fills both lids.
        int logoBlue = Color.argb(255, 58, 142, 204);
        int logoYellow = Color.argb(255, 252, 228, 33);

        // Variable Declarations
        float eyeTopOffset = (float)Math.floor((frame.height() - 34.69f) * 0.49473f + 0.31f) + 0.19f;
        // The eye has a fixed 71.74 x 34.69 size and is only centred in frame, never scaled. For a
        // 100 x 50 frame, eyeLeftOffset = floor(28.26 * 0.5015 + 0.41) + 0.09 = 14.09 and
        // eyeTopOffset = floor(15.31 * 0.49473 + 0.31) + 0.19 = 7.19. A frame smaller than the eye
        // gives negative offsets, so the eye spills past the frame's edges.
        float eyeLeftOffset = (float)Math.floor((frame.width()- 71.74f) * 0.50150f + 0.41f) + 0.09f;

        // iPhone 7

        // Eye
        CacheForEyeCanvas.eyeFrame.set(frame.left + eyeLeftOffset, frame.top + eyeTopOffset, frame.left + eyeLeftOffset + 71.74f, frame.top + eyeTopOffset + 34.69f);
        // eyeFrame is filled through the static field just before, then read through this local
        // alias.
        RectF eyeFrame = CacheForEyeCanvas.eyeFrame;

        RectF eyeCanvasRect = CacheForEyeCanvas.eyeCanvasRect;
        eyeCanvasRect.set(eyeFrame.left, eyeFrame.top, eyeFrame.left + (float)Math.floor(eyeFrame.width() - 0.24f) + 0.74f, eyeFrame.top + (float)Math.floor(eyeFrame.height() - 0.19f) + 0.69f);

        // Logo Set
        RectF eyeLogoRect = CacheForEyeCanvas.eyeLogoRect;
        eyeLogoRect.set(eyeFrame.left, eyeFrame.top, eyeFrame.left + (float)Math.floor(eyeFrame.width() - 0.24f) + 0.74f, eyeFrame.top + (float)Math.floor(eyeFrame.height() - 0.19f) + 0.69f);

        // Eye
        RectF eye = CacheForEyeCanvas.eye;
        // With the fixed eye size, width = floor(71.74 - 0.24) + 0.74 = 71 + 0.74 = 71.74 and
        // height = floor(34.69 - 0.19) + 0.69 = 34 + 0.69 = 34.69, so eye equals eyeFrame; every
        // lid coordinate below scales by eye's width and height.
        CacheForEyeCanvas.eye.set(eyeFrame.left, eyeFrame.top, eyeFrame.left + (float) Math.floor(eyeFrame.width() - 0.24f) + 0.74f, eyeFrame.top + (float) Math.floor(eyeFrame.height() - 0.19f) + 0.69f);

        // Upper Eye Lid
        RectF upperEyeLid = CacheForEyeCanvas.upperEyeLidRect;
        // Height floor(34.69 * 0.84516 + 0.18) + 0.32 = floor(29.499) + 0.32 = 29.32, matching the
        // lid's lowest point at 0.84516 of the eye height. The path reads only this rect's left
        // and top, which equal eye's, so its offsets are measured from the eye's corner.
        CacheForEyeCanvas.upperEyeLidRect.set(eyeFrame.left, eyeFrame.top, eyeFrame.left + (float)Math.floor(eyeFrame.width() - 0.24f) + 0.74f, eyeFrame.top + (float)Math.floor(eyeFrame.height() * 0.84516f + 0.18f) + 0.32f);

        // Builds two closed contours in one Path. The first is the lid: from (0.24951, 0.28572) it
        // sweeps to the left corner at (0, 0.61122), over the top at (0.40749, 0), out to the
        // right tip at (1.0, 0.05294), back along the underside and down around a rounded bottom
        // at (0.41346, 0.84516). The second contour, from 0.27387 to 0.55305 across and 0.23584 to
        // 0.75158 down, lies inside the first; under the even-odd fill it stays unpainted, so the
        // lid becomes a white band around a hole.
        Path path = CacheForEyeCanvas.upperEyeLidPath;
        path.reset();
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


        // Resetting first drops whatever the lower-lid layer of the previous call left in this
        // shared Paint.
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // Even-odd is what turns the inner contour into a hole; under the default winding rule it
        // could be filled white as well, depending on the two contours' directions.
        path.setFillType(Path.FillType.EVEN_ODD);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(eyeBack);
        canvas.drawPath(path, paint);

        // Iris
        RectF iris = CacheForEyeCanvas.irisRect;
        // Rounds each edge with floor(v + c) + d where c + d = 0.5, a pattern that recurs through
        // the eye. For the 71.74 x 34.69 eye: left = floor(22.503) + 0.59 = 22.59, top =
        // floor(9.496) + 0.55 = 9.55, right = floor(36.506) + 0.43 = 36.43 and bottom =
        // floor(23.496) + 0.42 = 23.42, a near-circle about 13.84 across that sits inside the
        // lid's hole (about 19.65 to 39.68 across, 8.18 to 26.07 down).
        iris.set(eyeFrame.left + (float)Math.floor(eyeFrame.width() * 0.31493f - 0.09f) + 0.59f, eyeFrame.top + (float)Math.floor(eyeFrame.height() * 0.27518f - 0.05f) + 0.55f, eyeFrame.left + (float)Math.floor(eyeFrame.width() * 0.50789f + 0.07f) + 0.43f, eyeFrame.top + (float)Math.floor(eyeFrame.height() * 0.67502f + 0.08f) + 0.42f);

        Path irisPath = CacheForEyeCanvas.irisPath;
        irisPath.reset();
        irisPath.addOval(iris, Path.Direction.CW);
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(logoYellow);
        canvas.drawPath(irisPath, paint);


        // Pupil
        CacheForEyeCanvas.pupilRect.set(eyeFrame.left + (float)Math.floor(eyeFrame.width() * 0.31903f - 0.39f) + 0.89f, eyeFrame.top + (float)Math.floor(eyeFrame.height() * 0.28369f - 0.34f) + 0.84f, eyeFrame.left + (float)Math.floor(eyeFrame.width() * 0.40114f - 0.28f) + 0.78f, eyeFrame.top + (float)Math.floor(eyeFrame.height() * 0.45383f - 0.25f) + 0.75f);

        // pupilRect, set just before, works out for the fixed eye to (22.89, 9.84) to (28.78,
        // 15.75): a circle about 5.9 across in the iris's upper-left part. Drawn after the iris so
        // the blue lies on top of the yellow.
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
        // The lower lid scales from eye's corner like the upper lid. Its outline runs from the
        // left corner (0.09309, 0.66910) along an upper edge through (0.39307, 0.89419) to
        // (0.73300, 0.49677), hooks in to (0.65294, 0.34630) and out to (0.78919, 0.46706), then
        // returns along a lower edge through the bottom (0.41981, 1.0) to the start.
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
        // Drawn last, so it covers the iris, pupil and upper lid wherever they overlap.
        canvas.drawPath(lowerEyeLid, paint);

    }

    /**
     * Cached objects for drawEyeCanvas; one Paint serves all four layers and is reset before each,
     * and every Path is reset before being rebuilt.
     */
    private static class CacheForEyeCanvas {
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
    }
}
