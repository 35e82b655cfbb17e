package weltaro.caughtoncamera.widgets.dateslider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import weltaro.caughtoncamera.R;
import weltaro.caughtoncamera.comms.COCDateUtils;

import com.fenlavo.emoba.delegates.Callback;
import com.fenlavo.emoba.utils.EMDateUtils;
import com.fenlavo.emoba.widgets.controls.EMTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * this is the horizontal date slider that snaps the selected date to the center
 */
public class DateSlider extends LinearLayout {
    private int backgroundColor = Color.parseColor("#002952");
    private int textColor       = Color.WHITE;
    private int highlightColor  = Color.parseColor("#FCE421");
    private int indicatorColor  = Color.parseColor("#FCE421");

    @BindView(R.id.recyclerView) RecyclerView             recyclerView;
    private                      DateSliderAdapter        adapter;
    private                      CenterLayoutManager      layoutManager;
    private                      List<DateSliderModel>    models                  = new ArrayList<>();
    private Callback             onItemSelectionCallback = null;
    private Callback             cellCameIntoView        = null;
    private                      Date                     currDate;

    public DateSlider(Context context) {
        super(context);
        init();
    }

    public DateSlider(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public DateSlider(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Any attribute that is absent falls back to white. The array is recycled in finally so it is
     * returned even if a read throws.
     */
    public void init(AttributeSet attrs) {
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.DateSlider, 0, 0);
        try {
            //get attrs from xml
            backgroundColor = a.getColor(R.styleable.DateSlider_backgroundColor, getResources().getColor(R.color.white));
            textColor       = a.getColor(R.styleable.DateSlider_textColor, getResources().getColor(R.color.white));
            highlightColor  = a.getColor(R.styleable.DateSlider_highlightColor, getResources().getColor(R.color.white));
            indicatorColor  = a.getColor(R.styleable.DateSlider_indicatorColor, getResources().getColor(R.color.white));
        } finally {
            a.recycle();
        }

        // After the attributes are read, so the XML background applies.
        init();
    }

    //init all the vars and stuff
    public void init() {
        View view = inflate(getContext(), R.layout.date_slider, this);
        ButterKnife.bind(this, view);

        layoutManager = new CenterLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false); //custom layout manager to keep it centered
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setBackgroundColor(backgroundColor);
        // LinearSnapHelper refuses to attach while another OnFlingListener is set, so any existing
        // one is cleared first.
        recyclerView.setOnFlingListener(null);

        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView); //snaps to the items so they center
        recyclerView.setOnFlingListener(snapHelper);

        // The adapter holds this same list, not a copy. Models must therefore be changed in place
        // and followed by notifyDataSetChanged.
        adapter = new DateSliderAdapter(getContext(), models); //sets up the adapter
        recyclerView.setAdapter(adapter);

