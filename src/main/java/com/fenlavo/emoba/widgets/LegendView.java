package com.fenlavo.emoba.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.utils.EMDrawingUtils;

/**
 * Legend with three fixed items, each a coloured circle and a text label, all inflated from
 * legend_view into this layout.
 */
public class LegendView extends LinearLayout {

    private ImageView item1Circle;
    private TextView item1TextView;
    private ImageView item2Circle;
    private TextView item2TextView;
    private ImageView item3Circle;
    private TextView item3TextView;

    /**
     * Defaults used only by code that reads these fields; init(AttributeSet) overwrites them with
     * attribute values.
     */
    private int item1Color = Color.RED;
    private int item2Color = Color.MAGENTA;
    private int item3Color = Color.BLUE;

    private String item1Text = "";
    private String item2Text = "";
    private String item3Text = "";

    //region Constructors

    public LegendView(Context context) {
        super(context);
        // Built from code, so no attributes are read. The views are only bound, and no colour or
        // label is applied.
        init();
    }

    public LegendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public LegendView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    //endregion

    //region init methods

    public void init(AttributeSet attrs) {
        // Must run first, because setItemLabels and setItemColors below use the views that init()
        // binds.
        init();

        TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.LegendView,
                0, 0);

        try {
            //Read in all custom attributes or defaults
            item1Color = a.getColor(R.styleable.LegendView_item1Color, getResources().getColor(R.color.white));
            item2Color = a.getColor(R.styleable.LegendView_item2Color, getResources().getColor(R.color.white));
            item3Color = a.getColor(R.styleable.LegendView_item3Color, getResources().getColor(R.color.white));

            //Read in item label text
            item1Text = a.getString(R.styleable.LegendView_item1Text);
            item2Text = a.getString(R.styleable.LegendView_item2Text);
            item3Text = a.getString(R.styleable.LegendView_item3Text);

            setItemLabels(item1Text, item2Text, item3Text);
            setItemColors(item1Color, item2Color, item3Color);

        } finally {
            // The TypedArray must be recycled even if reading throws, which is why this sits in
            // finally.
            a.recycle();
        }
    }

    private void init() {

        // Inflates with this view as root, so the layout's children are added here and can be
        // found by findViewById below.
        inflate(getContext(), R.layout.legend_view, this);

        //assign the label textviews to instance vars
        item1TextView = (TextView)findViewById(R.id.item1TextView);
        item2TextView = (TextView)findViewById(R.id.item2TextView);
        item3TextView = (TextView)findViewById(R.id.item3TextView);

        //assign the circle image view to instance vars
        item1Circle = (ImageView)findViewById(R.id.item1Circle);
        item2Circle = (ImageView)findViewById(R.id.item2Circle);
        item3Circle = (ImageView)findViewById(R.id.item3Circle);
    }

    //endregion

    //region set label text methods

    /**
     * Sets the labels text of all legend item.
     * @param item1Label
     * @param item2Label
     * @param item3Label
     */
    public LegendView setItemLabels(String item1Label, String item2Label, String item3Label) {
        setItem1Label(item1Label);
        setItem2Label(item2Label);
        setItem3Label(item3Label);

        // Returns this so setter calls can be chained.
        return this;
    }

    /**
     * Sets the label text of the first legend item
     * @param text
     * @return
     */
    public LegendView setItem1Label(String text)
    {
        item1TextView.setText(text);

        return this;
    }

    /**
     * Sets the label text of the second legend item
     * @param text
     * @return
     */
    public LegendView setItem2Label(String text)
    {
        item2TextView.setText(text);

        return this;
    }

    /**
     * Sets the label text of the third legend item
     * @param text
     * @return
     */
    public LegendView setItem3Label(String text)
    {
        item3TextView.setText(text);

        return this;
    }

    //endregion

    //region set color methods

    /**
     * Sets the colour of each legend item
     * @param color1
     * @param color2
     * @param color3
     */
    public LegendView setItemColors(int color1, int color2, int color3) {
        setItem1Color(color1);
        setItem2Color(color2);
        setItem3Color(color3);

        return this;
    }

    /**
     * Sets the color of the first legend item
     * @param color
     * @return
     */
    public LegendView setItem1Color(int color) {

        // Recolours the layer with id circle inside this item's image. The other two setters do
        // the same with their own circle view.
        EMDrawingUtils.setDrawableLayerColor(item1Circle, R.id.circle, color);

        return this;
    }

    /**
     * Sets the color of the second legend item
     * @param color
     * @return
     */
    public LegendView setItem2Color(int color) {

        EMDrawingUtils.setDrawableLayerColor(item2Circle, R.id.circle, color);

        return this;
    }

    /**
     * Sets the color of the third legend item
     * @param color
     * @return
     */
    public LegendView setItem3Color(int color) {

        EMDrawingUtils.setDrawableLayerColor(item3Circle, R.id.circle, color);

        return this;
    }

    //endregion
}
