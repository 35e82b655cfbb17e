package com.fenlavo.emoba.utils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Class to handle loading of custom fonts to your application
 */
public class EMFontUtils {
    public static final String ANDROID_SCHEMA = "http://schemas.android.com/apk/res/android";
    private static final Map<String, Typeface> FONTS = new HashMap<String, Typeface>();
    /**
     * Must include the leading dot, e.g. ".otf". Null means ".ttf".
     */
    public static String fontExt = null;

    /**
     * Creates a typeface using a String name for the typeface, loading the font file from the assets folder
     *
     * @param context  Context of the application
     * @param typeface name of the typeface to import from the assets/fonts folder
     * @param weight   Typeface style (normal, bold, italic or bold italic)
     * @return Typeface for the specified font name
     */
    public static Typeface getTypeface(Context context, String typeface, int weight) {
        // Loads assets/fonts/<name>-<Style><ext>, e.g. "MyFont" with Typeface.BOLD loads
        // fonts/MyFont-Bold.ttf. Weights other than BOLD, ITALIC and BOLD_ITALIC use -Regular.
        // typeface must be non-null.
        Typeface tf = null;
        typeface = typeface.intern();
        switch (weight) {
            case Typeface.BOLD:
                typeface = typeface + "-Bold";
                break;
            case Typeface.ITALIC:
                typeface = typeface + "-Italic";
                break;
            case Typeface.BOLD_ITALIC:
                typeface = typeface + "-BoldItalic";
                break;
            default:
                typeface = typeface + "-Regular";
                break;
        }
        // The cache key includes the style suffix, so each weight is loaded once per process and
        // then reused.
        tf = FONTS.get(typeface);
        String ext = fontExt != null ? fontExt : ".ttf";

        if (tf == null) {
            // createFromAsset throws a RuntimeException if the file is missing, and nothing is
            // cached then.
            tf = Typeface.createFromAsset(context.getAssets(), "fonts/" + typeface + ext);
            FONTS.put(typeface, tf);
        }

        return tf;
    }

    /**
     * Sets the typeface for a TextView based on the custom String filename of the expected font.
     *
     * @param view     TextView to set the font for.
     * @param typeface Custom String reference to the font to use.
     */
    public static void setTypeface(TextView view, String typeface) {
        // Skipped in the layout editor's edit mode. A null name leaves the current typeface.
        if (typeface != null && !view.isInEditMode()) {
            setTypeface(view, getTypeface(view.getContext(), typeface, Typeface.NORMAL));
        }
    }

    /**
     * Sets the typeface for a TextView based on the custom String filename of the expected font.
     *
     * @param view     TextView to set the font for.
     * @param typeface Custom String reference to the font to use.
     * @param weight   Custom font weight (i.e. Bold, Italic)
     */
    public static void setTypeface(TextView view, String typeface, int weight) {
        if (typeface != null && !view.isInEditMode()) {
            setTypeface(view, getTypeface(view.getContext(), typeface, weight));
        }
    }

    private static void setTypeface(TextView view, Typeface typeface) {
        // ORed in so the existing paint flags are kept.
        view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        view.setTypeface(typeface);
    }
}