        popDates(); //pops in all the date models
    }

    /**
     * Rebuilds the slider from the dates between one month before endDate and endDate, which is
     * five days after now. If today is not in that range, activeIndex stays 0 and the slider
     * scrolls to the first date.
     */
    public void popDates() {
        models.clear();

        //set up a range for the dates
        Date endDate   = EMDateUtils.dateByAddingDays(new Date(), 5);
        Date startDate = EMDateUtils.dateByAddingMonths(endDate, -1);

        List<Date> moDates = EMDateUtils.getDatesForRange(startDate, endDate);
        int        len     = moDates.size();

        int activeIndex = 0;
        for (int i = 0; i < len; i++) {
            Date date = moDates.get(i);

            boolean active = false;
            // Comparing the time-stripped dates ignores time of day, so any moment today matches.
            if (EMDateUtils.getDateNoTime(new Date()).getTime() == //checks to see if the date we're creating is todays date
                    EMDateUtils.getDateNoTime(date).getTime()) {
                active = true;

                //save the index for later
                activeIndex = i;
            }

            models.add(new DateSliderModel(date, active, false));
        }

        adapter.notifyDataSetChanged();
        recyclerView.smoothScrollToPosition(activeIndex); //scroll to center that date
    }

    //this creates a range of dates that people can use to manually set their own values
    public List<DateSliderModel> getBaseModels() {
        List<DateSliderModel> baseModels = new ArrayList<>();

        Date endDate   = EMDateUtils.dateByAddingDays(new Date(), 5);
        Date startDate = EMDateUtils.dateByAddingMonths(endDate, -1);

        List<Date> moDates = EMDateUtils.getDatesForRange(startDate, endDate);
        int        len     = moDates.size();

        for (int i = 0; i < len; i++) {
            Date date = moDates.get(i);

            boolean active = false;
            if (EMDateUtils.getDateNoTime(new Date()).getTime() ==
                    EMDateUtils.getDateNoTime(date).getTime()) {
                active = true;
            }

            baseModels.add(new DateSliderModel(date, active, false));
        }

        return baseModels;
    }

    //sets the items that the user has created based on the base models above
    public void setItems(List<DateSliderModel> models, Date selectedDate) {
        this.models.clear();
        this.models.addAll(models);

        int activeIndex = 0;
        int len         = models.size();
        for (int i = 0; i < len; i++) {
            Date date = models.get(i).date;

            if (EMDateUtils.getDateNoTime(selectedDate).getTime() ==
                    EMDateUtils.getDateNoTime(date).getTime()) {
                activeIndex = i;
            }
        }

        adapter.notifyDataSetChanged();
        recyclerView.smoothScrollToPosition(activeIndex);
    }

    //callback for item clicked - this function will be called when an item is clicked (the item's position in the list will be returned)
    public void setOnItemSelectionCallback(Callback onItemSelectionCallback) {
        this.onItemSelectionCallback = onItemSelectionCallback;
    }

    //receives the model of each cell as it is attached - WARNING: this is called on every view attached
    public void setCellCameIntoViewCallback(Callback cellCameIntoView) {
        this.cellCameIntoView = cellCameIntoView;
    }

    //this is the inner adapter
    public class DateSliderAdapter extends RecyclerView.Adapter<DateSliderAdapter.DateViewHolder> {

        private Context            context  = null;
        private LayoutInflater     inflater = null;
        private List<DateSliderModel> cells;

        public DateSliderAdapter(Context context, List<DateSliderModel> cells) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.cells = cells;
        }

        @Override
        public DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_widget_date_slider, parent, false);
            return new DateViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final DateViewHolder holder, final int position) {
            final DateSliderModel model = cells.get(position);
            holder.model = model;

            holder.tvDOW.setText(COCDateUtils.getDayOfWeekText(model.date)); //set day of week
            holder.tvDOM.setText(COCDateUtils.getDayOfMonthText((model.date))); //set day of month

            // The small indicator marks dates with data. It is hidden on the active date, where
            // the large indicator shows instead.
            holder.indicator.setVisibility(
                    model.hasData && !model.active ? View.VISIBLE : View.INVISIBLE); //set the small date indicator

            holder.activeIndicator.setVisibility(
                    !model.active ? View.INVISIBLE : View.VISIBLE); //set the large active date indicator

            //set the text color based on whether the date is active (is in the center) or not
            holder.tvDOM.setTextColor(
                    getResources().getColor(holder.model.active ? R.color.colorPrimaryDark :
                            holder.model.hasData ? R.color.white : R.color.white_lt));

            // Clearing every model first leaves exactly one active. The full rebind then redraws
            // all indicators and colors. The callback receives the list position, not the model.
            holder.itemView.setOnClickListener(v -> {
                Iterator<DateSliderModel> iterator = cells.iterator();
                while (iterator.hasNext()) {
                    iterator.next().active = false;
                }

                model.active = true;

                notifyDataSetChanged();

                recyclerView.smoothScrollToPosition(position);
                if (onItemSelectionCallback != null) {
                    onItemSelectionCallback.callback(position);
                }
            });
        }

        @Override
        public void onViewAttachedToWindow(DateViewHolder holder) {
            super.onViewAttachedToWindow(holder);

            // holder.model is the model from the most recent bind of this holder.
            if (cellCameIntoView != null) {
                cellCameIntoView.callback(holder.model);
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty rather than throwing.
            return cells != null && cells.size() > 0 ? cells.size() : 0;
        }

        /**
         * The view fields are filled by ButterKnife in the constructor. model is replaced on every
         * bind, so it always matches the current position.
         */
        public class DateViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tvDOW)
            EMTextView tvDOW;
            @BindView(R.id.tvDOM)
            EMTextView tvDOM;
            @BindView(R.id.activeIndicator)
            View activeIndicator;
            @BindView(R.id.indicator)
            View indicator;
            public DateSliderModel model;

            public DateViewHolder(View itemView) {
                super(itemView);

                //bind the views
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
