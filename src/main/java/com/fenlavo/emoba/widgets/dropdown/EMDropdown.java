/*
 * Builds a tap-to-open dropdown from an inflated layout: a header row shows the selected label and
 * an arrow, and tapping it slides the item container down from above by the computed table height.
 * init reads styled attributes, looks up the views and then styles them, so setComponentValues and
 * handleAlignment rely on initComponents having run first. setItems copies the items, sizes the
 * list from one measured row, selects the first item and rebuilds one child view per item. Tapping
 * a row closes the list, and only after the close animation ends is that item selected and passed
 * to the item click callback.
 */
package com.fenlavo.emoba.widgets.dropdown;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.delegates.Callback;
import com.fenlavo.emoba.utils.EMDrawingUtils;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.blurry.Blurry;

public class EMDropdown extends LinearLayout {

    // Properties
    public List<DropdownItem> dropdownItems = new ArrayList<>();
    private SimpleAlignment dropdownViewAlignment = SimpleAlignment.Left;
    private int dropdownViewPadding = 15;
    private int dropdownViewBackgroundColor;
    private int dropdownViewTextColor;
    private int dropdownViewArrowColor;
    private int dropdownViewArrowIcon;
    private int itemViewTextColor;
    private int itemViewSelectedTextColor = Color.BLACK;
    private int itemViewBackgroundColor;
    private Callback itemClickCallback;
    private int dropdownViewItemViewId = R.layout.item_dropdown;
    private int defaultItemColor = Color.DKGRAY;
    private boolean isShowing = false;
    /**
     * Pixel height of the open list; it is also how far the list is moved up while hidden, and it
     * is recomputed only by setItems.
     */
    private int tableHeight = 0;
    private long DROPDOWN_ANIMATION_DURATION = 250;
    private int EMPTY_LISTVIEW_MSG_HEIGHT = 50;
    private boolean useBlur = false;
    /**
     * Extra pixels added to the hide offset when closing, so the list ends slightly above its
     * hidden starting point.
     */
    private int spacerHeight = 2;

    private Callback closedCallback;
    private Callback openedCallback;

    // Views
    public TextView selectedItemTextView;
    public ImageView btnDropdownArrow;
    public LinearLayout closeBtn;
    private LinearLayout listViewContainer;
    private LinearLayout itemContainer;
    private RelativeLayout selectedItemView;

    private TextView emptyListViewText;

    public ImageView blurImage;
    private View backgroundViewForBlur;

    /**
     * Declared in the same order as the values get maps, so a styled integer matches the
     * constant's ordinal.
     */
    public enum SimpleAlignment {
        Left, Right, Center;

        public static SimpleAlignment get(int idx) {
            SimpleAlignment a;

            switch (idx) {
                case 0:
                    a = Left;
                    break;
                case 1:
                    a = Right;
                    break;
                case 2:
                    a = Center;
                    break;
                // Any unknown integer, including negative ones, falls back to Left.
                default:
                    a = Left;
            }

            return a;
        }
    }

    public EMDropdown(Context context) {
        super(context);
        init(null);
    }

