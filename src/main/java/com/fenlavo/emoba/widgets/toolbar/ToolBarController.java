/*
 * Hosts a custom toolbar view that inflates its layout once at construction and is then configured
 * by setup from a TBOptions. setup rebuilds the left and right tool rows through
 * TBOptions.setupTBToolItem, then sizes and styles the title. It also installs the optional custom
 * title view, applies either the shadow look or a plain bar color, and sizes the search icon. Font
 * settings are static and shared by every instance, so setupFont must run before setup to affect a
 * toolbar.
 */
package com.fenlavo.emoba.widgets.toolbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.delegates.Callback;
import com.fenlavo.emoba.models.EMSize;
import com.fenlavo.emoba.utils.EMDrawingUtils;
import com.fenlavo.emoba.utils.EMFontUtils;
import com.fenlavo.emoba.widgets.EMShadowGradient;

public class ToolBarController extends RelativeLayout {

    private static final String TAG = ToolBarController.class.getSimpleName();
    /**
     * Shared by all instances; null means the title keeps the layout's typeface.
     */
    private static String typefaceName;
    private static int titleTextSize = 18;
    private static int titleTextStyle = Typeface.NORMAL;

    private LinearLayout leftToolbar;
    private LinearLayout rightToolbar;
    private LinearLayout customView;
    public TextView txtTitle;
    public EditText searchField;
    private int toolbarHeight = 50;
    private TBOptions options;
    private EMShadowGradient shadowView;

    public ToolBarController(Context context) {
        super(context);
        init();
    }

