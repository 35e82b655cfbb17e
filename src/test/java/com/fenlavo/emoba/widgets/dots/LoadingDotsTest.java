/*
 * Robolectric checks of the animated dots view and its overlay. A recording canvas stores the
 * bounds and paint colour of every drawPath call. frame moves the fake clock, steps the view's
 * current animation to that time and redraws, so the lists describe one frame. In the frames
 * asserted here, index 0 is drawn in the background colour and later indexes in the foreground
 * colour.
 */
package com.fenlavo.emoba.widgets.dots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import com.fenlavo.emoba.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** LoadingDots and LoadingDotsOverlay. A frame advances the clock, runs the view's animation and draws it. */
@RunWith(RobolectricTestRunner.class)
public class LoadingDotsTest {
    private final AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
    private final List<RectF> shapes = new ArrayList<>();
    private final List<Integer> colors = new ArrayList<>();
    /**
     * Only drawPath is recorded; any other drawing goes to the 300 by 100 bitmap without being
     * captured.
     */
    private final Canvas canvas = new Canvas(Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888)) {
        @Override
        public void drawPath(Path path, Paint paint) {
            RectF bounds = new RectF();
            path.computeBounds(bounds, true);
            shapes.add(bounds);
            colors.add(paint.getColor());
        }
    };

    /**
     * Time adds up across calls: frames at 200 and then 400 put the animation 600 ms in. Both
     * lists are cleared just before drawing, so they hold only this frame's paths.
     */
    private void frame(View view, long ms) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(ms));
        view.getAnimation().getTransformation(AnimationUtils.currentAnimationTimeMillis(), new Transformation());
        shapes.clear();
        colors.clear();
        view.draw(canvas);
    }

    /**
     * A dot at rest is exactly 30 wide, so a width strictly between 35 and 50 marks one in its
     * growing phase.
     */
    private static void assertGrowing(RectF dot) {
        assertTrue(dot.toString(), dot.width() > 35 && dot.width() < 50);
    }

    @Test
    public void theDotsPulseThenTheCheckmarkFadesInInTheButtonsColour() {
        LoadingDots dots = new LoadingDots(activity, Robolectric.buildAttributeSet().build());
        FrameLayout root = new FrameLayout(activity);
        root.addView(dots, new FrameLayout.LayoutParams(300, 100));
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
        dots.setForegroundCanvasColor(Color.RED);

        dots.startLoadingAnimation();
        frame(dots, 0);
        // A loading frame draws four paths.
        assertEquals(4, shapes.size());
        // At 200 ms dot 1 grows while dot 2 rests at 30; at 600 ms the two have swapped.
        frame(dots, 200);
        assertGrowing(shapes.get(1));
        assertEquals(30f, shapes.get(2).width(), 0f);
        frame(dots, 400);
        assertEquals(30f, shapes.get(1).width(), 0f);
        assertGrowing(shapes.get(2));

        dots.showSuccessCheckmarkAnimation();
        frame(dots, 0);
        // A checkmark frame draws two paths. The second starts with alpha 0, is partly opaque at
        // 150 ms, and reaches the full foreground colour by 550 ms.
        assertEquals(2, colors.size());
        assertEquals("checkmark starts transparent", 0, Color.alpha(colors.get(1)));
        frame(dots, 150);
        int alpha = Color.alpha(colors.get(1));
        assertTrue("fading: " + alpha, alpha > 0 && alpha < 255);
        frame(dots, 400);
        assertEquals(Color.RED, (int) colors.get(1));
    }

    @Test
    public void eachDotsViewDrawsInItsOwnColours() {
        LoadingDots green = new LoadingDots(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.foregroundColor, "#ff00ff00").build());
        // A second view with blue is built after the green one; green still draws green, so
        // colours belong to each instance.
        new LoadingDots(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.foregroundColor, "#ff0000ff").build());
        // A manual layout gives the view its size without attaching it to a window.
        green.layout(0, 0, 300, 100);
        green.startLoadingAnimation();
        frame(green, 0);
        assertEquals(Color.GREEN, (int) colors.get(1));

        // one view's setters leave the defaults of a view without colours of its own
        LoadingDots plain = new LoadingDots(activity);
        green.setBackgroundCanvasColor(Color.BLACK);
        green.setForegroundCanvasColor(Color.RED);
        plain.layout(0, 0, 300, 100);
        plain.startLoadingAnimation();
        frame(plain, 0);
        assertEquals(Color.WHITE, (int) colors.get(0));
        assertEquals(Color.parseColor("#002952"), (int) colors.get(1));
        green.showSuccessCheckmarkAnimation();
        frame(green, 0);
        frame(green, 500);
        plain.showSuccessCheckmarkAnimation();
        frame(plain, 0);
        frame(plain, 500);
        assertEquals(Color.parseColor("#002952"), (int) colors.get(1));
    }

    @Test
    public void theOverlayShowsAndHidesItsDots() {
        LoadingDotsOverlay overlay = new LoadingDotsOverlay(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.backgroundColor, "#80000000")
                .addAttribute(R.attr.foregroundColor, "#ff00ff00").build());
        // The overlay is constructed directly rather than inflated, so onFinishInflate is called
        // by hand to set up its children.
        overlay.onFinishInflate();
        LoadingDots dots = overlay.findViewById(R.id.loadingDots);
        // The background attribute goes to the container and the foreground attribute to the inner
        // dots.
        assertEquals(0x80000000, ((ColorDrawable) overlay.findViewById(R.id.overlayContainer).getBackground()).getColor());
        assertEquals(Color.GREEN, (int) dots.foregroundColor);

        overlay.show();
        frame(dots, 0);
        // The dots draw a fully transparent box, so the overlay's tint shows through behind them.
        assertEquals("a clear box over the tint", 0, Color.alpha(colors.get(0)));
        assertEquals(Color.GREEN, (int) colors.get(1));
        assertTrue(dots.getAnimation() instanceof DotAnimation);
        // A negative repeat count keeps the animation repeating until hide removes it.
        assertTrue(dots.getAnimation().getRepeatCount() < 0);
        overlay.hide();
        assertNull(dots.getAnimation());
    }
}
