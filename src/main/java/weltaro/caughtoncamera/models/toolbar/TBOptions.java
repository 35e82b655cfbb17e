/*
 * Holds a toolbar's configuration: tools for each side, title colours, text or custom view, a
 * search flag and a title dropdown action. Static helpers turn that configuration into views.
 * setupTBToolItem inflates one tool's side-specific layout and fills in its icon, text, colour and
 * click handler from a TBTool. equalizeToolbars runs after the two side containers have been laid
 * out. It then lets both wrap their content when search is shown, or else gives the narrower side
 * the wider side's width. ToolType maps each kind of tool to an optional drawable.
 */
package weltaro.caughtoncamera.models.toolbar;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import weltaro.caughtoncamera.R;

import com.fenlavo.emoba.delegates.Callback;
import com.fenlavo.emoba.models.ClosureInt;
import com.fenlavo.emoba.widgets.controls.EMTextView;

import java.util.List;

/**
 * Fields are public and the setters return this, so options can be built in a chain, e.g. new
 * TBOptions().setTitleText(...).setLeftOptions(...).
 */
public class TBOptions {

    public static final String TAG = TBOptions.class.getSimpleName();
    public List<TBTool> leftOptions;
    public List<TBTool> rightOptions;

    /**
     * Title colours are boxed and stay null under the no-argument and showSearch constructors.
     */
    public Integer titleTextColor;
    public Integer titleBarColor;
    public String titleText;
    /**
     * Defaults to false; only the showSearch constructor or a direct field write changes it.
     */
    public Boolean showSearch = false;
    /**
     * The custom title view and dropdown action are set only from TBTitleOptions or by direct
     * assignment.
     */
    public View titleCustomView;
    public Callback dropdownClickAction;

    public TBOptions(){

    }

    /**
     * Copies each title setting out of tbTitleOptions, which must be non-null, so reassigning its
     * fields later does not reach these options; showSearch keeps its false default.
     */
    public TBOptions (List<TBTool> leftOptions, List<TBTool> rightOptions, TBTitleOptions tbTitleOptions) {
        this.leftOptions = leftOptions;
        this.rightOptions = rightOptions;
        this.titleTextColor = tbTitleOptions.textColor;
        this.titleBarColor = tbTitleOptions.barColor;
        this.titleText = tbTitleOptions.text;
        this.titleCustomView = tbTitleOptions.customView;
        this.dropdownClickAction = tbTitleOptions.dropdownClickAction;
    }

    /**
     * Search variant: every title field stays null.
     */
    public TBOptions (List<TBTool> leftOptions, List<TBTool> rightOptions, Boolean showSearch) {
        this.leftOptions = leftOptions;
        this.rightOptions = rightOptions;
        this.showSearch = showSearch;
    }

    /**
     * Wraps the plain title values in TBTitleOptions and delegates, leaving customView and
     * dropdownClickAction null.
     */
    public TBOptions (List<TBTool> leftOptions, List<TBTool> rightOptions, Integer titleTextColor, Integer titleBarColor, String titleText) {
        this(leftOptions, rightOptions, new TBTitleOptions(titleTextColor, titleBarColor, titleText));
    }

    /**
     * Each setter replaces one field and returns this for chaining.
     */
    public TBOptions setTitleTextColor (Integer titleTextColor) {
        this.titleTextColor = titleTextColor;
        return this;
    }

    public TBOptions setTitleBarColor (Integer titleBarColor) {
        this.titleBarColor = titleBarColor;
        return this;
    }

    public TBOptions setTitleText (String titleText) {
        this.titleText = titleText;
        return this;
    }

    public TBOptions setLeftOptions (List<TBTool> leftOptions) {
        this.leftOptions = leftOptions;
        return this;
    }

    public TBOptions setRightOptions (List<TBTool> rightOptions) {
        this.rightOptions = rightOptions;
        return this;
    }

    /**
     * Builds a detached view for one tool. The caller must add it to a container. The inflated
     * layout must contain the ivTool and btnText children.
     */
    public static View setupTBToolItem (Activity activity, TBTool tool, TBLocation tbLocation) {

        View toolView = null;
        // A null tbLocation throws here, because switching on a null enum fails before any
        // inflation.
        switch (tbLocation) {
            case Right:
                // With a null root and attachToRoot false, the inflated layout itself is returned,
                // and its root layout_* attributes are not applied against a parent.
                toolView = activity.getLayoutInflater().inflate(R.layout.toolbar_tool_icon_btn_right, null, false);
                break;
            case Left:
                toolView = activity.getLayoutInflater().inflate(R.layout.toolbar_tool_icon_btn_left, null, false);
                break;
        }

        ImageView iVTool = (ImageView)toolView.findViewById(R.id.ivTool);
        EMTextView txtButton = (EMTextView)toolView.findViewById(R.id.btnText);

        // Disabled tools take disabledColor. color can be null, so the icon tint and the text
        // colour are set only when a colour is present.
        Integer color = tool.enabled ? tool.color : tool.disabledColor;

        // Icon tools show the icon, tint it, and add text only when buttonText is non-empty;
        // buttonText must be non-null because equals is called on it.
        if(tool.type.icon != null) {
            iVTool.setVisibility(View.VISIBLE);
            iVTool.setImageDrawable(activity.getResources().getDrawable(tool.type.icon));
            if(color != null) iVTool.setColorFilter(color);

             // E.g. new TBTool(FilterIcon) has buttonText "", so only the icon shows; new
             // TBTool(BackBtn, "Back") shows both.
             if (!tool.buttonText.equals("")) {
                 txtButton.setVisibility(View.VISIBLE);
                 txtButton.setText(tool.buttonText);
                 if(color != null) txtButton.setTextColor(color);
             }
        }
        else {
            // No icon (TextBtn or None): GONE rather than INVISIBLE removes the image from layout,
            // so the text alone takes the space.
            iVTool.setVisibility(View.GONE);
            txtButton.setVisibility(View.VISIBLE);
            if(color != null) txtButton.setTextColor(color);
            txtButton.setText(tool.buttonText);
        }

        // The listener is attached only when the tool has an action and is enabled, so a disabled
        // tool gets no click handler here; enabled must be non-null to unbox.
        if (tool.action != null && tool.enabled) {
            // The callback receives null, so actions cannot rely on an argument.
            toolView.setOnClickListener(v -> tool.action.callback(null));
        }

        return toolView;
    }

