/*
 * Library tab: clips grouped under day headers, a date slider and a camera filter. fetchData loads
 * the sections for a date, orders them newest day first and flattens them into header and clip
 * rows in a list the adapter shares. It then refreshes the adapter on the UI thread and opens any
 * detail queued through the static setPendingModel. A slider selection or a filter change
 * refetches, the slider also updates the toolbar title, and tapping a row opens
 * LibraryDetailFragment in the activity's details container.
 */
package weltaro.caughtoncamera.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import weltaro.caughtoncamera.R;
import weltaro.caughtoncamera.activities.COCActivity;
import weltaro.caughtoncamera.comms.COCAppState;
import weltaro.caughtoncamera.comms.COCDataService;
import weltaro.caughtoncamera.comms.COCDateUtils;
import weltaro.caughtoncamera.comms.GlideApp;
import weltaro.caughtoncamera.fragments.base.COCBaseFragment;
import weltaro.caughtoncamera.fragments.modals.ArmStatusModalFragment;
import weltaro.caughtoncamera.fragments.modals.FilterModalFragment;
import weltaro.caughtoncamera.models.CellModel;
import weltaro.caughtoncamera.models.LibraryCellModel;
import weltaro.caughtoncamera.models.LibraryDayModel;
import weltaro.caughtoncamera.models.LibraryItemModel;
import weltaro.caughtoncamera.models.LibrarySectionModel;
import weltaro.caughtoncamera.models.toolbar.TBOptions;
import weltaro.caughtoncamera.models.toolbar.TBTool;
import weltaro.caughtoncamera.widgets.dateslider.DateSlider;
import weltaro.caughtoncamera.widgets.dateslider.DateSliderModel;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenlavo.emoba.delegates.FragmentBecameVisibleInterface;
import com.fenlavo.emoba.utils.EMDateUtils;
import com.fenlavo.emoba.widgets.controls.EMTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class LibraryFragment extends COCBaseFragment implements FragmentBecameVisibleInterface, FilterUpdateDelegate {

    @BindView(R.id.listView)
    ListView listView;

    @BindView(R.id.dateSlider)
    DateSlider dateSlider;

    @BindView(R.id.txtEmptyView)
    EMTextView txtEmptyView;

    /**
     * The same list instance is the adapter's data, so it is changed in place with clear and add
     * and never reassigned.
     */
    private List<LibraryCellModel> libraryItems = new ArrayList<>();
    /**
     * Sections from the last fetch, kept sorted newest day first.
     */
    private List<LibrarySectionModel> librarySectionItems = new ArrayList<>();

    private LibraryAdapter adapter;
    /**
     * Toolbar title: month text, a space and the two-digit day, e.g. the 5th gives "05" after the
     * month.
     */
    private String currTitle = COCDateUtils.getMonthText(new Date()) + " " + EMDateUtils.formattedStringFromDate(new Date(), "dd");
    /**
     * Date refetched when the filters change; set by setupDateSlider and by each slider selection.
     */
    private Date lastDate = new Date();

    @Override
    public void filtersUpdated() {
        fetchData(lastDate);
    }

    /**
     * Static, so a clip queued before this fragment exists still opens after the next fetch that
     * finishes.
     */
    private static LibraryItemModel pendingModel;
    public static void setPendingModel(LibraryItemModel model){
        pendingModel = model;
    }

    @Override
    public void setupActionBar() {
        if (tbDelegate != null) {
            tbDelegate.titleBarSetup(new TBOptions(
                    Arrays.asList(
                            new TBTool(TBOptions.ToolType.FilterIcon, "Cameras", (Object object) -> {
                                FilterModalFragment filterModalFragment = new FilterModalFragment();
                                filterModalFragment.setFilterUpdateDelegate(this);
                                ((COCActivity) getActivity()).showModalView(filterModalFragment, true);
                            })
                    ),
                    Arrays.asList(
                            new TBTool(TBOptions.ToolType.StatusIcon, "Status", (Object object) -> {
                                ((COCActivity) getActivity()).showModalView(new ArmStatusModalFragment(), true);
                            })
                    ),
                    R.color.white,
                    R.color.colorPrimary,
                    currTitle));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_library, container, false);
        ButterKnife.bind(this, v);

        adapter = new LibraryAdapter(getActivity(), libraryItems);
        listView.setAdapter(adapter);
        // The tapped position indexes libraryItems directly, headers included.
        listView.setOnItemClickListener((parent, view, position, id) -> showDetailFragment(libraryItems.get(position).getAsLibraryItemModel()));
        listView.setEmptyView(txtEmptyView);

        new COCDataService(getActivity()).popDemoData();

        // The list and the slider both start on today.
        fetchData(new Date());

        setupDateSlider(new Date());
        return v;
    }

    @Override
    public Fragment getBackFragment() {
        return null;
    }

    @Override
    public void fragmentBecameVisible() {
        // A flag in the shared app state marks a filter change; it is cleared after the refetch so
        // each change reloads once.
        if(COCAppState.getInstance().filtersUpdated){
            filtersUpdated();
            COCAppState.getInstance().filtersUpdated = false;
        }

        // If a detail fragment occupies detailsContainer, its toolbar must win over the list's
        // toolbar once the tab becomes visible. A detail restored from saved state has lost its
        // link to the list, so it is given this one again.
        if(getActivity()!=null){
            Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.detailsContainer);
            if(fragment!=null && fragment instanceof LibraryDetailFragment){
                ((LibraryDetailFragment)fragment).setPreviousFragment(this);
                ((LibraryDetailFragment)fragment).setupActionBar();
            }
        }
    }

    public void fetchData(Date date){
        // The result arrives as an untyped object and is cast to the section list.
        COCDataService.get(getActivity()).getLibraryForDate(date, (Object result) -> {
            librarySectionItems.clear();
            librarySectionItems.addAll((List<LibrarySectionModel>)result);
            Collections.sort(librarySectionItems, (o1, o2) -> o2.date.compareTo(o1.date)); // most recent day first

            libraryItems.clear();
            for(LibrarySectionModel librarySectionModel : librarySectionItems){
                // Rows are a header per section followed by its clips: a newer day with two clips
                // and an older day with one give Header, Cell, Cell, Header, Cell.
                libraryItems.add(new LibraryCellModel(CellModel.CellType.Header, librarySectionModel.date));
                for(LibraryItemModel libraryItemModel : librarySectionModel.items){
                    libraryItems.add(new LibraryCellModel(CellModel.CellType.Cell, libraryItemModel));
                }
            }

            // The adapter is notified on the UI thread. The pending detail opens only after the
            // list has been refreshed. A fragment detached before the answer refreshes nothing,
            // and a pending detail waits for the next fetch.
            if (getActivity() == null) return;
            getActivity().runOnUiThread(() -> {
                adapter.notifyDataSetChanged();
                if(pendingModel != null){
                    LibraryItemModel model = pendingModel;
                    // the pending item is shown only once
                    pendingModel = null;
                    showDetailFragment(model);
                }
            });
        });
    }

    /**
     * Marks each slider day that has clips, then shows the slider with the given date selected. A
     * day counts when the stats map has an entry for its date with the time removed, so the map
     * keys must be time-free dates too.
     */
    private void setupDateSlider(Date date){
        lastDate = date;

        List<DateSliderModel> models = dateSlider.getBaseModels();
        COCDataService.get(getActivity()).getLibraryItemStats((Object object) -> {
            Map<Date, LibraryDayModel> libraryCache = (Map<Date, LibraryDayModel>) object;
            for(DateSliderModel model : models){
                Date key = EMDateUtils.removeTimeFromDate(model.date);
                if(libraryCache.get(key)!=null){
                    model.hasData = true;
                }
            }

            dateSlider.init();
            dateSlider.setItems(models, date);
            dateSlider.setOnItemSelectionCallback((Object selection) -> {
                // The selection is an index into the same models list that was given to the
                // slider.
                int index = (int) selection;
                DateSliderModel model = models.get(index);
                lastDate = model.date;
                fetchData(model.date);
                currTitle = COCDateUtils.getMonthText(model.date) + " " + EMDateUtils.formattedStringFromDate(model.date, "dd");
                setupActionBar();
            });
        });
    }

    /**
     * Replaces the detail container and adds the change to the back stack, so Back returns to the
     * list. The third and fourth animations play on pop. Any exception, such as committing after
     * the state is saved, is printed and the detail is not shown. A header row's null model opens
     * nothing.
     */
    public void showDetailFragment(LibraryItemModel model){
        if (model == null) return;
        try {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);

            LibraryDetailFragment libraryDetailFragment = new LibraryDetailFragment();
            libraryDetailFragment.setModel(model);
            libraryDetailFragment.setPreviousFragment(this);

            ft.replace(R.id.detailsContainer, libraryDetailFragment).addToBackStack("LibraryDetail").setBreadCrumbTitle("LibraryDetail").commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Each call inflates a new row for the cell's type and fills it from the model: a header shows
     * its date text, a clip shows preview, caption, detection and duration.
     */
    public class LibraryAdapter extends ArrayAdapter<LibraryCellModel> {
        Context context;
        List<LibraryCellModel> data = null;

        public LibraryAdapter(Context context, List<LibraryCellModel> data) {
            super(context, R.layout.item_activity_library, data);
            this.context = context;
            this.data = data;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            // The context must be an Activity, or this cast throws.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            LibraryCellModel model = data.get(position);

            switch (model.type) {
                case Header:

                    row = inflater.inflate(R.layout.item_activity_library_header, parent, false);
                    LibraryAdapter.ViewHolder headerHolder = new LibraryAdapter.ViewHolder();

                    headerHolder.txtHeader = (EMTextView) row.findViewById(R.id.txtHeader);
                    row.setTag(headerHolder);

                    headerHolder.txtHeader.setText(model.getAsHeaderDateString());
                    break;

                case Cell:
                    row = inflater.inflate(R.layout.item_activity_library, parent, false);
                    LibraryAdapter.ViewHolder holder = new LibraryAdapter.ViewHolder();

                    holder.ivCameraVideoPreview = (ImageView) row.findViewById(R.id.ivCameraVideoPreview);
                    holder.txtVideoName = (EMTextView) row.findViewById(R.id.txtVideoName);
                    holder.txtDetection = (EMTextView) row.findViewById(R.id.txtDetection);
                    holder.txtDuration = (EMTextView) row.findViewById(R.id.txtDuration);
                    row.setTag(holder);

                    LibraryItemModel libraryItemModel = model.getAsLibraryItemModel();

                    // The preview is center-cropped and both the source and the transformed image
                    // are kept in the disk cache.
                    GlideApp
                            .with(context)
                            .load(libraryItemModel.previewUrl)
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(holder.ivCameraVideoPreview);

                    holder.txtVideoName.setText(String.format("%s at %s", libraryItemModel.device.name, EMDateUtils.formattedStringFromDate(libraryItemModel.time, "hh:mm a")));
                    holder.txtDetection.setText(libraryItemModel.getDetectionString());
                    // The clip duration is taken as minutes when formatted.
                    holder.txtDuration.setText(String.format("Duration: %s", EMDateUtils.durationTextFromMinutes(libraryItemModel.duration)));

                    break;
            }
            return row;
        }

        /**
         * Holds the row's views; header rows fill only txtHeader, clip rows the other four.
         */
        class ViewHolder {
            EMTextView txtHeader;
            ImageView ivCameraVideoPreview;
            EMTextView txtVideoName;
            EMTextView txtDetection;
            EMTextView txtDuration;
        }

    }

    /**
     * Filter groups; description gives the upper-case label for each.
     */
    public enum FilterLibrarySection {
        Devices,
        Types;

        public String description() {
            String s = "";
            switch (this) {
                case Devices:
                    s = "CAMERAS";
                    break;
                case Types:
                    s = "NOTIFICATION TYPE";
                    break;
            }
            return s;
        }
    }
}
