package com.fenlavo.emoba.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.fenlavo.emoba.models.EMSize;

/**
 * Pixel conversion, layer-drawable recolouring and small drawing helpers.
 */
public class EMDrawingUtils {

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The shape layer with the given id inside a layer-list, mutated so other users of the same
     * resource keep their look. Null if there is no such shape layer.
     */
    private static GradientDrawable getShapeLayer(Drawable drawable, int layerId) {
        if (!(drawable instanceof LayerDrawable)) {
            return null;
        }
        Drawable layer = ((LayerDrawable) drawable.mutate()).findDrawableByLayerId(layerId);
        return layer instanceof GradientDrawable ? (GradientDrawable) layer : null;
    }

    public static void setDrawableLayerColor(Drawable drawable, int layerId, int color) {
        GradientDrawable shape = getShapeLayer(drawable, layerId);
        if (shape != null) {
            shape.setColor(color);
        }
    }

    public static void setDrawableLayerColor(ImageView imageView, int layerId, int color) {
        setDrawableLayerColor(imageView.getDrawable(), layerId, color);
        imageView.invalidate();
    }

    public static void setDrawableLayerRadius(Drawable drawable, int layerId, int radius) {
        GradientDrawable shape = getShapeLayer(drawable, layerId);
        if (shape != null) {
            shape.setCornerRadius(radius);
        }
    }

    /**
     * @param radii eight values, x/y pairs for top-left, top-right, bottom-right and bottom-left
     */
    public static void setDrawableLayerRadii(Drawable drawable, int layerId, float[] radii) {
        GradientDrawable shape = getShapeLayer(drawable, layerId);
        if (shape != null) {
            shape.setCornerRadii(radii);
        }
    }

    public static void setDrawableLayerStroke(Drawable drawable, int layerId, int width, int color) {
        GradientDrawable shape = getShapeLayer(drawable, layerId);
        if (shape != null) {
            shape.setStroke(width, color);
        }
    }

    /**
     * Size of the display in pixels.
     */
    public static EMSize getDisplayMetrics(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new EMSize(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * Draws the drawable into a bitmap of the given size, so the result has that intrinsic size.
     */
    public static Drawable resizeDrawable(Context context, Drawable drawable, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        BitmapDrawable resized = new BitmapDrawable(context.getResources(), bitmap);
        resized.setBounds(0, 0, width, height);
        return resized;
    }

    /**
     * The same colour with its alpha scaled by factor (0 transparent, 1 unchanged).
     */
    public static int getTransparentColor(int color, float factor) {
        return (Math.round((color >>> 24) * factor) << 24) | (color & 0x00FFFFFF);
    }

    /**
     * Rectangle with corners rounded by rx/ry; with conformToOriginalPost only the top corners
     * are rounded.
     */
    public static Path roundedRect(RectF rect, float rx, float ry, boolean conformToOriginalPost) {
        rx = Math.max(0, Math.min(rx, rect.width() / 2));
        ry = Math.max(0, Math.min(ry, rect.height() / 2));
        float bx = conformToOriginalPost ? 0 : rx;
        float by = conformToOriginalPost ? 0 : ry;
        Path path = new Path();
        path.addRoundRect(rect, new float[]{rx, ry, rx, ry, bx, by, bx, by}, Path.Direction.CW);
        return path;
    }

    /**
     * Background colours for the disabled, pressed and normal states.
     */
    public static Drawable makeSelector(Context context, int disabledColor, int normalColor, int pressedColor) {
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{-android.R.attr.state_enabled}, new ColorDrawable(disabledColor));
        selector.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
        selector.addState(new int[]{}, new ColorDrawable(normalColor));
        return selector;
    }
}