    public ToolBarController(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ToolBarController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from every constructor, so the child views exist before any setup call.
     */
    private void init() {
        inflate(getContext(), R.layout.widget_toolbar_controller, this);

        txtTitle = (TextView)findViewById(R.id.txtTitle);
        leftToolbar = (LinearLayout) findViewById(R.id.leftToolbar);
        rightToolbar = (LinearLayout) findViewById(R.id.rightToolbar);
        searchField = (EditText) findViewById(R.id.searchField);
        customView = (LinearLayout) findViewById(R.id.customView);
        shadowView = (EMShadowGradient) findViewById(R.id.shadowView);
    }

    public void setup(final Activity activity, final TBOptions options) {
        setup(activity, options, null);
    }

    public void setup(final Activity activity, final TBOptions options, final Callback toolbarSetupCallback) {

        this.options = options;

        // Clearing first lets setup be called again with new options without stacking old tool
        // views.
        leftToolbar.removeAllViews();
        rightToolbar.removeAllViews();

        // leftOptions and rightOptions must be non-null; null entries inside them are skipped.
        for (TBTool tbTool : options.leftOptions) {

            if (tbTool == null) continue;

            View toolView = TBOptions.setupTBToolItem(activity, tbTool, TBLocation.Left);

            if (toolView != null) {
                leftToolbar.addView(toolView);
            }
        }

        for (TBTool tbTool : options.rightOptions) {

            if (tbTool == null) continue;

            View toolView = TBOptions.setupTBToolItem(activity, tbTool, TBLocation.Right);

            if (toolView != null) {
                rightToolbar.addView(toolView);
            }
        }

        // set the width of the text view depending on whether there are options or not
        if (options.leftOptions.size() > 0 || options.rightOptions.size() > 0) {

            EMSize size = EMDrawingUtils.getDisplayMetrics(getContext());
            Log.d(TAG, "init: width: " + size.getWidth());
            Log.d(TAG, "init: width: " + (size.getWidth() - (size.getWidth()/2)));

            LayoutParams lp = (LayoutParams) txtTitle.getLayoutParams();
            // Display width minus its integer half, so an odd width rounds up: 1080 gives 540, and
            // 1081 gives 541.
            lp.width = size.getWidth() - (size.getWidth()/2);
            txtTitle.setLayoutParams(lp);

        } else {
            LayoutParams lp = (LayoutParams) txtTitle.getLayoutParams();
            lp.width = LayoutParams.MATCH_PARENT;
            txtTitle.setLayoutParams(lp);
        }

        txtTitle.setText(options.titleText);

        if (typefaceName != null)
            EMFontUtils.setTypeface(txtTitle, typefaceName, titleTextStyle);

        txtTitle.setTextSize(titleTextSize);


        // titleTextColor may be a color resource id or a packed color. getColor throws for a value
        // that is not a resource id, and the catch then uses the value as the color itself.
        // R.color.white resolves through resources, while a value from Color.parseColor normally
        // lands in the catch.
        try {
            txtTitle.setTextColor(getResources().getColor(options.titleTextColor));
        } catch (Exception exception) {
            txtTitle.setTextColor(options.titleTextColor);
        }

        // The listener checks titleClickAction at click time and passes the title view to it.
        txtTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (options.titleClickAction != null) options.titleClickAction.callback(v);
            }
        });

        if (options.titleCustomView != null) {
            customView.setVisibility(VISIBLE);
            // Removing old children first also detaches a custom view added by an earlier setup,
            // so reusing the same options does not add a view that already has a parent.
            customView.removeAllViews();
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            options.titleCustomView.setLayoutParams(params);
            customView.addView(options.titleCustomView);

            // The listener sits on the container and passes the container to dropdownClickAction.
            customView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (options.dropdownClickAction != null) {
                        options.dropdownClickAction.callback(v);
                    }
                }
            });

        } else {
            customView.setVisibility(GONE);
        }


        // With a shadow, the bar color goes on the inner container and this view is made
        // transparent, and the shadow view gets baseColor before drawColors.
        if (options.shadowOptions != null && options.shadowOptions.showShadow) {
            shadowView.setVisibility(VISIBLE);

            RelativeLayout toolbarContainerView = (RelativeLayout) findViewById(R.id.toolbarContainerView);

            // Same resource-id-or-color fallback as the title color.
            try {
                toolbarContainerView.setBackgroundColor(getResources().getColor(options.titleBarColor));
            } catch (Exception exception) {
                toolbarContainerView.setBackgroundColor(options.titleBarColor);
            }

            shadowView.setBaseColor(options.shadowOptions.baseColor);
            shadowView.drawColors();

            setBackgroundColor(Color.TRANSPARENT);
        } else {
            shadowView.setVisibility(GONE);

            try {
                setBackgroundColor(getResources().getColor(options.titleBarColor));
            } catch (Exception exception) {
                setBackgroundColor(options.titleBarColor);
            }
        }


        // The search icon is a square whose side is the height dimension for the chosen shadow
        // mode, minus 20 dp converted to pixels.
        int dimenResId = R.dimen.toolbar_height_no_shadow;

        if (options.shadowOptions != null && options.shadowOptions.showShadow) {
            dimenResId = R.dimen.toolbar_height_shadow;
        }

        int height = (int) (getResources().getDimension(dimenResId)  - EMDrawingUtils.dpToPx(getContext(), 20));

        Drawable searchIcon = EMDrawingUtils.resizeDrawable(getContext(), getResources().getDrawable(R.drawable.search), height, height);
        searchField.setCompoundDrawablesWithIntrinsicBounds(searchIcon, null, null, null);
        searchField.setVisibility(options.showSearch ? VISIBLE : GONE);

        // Runs last, after all views are configured, and receives the custom view container
        // whether or not it is visible.
        if (toolbarSetupCallback != null) {
            toolbarSetupCallback.callback(customView);
        }
    }

    /**
     * Uses 18 and NORMAL, the same values the static fields start with.
     */
    public static void setupFont(String typefaceName) {
        setupFont(typefaceName, 18, Typeface.NORMAL);
    }

    /**
     * Only setup reads these, so toolbars already set up keep their font until setup runs again;
     * TextView.setTextSize treats the size as scaled pixels.
     */
    public static void setupFont(String typefaceName, int titleTextSize, int titleTextStyle) {
        ToolBarController.typefaceName = typefaceName;
        ToolBarController.titleTextSize = titleTextSize;
        ToolBarController.titleTextStyle = titleTextStyle;
    }
}
