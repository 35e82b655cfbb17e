/*
 * Describes one toolbar tool: its type, text, colour, click action and enabled flag. The
 * overloaded constructors all funnel into the five-argument one.
 */
package weltaro.caughtoncamera.models.toolbar;

import android.graphics.Color;

import com.fenlavo.emoba.delegates.Callback;

public class TBTool {

    public TBTool(TBOptions.ToolType type) {
        // Defaults: empty text, white (#ffffff), no action, and enabled true by way of the
        // four-argument constructor.
        this(type, "", Color.parseColor("#ffffff"), null);
    }

    public TBTool(TBOptions.ToolType type,String buttonText) {
        this(type, buttonText, Color.parseColor("#ffffff"), null);
    }

    /**
     * Coloured tool with an action and empty text.
     */
    public TBTool(TBOptions.ToolType type, Integer buttonColor, Callback onClick) {
        this(type, "", buttonColor, onClick);
    }

    public TBTool(TBOptions.ToolType type, String buttonText, Callback onClick) {
        this(type, buttonText, Color.parseColor("#ffffff"), onClick);
    }

    public TBTool(TBOptions.ToolType type, Callback onClick) {
        this(type, "", Color.parseColor("#ffffff"), onClick);
    }

    public TBTool(TBOptions.ToolType type, String buttonText, Integer buttonColor) {
        this(type, buttonText, buttonColor, null, true);
    }

    public TBTool(TBOptions.ToolType type, String buttonText, Integer buttonColor, Callback onClick) {
        this(type, buttonText, buttonColor, onClick, true);
    }

    /**
     * enabled must be non-null, because setupTBToolItem unboxes it.
     */
    public TBTool(TBOptions.ToolType type, String buttonText, Integer buttonColor, Callback onClick, Boolean enabled) {
        this.type = type;
        this.buttonText = buttonText;
        this.color = buttonColor;
        this.action = onClick;
        this.enabled = enabled;
    }

    public TBOptions.ToolType type;
    public Integer color;
    /**
     * Grey used in place of color whenever the tool is disabled; no constructor sets it, so it
     * applies unless the field is reassigned.
     */
    public Integer disabledColor = Color.parseColor("#6b6c6d");
    public String buttonText;
    public Callback action;
    public Boolean enabled;
}
