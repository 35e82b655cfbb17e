// Stand-in for the DilatingDotsProgressBar library (no registry serves it): a row of three dots
// that grow and shrink one after another while shown.
package com.zl.reik.dilatingdotsprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class DilatingDotsProgressBar extends View {

    private static final int NUM_DOTS = 3;
    private static final long CYCLE_MS = 1200;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private boolean showing;
    private long startTime;

    public DilatingDotsProgressBar(Context context) {
        this(context, null);
    }

    /**
     * Passes attrs only to View, so the dot count, radius, colour and timing stay fixed here,
     * whereas the library reads them from its XML attributes.
     */
    public DilatingDotsProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 5 * density;
        spacing = 8 * density;
        paint.setColor(Color.WHITE);
        setVisibility(INVISIBLE);
    }

    public void setDotColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void show() {
        showing = true;
        startTime = SystemClock.uptimeMillis();
        setVisibility(VISIBLE);
        invalidate();
    }

    public void hide() {
        showing = false;
        setVisibility(INVISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (NUM_DOTS * 2 * radius * 1.5f + (NUM_DOTS - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius * 1.5f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!showing) {
            return;
        }
        float phase = ((SystemClock.uptimeMillis() - startTime) % CYCLE_MS) / (float) CYCLE_MS;
        float step = 2 * radius * 1.5f + spacing;
        float totalWidth = NUM_DOTS * step - spacing;
        float left = (getWidth() - totalWidth) / 2f + radius * 1.5f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < NUM_DOTS; i++) {
            // Each dot peaks (1.5x its radius) in its own third of the cycle.
            float local = phase * NUM_DOTS - i;
            float scale = (local >= 0 && local < 1) ? 1f + 0.5f * (float) Math.sin(Math.PI * local) : 1f;
            canvas.drawCircle(left + i * step, cy, radius * scale, paint);
        }
        postInvalidateOnAnimation();
    }
}
