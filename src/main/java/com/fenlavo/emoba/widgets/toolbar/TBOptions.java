/*
 * Carries the configuration for one toolbar: tool lists for each side, title text and colors,
 * click callbacks, an optional custom title view, shadow settings and whether search shows. An
 * instance is built through the constructors or chaining setters and handed to
 * ToolBarController.setup. That method reads the fields and calls the static setupTBToolItem once
 * per tool to inflate its button view. The static customImageButtonHandler is shared by every
 * render, so setting it changes how all later icon tools are finished.
 */
package com.fenlavo.emoba.widgets.toolbar;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.delegates.Callback;
import com.fenlavo.emoba.widgets.controls.EMTextView;

import java.util.List;

public class TBOptions {

    public final static String TAG = TBOptions.class.getSimpleName();

    /**
     * Applied to the ImageView of every icon tool rendered after it is set, before that tool's own
     * postToolRenderHandler; text-only tools never reach it.
     */
    public static Callback customImageButtonHandler;

    public List<TBTool> leftOptions;
    public List<TBTool> rightOptions;
    public Callback titleClickAction;
    public String titleText;
    public Callback dropdownClickAction;
    public View titleCustomView;
    public Integer titleTextColor;
    public Integer titleBarColor;
    public TBShadowOptions shadowOptions;
    /**
     * setupTBToolItem picks its layout from whether tool.icon is set, not from this type.
     */
    public enum ToolType {
        IconBtn, TextBtn, IconTextBtn, None;
    }
    public Boolean showSearch = false;
    public Integer visibility = View.VISIBLE;

    public TBOptions() {}

    public TBOptions(Integer visibility) {
        this.visibility = visibility;
    }

    public TBOptions(Integer visibility, TBShadowOptions shadowOptions) {
        this.visibility = visibility;
        this.shadowOptions = shadowOptions;
    }

    public TBOptions(List<TBTool> leftOptions, List<TBTool> rightOptions) {
        this.leftOptions = leftOptions;
        this.rightOptions = rightOptions;
    }

    /**
     * Title values are copied field by field at construction, so later changes to tbTitleOptions
     * do not reach this instance; tbTitleOptions must be non-null because each of its fields is
     * read.
     */
    public TBOptions(List<TBTool> leftOptions, List<TBTool> rightOptions, TBTitleOptions tbTitleOptions) {
        this.leftOptions = leftOptions;
        this.rightOptions = rightOptions;
        this.titleTextColor = tbTitleOptions.textColor;
        this.titleBarColor = tbTitleOptions.barColor;
        this.titleText = tbTitleOptions.text;
        this.titleCustomView = tbTitleOptions.customView;
        this.dropdownClickAction = tbTitleOptions.dropdownClickAction;
        this.titleClickAction = tbTitleOptions.titleClickAction;
    }

    public TBOptions(List<TBTool> leftOptions, List<TBTool> rightOptions, TBTitleOptions tbTitleOptions, TBShadowOptions shadowOptions) {
        this.leftOptions = leftOptions;
        this.rightOptions = rightOptions;
        this.titleTextColor = tbTitleOptions.textColor;
        this.titleBarColor = tbTitleOptions.barColor;
        this.titleText = tbTitleOptions.text;
        this.titleCustomView = tbTitleOptions.customView;
        this.dropdownClickAction = tbTitleOptions.dropdownClickAction;
        this.titleClickAction = tbTitleOptions.titleClickAction;
        this.shadowOptions = shadowOptions;
    }

    /**
     * Leaves title click, dropdown click and custom view null, so the toolbar hides its custom
     * view container.
     */
    public TBOptions(List<TBTool> leftOptions, List<TBTool> rightOptions, Integer titleTextColor, Integer titleBarColor, String titleText) {
        this.leftOptions = leftOptions;
        this.rightOptions = rightOptions;
        this.titleTextColor = titleTextColor;
        this.titleBarColor = titleBarColor;
        this.titleText = titleText;
    }

    public TBOptions setTitleTextColor(Integer titleTextColor) {
        this.titleTextColor = titleTextColor;
        return this;
    }

    public TBOptions setTitleBarColor(Integer titleBarColor) {
        this.titleBarColor = titleBarColor;
        return this;
    }

    public TBOptions setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public TBOptions setLeftOptions(List<TBTool> leftOptions) {
        this.leftOptions = leftOptions;
        return this;
    }

    public TBOptions setRightOptions(List<TBTool> rightOptions) {
        this.rightOptions = rightOptions;
        return this;
    }

    /**
     * Inflates the left or right button layout and fills it from the tool. An icon tool shows its
     * tinted drawable, plus its text only when buttonText is non-empty. A tool without an icon
     * hides the image and shows the text. The returned view has no parent; the caller adds it.
     */
    public static View setupTBToolItem(Activity activity, final TBTool tool, TBLocation location) {

        View toolView = null;

        switch (location) {
            case Right:
                toolView = activity.getLayoutInflater().inflate(R.layout.toolbar_tool_icon_btn_right, null, false);
                break;
            case Left:
                toolView = activity.getLayoutInflater().inflate(R.layout.toolbar_tool_icon_btn_left, null, false);
                break;
        }

        ImageView iVTool = (ImageView) toolView.findViewById(R.id.ivTool);
        EMTextView txtButton = (EMTextView) toolView.findViewById(R.id.btnText);

        // Disabled tools take disabledColor even when color is set; a null result skips tinting
        // and leaves the layout's own colors.
        Integer color = tool.enabled ? tool.color : tool.disabledColor;


        if (tool.icon != null) {

            iVTool.setVisibility(View.VISIBLE);
            iVTool.setImageDrawable(activity.getResources().getDrawable(tool.icon));

            if (color != null) {
                iVTool.setColorFilter(color);
            }

            // buttonText must be non-null here; TBTool constructors that omit text pass an empty
            // string, which leaves the label hidden on icon tools.
            if (!tool.buttonText.equals("")) {
                txtButton.setVisibility(View.VISIBLE);
                txtButton.setText(tool.buttonText);
                if (color != null) {
                    txtButton.setTextColor(color);
                }
            }

            // The global handler runs before the per-tool handler, so the per-tool one sees and
            // can override its changes.
            if (customImageButtonHandler != null) {
                customImageButtonHandler.callback(iVTool);
            }

            if (tool.postToolRenderHandler != null) {
                tool.postToolRenderHandler.callback(iVTool);
            }

        } else {
            iVTool.setVisibility(View.GONE);
            txtButton.setVisibility(View.VISIBLE);

            if (color != null) {
                txtButton.setTextColor(color);
            }

            txtButton.setText(tool.buttonText);
        }

        // No listener is attached to disabled tools or tools without an action, so tapping them
        // does nothing.
        if (tool.action != null && tool.enabled) {
            toolView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tool.action.callback(tool);
                }
            });
        }

        return toolView;
    }
}
