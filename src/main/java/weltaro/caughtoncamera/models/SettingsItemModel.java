/*
 * Describes one settings row: its label, optional font, text colour and target URL. Shorter
 * constructors delegate with nulls.
 */
package weltaro.caughtoncamera.models;

import android.graphics.Color;
import android.graphics.Typeface;

@SuppressWarnings("unused")
public class SettingsItemModel {
    public String name;
    public Typeface font;
    public Integer textColor = Color.parseColor("#4A4A4A");
    public String url;

    /**
     * Field initializers run before this body, so a null textColor keeps the parsed #4A4A4A
     * default.
     */
    public SettingsItemModel(String name, Typeface font, Integer textColor, String url) {
        this.name = name;
        this.font = font;
        this.textColor = (textColor == null ? this.textColor : textColor);
        this.url = url;
    }

    public SettingsItemModel(String name, String url) {
        this(name, null, null, url);
    }

    /**
     * This overload takes its arguments in the order name, url, font, which differs from the main
     * constructor.
     */
    public SettingsItemModel(String name, String url, Typeface font) {
        this(name, font, null, url);
    }
}
