/*
 * Describes one toolbar button: an optional drawable icon, label, tint, enabled flag and click
 * callback, plus an optional hook run on the rendered ImageView. TBOptions.setupTBToolItem reads
 * these fields to build the view, and all shorter constructors delegate to the six-argument one.
 */
package com.fenlavo.emoba.widgets.toolbar;

import android.graphics.Color;
import android.support.annotation.DrawableRes;

import com.fenlavo.emoba.delegates.Callback;

public class TBTool {
    public TBOptions.ToolType type;
    public Integer icon;
    /**
     * Must be non-null for icon tools because rendering calls equals on it; constructors without
     * text pass an empty string.
     */
    public String buttonText;
    public Callback action;
    public Integer color;
    /**
     * False makes rendering use disabledColor and leave the view without a click listener.
     */
    public Boolean enabled;
    public Integer disabledColor = Color.parseColor("#6b6c6d");
    /**
     * Set after construction; called with the ImageView only when the tool has an icon.
     */
    public Callback postToolRenderHandler;

    public TBTool(TBOptions.ToolType type, @DrawableRes Integer icon, String buttonText, Integer buttonColor, Callback onClick, Boolean enabled) {
        this.type = type;
        this.icon = icon;
        this.buttonText = buttonText;
        this.color = buttonColor;
        this.action = onClick;
        this.enabled = enabled;
    }

    /**
     * Defaults for omitted arguments: no icon, empty text, the fixed parsed color, no action and
     * enabled true.
     */
    public TBTool(TBOptions.ToolType type) {
        this(type, null, "", Color.parseColor("#ffffff"), null, true);
    }

    public TBTool(TBOptions.ToolType type, String buttonText) {
        this(type, null, buttonText, Color.parseColor("#ffffff"), null, true);
    }

    public TBTool(TBOptions.ToolType type, Integer buttonColor, Callback onClick) {
        this(type, null, "", buttonColor, onClick, true);
    }

    public TBTool(TBOptions.ToolType type, String buttonText, Callback onClick) {
        this(type, null, buttonText, Color.parseColor("#ffffff"), onClick, true);
    }

    public TBTool(TBOptions.ToolType type, Callback onClick) {
        this(type, null, "", Color.parseColor("#ffffff"), onClick, true);
    }

    public TBTool(TBOptions.ToolType type, String buttonText, Integer buttonColor) {
        this(type, null, buttonText, buttonColor, null, true);
    }

    public TBTool(TBOptions.ToolType type, @DrawableRes Integer icon, String buttonText, Integer buttonColor) {
        this(type, icon, buttonText, buttonColor, null, true);
    }

    public TBTool(TBOptions.ToolType type, @DrawableRes Integer icon, Integer buttonColor, Callback onClick) {
        this(type, icon, "", buttonColor, onClick, true);
    }

    public TBTool(TBOptions.ToolType type, String buttonText, Integer buttonColor, Callback onClick) {
        this(type, null, buttonText, buttonColor, onClick, true);
    }

    public TBTool(TBOptions.ToolType type, @DrawableRes Integer icon, String buttonText, Integer buttonColor, Callback onClick) {
        this(type, icon, buttonText, buttonColor, onClick, true);
    }

    /**
     * The only shorter form that takes enabled, and it has no icon.
     */
    public TBTool(TBOptions.ToolType type, String buttonText, Integer buttonColor, Callback onClick, Boolean enabled) {
        this(type, null, buttonText, buttonColor, onClick, enabled);
    }
}