    // Waits for both toolbars to be laid out, then widens the narrower one to match the wider one
    public static void equalizeToolbars (LinearLayout mRightToolbar, LinearLayout mLeftToolbar, boolean showSearch) {

        // The ClosureInt holders let the anonymous listeners store widths that later listeners
        // read; a captured local int could not be reassigned from inside an anonymous class.
        ClosureInt rightWidth = new ClosureInt(0);
        ClosureInt leftWidth = new ClosureInt(0);

        // Two chains are registered, right-then-left and left-then-right. Each waits for its first
        // toolbar's layout and records that width. It then registers on the other toolbar and
        // compares once that width is known.
        ViewTreeObserver rightVto = mRightToolbar.getViewTreeObserver();
        if (rightVto.isAlive()) {
            rightVto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener first makes it run once; otherwise it would run on
                    // every layout pass, including the passes its own setLayoutParams calls cause.
                    mRightToolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    rightWidth.setValue(mRightToolbar.getWidth());

                    // Registers for the left toolbar only after the right width is stored, so the
                    // comparison below sees a measured right width.
                    ViewTreeObserver leftVto = mLeftToolbar.getViewTreeObserver();
                    if (leftVto.isAlive()) {
                        leftVto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                mLeftToolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                                leftWidth.setValue(mLeftToolbar.getWidth());

                                // With search shown, both sides wrap their content instead of
                                // being matched, and the right side centres its items vertically.
                                if(showSearch) {

                                    ViewGroup.LayoutParams rightParams = mRightToolbar.getLayoutParams();
                                    rightParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                                    mRightToolbar.setLayoutParams(rightParams);
                                    mRightToolbar.setGravity(Gravity.CENTER_VERTICAL);

                                    ViewGroup.LayoutParams leftParams = mLeftToolbar.getLayoutParams();
                                    leftParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                                    mLeftToolbar.setLayoutParams(leftParams);
                                }
                                else if (rightWidth.getValue() > leftWidth.getValue()) {

                                    // Right is wider: e.g. right 240 px and left 96 px set left to
                                    // 240.
                                    ViewGroup.LayoutParams leftParams = mLeftToolbar.getLayoutParams();
                                    leftParams.width = rightWidth.getValue();
                                    mLeftToolbar.setLayoutParams(leftParams);

                                } else {
                                    // Left is at least as wide: e.g. left 180 px and right 120 px
                                    // set right to 180; equal widths also land here.
                                    ViewGroup.LayoutParams rightParams = mRightToolbar.getLayoutParams();
                                    rightParams.width = leftWidth.getValue();
                                    mRightToolbar.setLayoutParams(rightParams);
                                }
                            }
                        });
                    }
                }
            });
        }

        // Mirror chain that starts from the left toolbar and compares widths with the same rule.
        ViewTreeObserver leftVto = mLeftToolbar.getViewTreeObserver();
        if (leftVto.isAlive()) {
            leftVto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Same one-shot removal as in the right-first chain.
                    mLeftToolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    leftWidth.setValue(mLeftToolbar.getWidth());

                    ViewTreeObserver rightVto = mRightToolbar.getViewTreeObserver();
                    if (rightVto.isAlive()) {
                        rightVto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                mRightToolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                rightWidth.setValue(mRightToolbar.getWidth());

                                // Unlike the right-first chain, this search branch changes only
                                // the right toolbar and leaves the left toolbar's params as they
                                // are.
                                if(showSearch) {

                                    ViewGroup.LayoutParams rightParams = mRightToolbar.getLayoutParams();
                                    rightParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                                    mRightToolbar.setLayoutParams(rightParams);
                                    mRightToolbar.setGravity(Gravity.CENTER_VERTICAL);

                                }
                                else if (rightWidth.getValue() > leftWidth.getValue()) {

                                    // Right is wider, so left takes the right width.
                                    ViewGroup.LayoutParams leftParams = mLeftToolbar.getLayoutParams();
                                    leftParams.width = rightWidth.getValue();
                                    mLeftToolbar.setLayoutParams(leftParams);

                                } else {
                                    // Left is at least as wide, so right takes the left width.
                                    ViewGroup.LayoutParams rightParams = mRightToolbar.getLayoutParams();
                                    rightParams.width = leftWidth.getValue();
                                    mRightToolbar.setLayoutParams(rightParams);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Maps each tool type to an optional drawable resource; a null icon makes setupTBToolItem
     * render the tool as text only.
     */
    public enum ToolType {

        FilterIcon(R.drawable.filter_icon),
        StatusIcon(R.drawable.status_icon),
        BackBtn(R.drawable.back_arrow),
        CloseIcon(R.drawable.close_icon),
        /**
         * TextBtn and None have no icon, so their tools show buttonText alone.
         */
        TextBtn(null),
        None(null)

        ;

        /**
         * Boxed so that null can mark the icon-less types; otherwise it holds a drawable resource
         * id passed to getDrawable.
         */
        public Integer icon = null;

        ToolType(Integer icon) {
            this.icon = icon;
        }
    }

}