    public EMDropdown(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public EMDropdown(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * The item layout and item colours are read before the views are inflated; everything that
     * styles a view is read after, because setComponentValues and handleAlignment touch views that
     * initComponents looks up.
     */
    public void init(AttributeSet attrs) {
        TypedArray ta = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.EMDropdown, 0, 0);

        dropdownViewItemViewId = ta.getResourceId(R.styleable.EMDropdown_itemViewLayout, R.layout.item_dropdown);
        itemViewBackgroundColor = ta.getColor(R.styleable.EMDropdown_itemViewBackground, getResources().getColor(R.color.white));
        itemViewTextColor = ta.getColor(R.styleable.EMDropdown_itemViewTextColor, getResources().getColor(R.color.colorDarkGray));

        initComponents();

        try {
            this.dropdownViewAlignment = SimpleAlignment.get(ta.getInt(R.styleable.EMDropdown_dropdownViewAlignment, 0));
            this.dropdownViewPadding = ta.getDimensionPixelSize(R.styleable.EMDropdown_dropdownViewPadding, 15);

            this.dropdownViewBackgroundColor = ta.getColor(R.styleable.EMDropdown_dropdownViewBackground, getResources().getColor(R.color.white));
            this.dropdownViewTextColor = ta.getColor(R.styleable.EMDropdown_dropdownViewTextColor, getResources().getColor(R.color.colorMedGray));
            this.dropdownViewArrowColor = ta.getColor(R.styleable.EMDropdown_dropdownViewArrowColor, getResources().getColor(R.color.colorMedGray));

            this.dropdownViewArrowIcon = ta.getResourceId(R.styleable.EMDropdown_dropdownViewArrowIcon, R.drawable.dropdown_icon);

            this.setComponentValues();
            handleAlignment();
        } finally {
            ta.recycle();
        }
    }

    public void initComponents() {
        // Inflating with this as root attaches the dropdown layout directly inside this
        // LinearLayout, so findViewById below searches this view's own children.
        inflate(getContext(), R.layout.dropdown_view, this);

        // Components
        selectedItemTextView = findViewById(R.id.selectedItemTextView);
        btnDropdownArrow = findViewById(R.id.btnDropdownArrow);
        selectedItemView = findViewById(R.id.selectedItemView);
        // The header toggles on isShowing, which becomes true as soon as an open starts but false
        // only when a close animation ends, so a tap during a close calls closeDropdown again.
        this.selectedItemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isShowing) {
                    showDropdown();
                } else {
                    closeDropdown(null);
                }
            }
        });

        blurImage = findViewById(R.id.blurImage);
        closeBtn = findViewById(R.id.closeBtn);
        // closeBtn acts as the full-size overlay behind the list, so tapping outside the items
        // closes the dropdown without choosing one.
        closeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDropdown(null);
            }
        });
        listViewContainer = findViewById(R.id.listViewContainer);
        itemContainer = findViewById(R.id.itemContainer);
    }

    /**
     * Only Center changes the XML layout: the label is centred and the arrow is placed right after
     * it instead of at the parent's end; Left and Right keep the inflated layout.
     */
    private void handleAlignment() {

        switch (this.dropdownViewAlignment) {
            case Center:
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) selectedItemTextView.getLayoutParams();
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                selectedItemTextView.setLayoutParams(params);

                RelativeLayout.LayoutParams paramsBtn = (RelativeLayout.LayoutParams) btnDropdownArrow.getLayoutParams();
                paramsBtn.addRule(RelativeLayout.END_OF, R.id.selectedItemTextView);
                paramsBtn.removeRule(RelativeLayout.ALIGN_PARENT_END);
                btnDropdownArrow.setLayoutParams(paramsBtn);
                break;
            case Left:
            case Right:
            default:
                break;
        }
    }

    /**
     * Starting from translationY = -tableHeight and animating to 0 makes the list appear to slide
     * down from under the header; with tableHeight 315 it moves 315 px in 250 ms by default.
     */
    public void showDropdown() {

        // Emulated menu vertical scroll animation
        listViewContainer.setTranslationY(-tableHeight);
        // The start action shows the overlay, so the background is covered as soon as the slide
        // begins.
        listViewContainer.animate().withStartAction(new Runnable() {
            @Override
            public void run() {
                closeBtn.setVisibility(VISIBLE);
                if (useBlur) {
                    try {
                        if (blurImage.getDrawable() != null) {
                            blurImage.setImageDrawable(null);
                        }

                        if (backgroundViewForBlur != null) {
                            // Blurry captures the given background view, downsamples it by 10 with
                            // radius 5 and fills blurImage asynchronously; without a background
                            // view nothing is blurred.
                            Blurry.with(getContext()).sampling(10).radius(5).
                                    async().capture(backgroundViewForBlur).into(blurImage);
                        }
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        blurImage.setAlpha(0.6f);
                    }
                } else {
                    closeBtn.setBackgroundColor(getResources().getColor(R.color.overlay_background));
                }
                if (openedCallback != null) {
                    openedCallback.callback(null);
                }
            }
        }).translationY(0).setDuration(DROPDOWN_ANIMATION_DURATION).start();

        this.isShowing = true;
    }

    /**
     * The overlay is hidden, isShowing cleared and both callbacks run only in the end action, so
     * closeAction runs before closedCallback and both see the list fully hidden.
     */
    public void closeDropdown(final Callback closeAction) {
        // Close dropdown with vertical translation

        listViewContainer.animate().withEndAction(new Runnable() {
            @Override
            public void run() {
                closeBtn.setVisibility(GONE);
                if (useBlur) {
                    blurImage.setImageDrawable(null);
                } else {
                    closeBtn.setBackgroundColor(Color.TRANSPARENT);
                }

                isShowing = false;
                if (null != closeAction) {
                    closeAction.callback(null);
                }
                if (closedCallback != null) {
                    closedCallback.callback(null);
                }
            }
        }).translationY(-(tableHeight + spacerHeight)).setDuration(DROPDOWN_ANIMATION_DURATION).start();
    }

    public void setComponentValues() {
        this.selectedItemTextView.setTextColor(this.dropdownViewTextColor);
        this.selectedItemView.setBackgroundColor(this.dropdownViewBackgroundColor);

        this.btnDropdownArrow.setImageResource(this.dropdownViewArrowIcon);
        this.btnDropdownArrow.setColorFilter(this.dropdownViewArrowColor, PorterDuff.Mode.SRC_ATOP);

        // The same padding, in pixels, is applied on all four sides of the header.
        selectedItemView.setPadding(dropdownViewPadding, dropdownViewPadding, dropdownViewPadding, dropdownViewPadding);
    }

    /**
     * Items are copied into dropdownItems, so later changes to the caller's list do not affect the
     * dropdown; changes to the shared DropdownItem objects do.
     */
    public EMDropdown setItems(List<DropdownItem> items) {
        if (this.dropdownItems.size() > 0) {
            this.dropdownItems.clear();
        }

        this.dropdownItems.addAll(items);
        // Table height must be computed before showDropdown uses it as the slide distance.
        setTableHeight();

        // Set default first item
        if (!items.isEmpty()) {
            // Selecting the first item non-silently also rebuilds the item views; the empty case
            // rebuilds directly so old rows are removed.
            this.setSelectedItem(items.get(0), false);
        } else {
            this.updateList();
        }

        return this;
    }

    public void setSelectedItem(final DropdownItem item) {
        setSelectedItem(item, false);
    }

    /**
     * With silent true only the header text and flags change, and the visible rows keep their old
     * styling until the next rebuild.
     */
    public void setSelectedItem(final DropdownItem item, boolean silent) {
        // item is expected to be non-null, and it need not be in dropdownItems; when it is not,
        // every listed item ends up unselected.
        this.selectedItemTextView.setText(item.label);
        this.deselectAllItems();
        item.isSelected = true;
        if (!silent) {
            this.updateList();
        }
    }

    public void setSelectedIdx(int idx) {
        setSelectedIdx(idx, false);
    }

    /**
     * idx must be within dropdownItems; otherwise List.get throws IndexOutOfBoundsException.
     */
    public void setSelectedIdx(int idx, boolean silent) {
        this.setSelectedItem(this.dropdownItems.get(idx), silent);
    }

    private void deselectAllItems() {
        for (DropdownItem item : this.dropdownItems) {
            item.isSelected = false;
        }
    }

    /**
     * Measures one inflated row with unspecified size and multiplies by the item count, then drops
     * whole rows until the total fits the display height; for example 100 px rows, 30 items and a
     * 1920 px display give 3000, reduced to 1900, then 1915 with the 15 px margin.
     */
    private void setTableHeight() {
        int height = 0,
                len = dropdownItems.size();

        if (len > 0) {
            // Every row is assumed to be as tall as this one measured row.
            View itemView = inflate(getContext(), dropdownViewItemViewId, null);
            itemView.measure(0, 0);

            int screenHeight = EMDrawingUtils.getDisplayMetrics(getContext()).getHeight();
            int cellHeight = itemView.getMeasuredHeight();
            height = cellHeight * len;

            // Ensure that listview is not to tall for screen
            while (height > screenHeight) {
                height = height - cellHeight;
            }

            tableHeight = height + 15;
        } else {
            // An empty list still slides by a fixed height, matching the space for the empty
            // message.
            tableHeight = EMPTY_LISTVIEW_MSG_HEIGHT;
        }
    }

    /**
     * Takes effect from the next open or close animation.
     */
    public EMDropdown setAnimationDuration(int duration) {
        DROPDOWN_ANIMATION_DURATION = duration;
        return this;
    }

    public EMDropdown setClosedCallback(Callback action) {
        closedCallback = action;
        return this;
    }

    public EMDropdown setOpenedCallback(Callback action) {
        openedCallback = action;
        return this;
    }

    public EMDropdown setItemClickCallback(Callback action) {
        this.itemClickCallback = action;
        return this;
    }

    public EMDropdown setUseBlur(boolean useBlur) {
        this.useBlur = useBlur;
        return this;
    }

    public EMDropdown setBackgroundViewForBlur(View v) {
        this.backgroundViewForBlur = v;
        return this;
    }

    public EMDropdown setItemViewTextColor(int color) {
        this.itemViewTextColor = color;
        return this;
    }

    public EMDropdown setItemViewSelectedTextColor(int color) {
        this.itemViewSelectedTextColor = color;
        return this;
    }

    public EMDropdown setDefaultItemColor(int color) {
        this.defaultItemColor = color;
        return this;
    }

    private View getItemViewForIdx(int idx) {
        return this.itemContainer.getChildAt(idx);
    }

    /**
     * Rebuilds every row from scratch, so row styling always reflects the current isSelected
     * flags.
     */
    private void updateList() {
        itemContainer.removeAllViews();

        int len = this.dropdownItems.size();

        for (int i = 0; i < len; i++) {
            final DropdownItem item = dropdownItems.get(i);
            itemContainer.addView(buildDropdownItemView(i, item));
        }
    }

    /**
     * Each row captures its index, so the click handler looks up the item at that position in
     * dropdownItems when the click is handled.
     */
    private View buildDropdownItemView(final int idx, final DropdownItem item) {

        View v = inflate(getContext(), dropdownViewItemViewId, null);
        v.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                itemSelectionListener.callback(idx);
            }
        });

        TextView itemLabel = v.findViewById(R.id.txtLabel);
        itemLabel.setText(item.label);

        // Base colour and background are set first, then a selected row overrides the text colour
        // and is made bold.
        itemLabel.setTextColor(itemViewTextColor);
        itemLabel.setBackgroundColor(itemViewBackgroundColor);
        if (item.isSelected) {
            itemLabel.setTextColor(itemViewSelectedTextColor);
            itemLabel.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            itemLabel.setTypeface(Typeface.DEFAULT);
        }

        return v;
    }

    /**
     * Receives the boxed row index, closes the list and only then marks that item selected,
     * rebuilds the rows and passes the DropdownItem itself to itemClickCallback.
     */
    Callback itemSelectionListener = new Callback() {
        @Override
        public void callback(final Object o) {
            final int position = (int) o;

            closeDropdown(new Callback() {
                @Override
                public void callback(Object obj) {
                    setSelectedItem(dropdownItems.get(position));
                    if (null != itemClickCallback) {
                        itemClickCallback.callback(dropdownItems.get(position));
                    }
                }
            });
        }
    };

    /**
     * Applies the same row styling as buildDropdownItemView, but through ListView-style view
     * recycling with a holder stored in the row's tag.
     */
    class DropdownItemAdapter extends ArrayAdapter<DropdownItem> {
        int layoutResourceId;
        Context context;
        List<DropdownItem> data = null;

        public DropdownItemAdapter(Context context, int rowId, List<DropdownItem> data) {
            super(context, rowId, data);

            this.layoutResourceId = rowId;
            this.context = context;
            this.data = data;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            DropdownHolder holder;

            if (row == null) {
                // The adapter's context must be an Activity, since its layout inflater is taken
                // through this cast.
                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                row = inflater.inflate(layoutResourceId, parent, false);

                holder = new DropdownHolder();
                holder.itemLabel = row.findViewById(R.id.txtLabel);

                row.setTag(holder);
            } else {
                // A recycled row already carries its holder, so the label lookup is skipped.
                holder = (DropdownHolder) row.getTag();
            }

            DropdownItem item = data.get(position);
            holder.itemLabel.setText(item.label);
            this.applyCellStyles(holder);

            if (item.isSelected) {
                holder.itemLabel.setTextColor(itemViewSelectedTextColor);
                holder.itemLabel.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                holder.itemLabel.setTypeface(Typeface.DEFAULT);
            }

            return row;
        }

        private void applyCellStyles(DropdownHolder holder) {
            holder.itemLabel.setTextColor(itemViewTextColor);
            holder.itemLabel.setBackgroundColor(itemViewBackgroundColor);
        }

        class DropdownHolder {
            TextView itemLabel;
        }
    }
}
