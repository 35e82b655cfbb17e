/*
 * Converts an ARGB color int to lightness, chroma and hue (CIE LCh), and converts back with
 * getColor(). Both ways go through sRGB gamma, XYZ scaled by the white point, then CIE Lab. Alpha
 * is carried through unchanged. l, c and h are public so callers can change them before calling
 * getColor().
 */
package com.fenlavo.emoba.utils;

import android.graphics.Color;

public class EMChromaColor {
    /**
     * Xn, Yn and Zn are the white-point divisors for XYZ. t0 to t3 are the thresholds and offsets
     * of the Lab curve, as their comments show.
     */
    class EMLabConstants {
        Float Kn = 18.0f;
        Float Xn = 0.95047f;
        Float Yn = 1.0f;
        Float Zn = 1.08883f;
        Float t0 = 0.13793103f;  //  4 / 29
        Float t1 = 0.20689656f;  //  6 / 29
        Float t2 = 0.12841855f;  //  3 * t1 * t1
        Float t3 = 0.008856452f; //  t1 * t1 * t1
    }

    public Float l = 0f;
    public Float c = 0f;
    public Float h = 0f;
    public Integer alpha = 255;

    private final EMLabConstants labConstants = new EMLabConstants();
    private final Float radToDeg = 57.295776f;
    private final Float degToRad = 0.017453292f;

    public EMChromaColor(int _rgb) {
        Integer r = Color.red(_rgb);
        Integer g = Color.green(_rgb);
        Integer b = Color.blue(_rgb);
        alpha = Color.alpha(_rgb);


        // Scales each 0–255 channel to 0–1 before removing the gamma.
        Float rf = r.floatValue() / 255;
        Float gf = g.floatValue() / 255;
        Float bf = b.floatValue() / 255;

        Float _r = rgbXYZValue(rf);
        Float _g = rgbXYZValue(gf);
        Float _b = rgbXYZValue(bf);

        Float _x = xyzLabValue((0.4124564f * _r + 0.3575761f * _g + 0.1804375f * _b) / labConstants.Xn);
        Float _y = xyzLabValue((0.2126729f * _r + 0.7151522f * _g + 0.0721750f * _b) / labConstants.Yn);
        Float _z = xyzLabValue((0.0193339f * _r + 0.1191920f * _g + 0.9503041f * _b) / labConstants.Zn);

        // L runs from 0 to 100; white (all channels 255) gives X, Y and Z of about 1, so L ≈ 116 −
        // 16 = 100 and chroma ≈ 0.
        Float _l = 116f * _y - 16f;
        Float _a = 500f * (_x - _y);
        Float _b2 = 200f * (_y - _z);

        l = _l;
        c = (float) Math.sqrt((_a * _a) + (_b2 * _b2));
        // atan2 gives −180 to 180 degrees; adding 360 and taking % 360 maps this to 0–360, e.g.
        // −90 becomes 270.
        h = (float) (Math.atan2(_b2, _a) * radToDeg + 360) % 360;
    }

    /**
     * Alpha keeps its default of 255 (opaque).
     */
    public EMChromaColor(Float _l, Float _c, Float _h) {
        l = _l;
        c = _c;
        h = _h;
    }

    public int getColor() {
        Float _l = l;
        Float hRad = h * degToRad;
        Float _a = (float) Math.cos(hRad) * c;
        Float _b = (float) Math.sin(hRad) * c;

        Float y = (_l + 16f) / 116f;
        Float x = y + _a / 500f;
        Float z = y - _b / 200f;

        y = labConstants.Yn * labXYZValue(y);
        x = labConstants.Xn * labXYZValue(x);
        z = labConstants.Zn * labXYZValue(z);

        Float _r = xyzRGBValue(3.2404542f * x - 1.5371385f * y - 0.4985314f * z); // D65 -> sRGB
        Float _g = xyzRGBValue(-0.9692660f * x + 1.8760108f * y + 0.0415560f * z);
        Float _bb = xyzRGBValue(0.0556434f * x - 0.2040259f * y + 1.0572252f * z);

        // Clips each channel because an LCh value can land outside the sRGB range.
        Float r = clipRGB(_r);
        Float g = clipRGB(_g);
        Float b = clipRGB(_bb);

        // intValue truncates, e.g. 254.9 becomes 254.
        int red = r.intValue();
        int blue = b.intValue();
        int green = g.intValue();

        return Color.argb(alpha, red, green, blue);
    }

    private Float clipRGB(Float _c) {
        Float c = _c;
        if (c < 0) {
            c = 0f;
        } else if (c > 255) {
            c = 255f;
        }
        return c;
    }

    /**
     * Removes sRGB gamma: values at or below 0.04045 are linear, and the rest follow the 2.4 power
     * curve.
     */
    private Float rgbXYZValue(Float _c) {
        Float c = _c;
        if (c <= 0.04045f) {
            c = c / 12.92f;
        } else {
            c = (float) Math.pow((_c + 0.055f) / 1.055f, 2.4f);
        }
        return c;
    }

    /**
     * Applies sRGB gamma, then scales the result to 0–255.
     */
    private Float xyzRGBValue(Float _c) {
        double c;
        if (_c <= 0.00304f) {
            c = 12.92f * _c;
        } else {
            c = 1.055f * Math.pow(_c, 1 / 2.4f) - 0.055f;
        }
        return (float) (255.0 * c);
    }

    /**
     * Uses a cube root above t3 and a straight line below it, which avoids the steep slope near
     * zero.
     */
    private Float xyzLabValue(Float _c) {
        Float c;
        if (_c > labConstants.t3) {
            c = (float) Math.pow(_c, 1 / 3f);
        } else {
            c = (_c / labConstants.t2) + labConstants.t0;
        }
        return c;
    }

    /**
     * The inverse of xyzLabValue: it cubes the value above t1 and uses the straight-line part
     * below it.
     */
    private Float labXYZValue(Float _c) {
        Float c;
        if (_c > labConstants.t1) {
            c = _c * _c * _c;
        } else {
            c = labConstants.t2 * (_c - labConstants.t0);
        }
        return c;
    }
}
