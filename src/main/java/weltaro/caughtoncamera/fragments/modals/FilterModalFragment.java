/*
 * Modal listing filter options grouped under headers, each option with a switch. onCreateView
 * wraps the shared filterCells list in an adapter and loads the filters from the data service;
 * setFilterCells can also fill that list. Flipping a switch changes the enabled flag of that
 * cell's FilterModel. Done hides the modal, sends filterCells to the service, notifies the
 * delegate and raises the app-wide filtersUpdated flag, while Cancel only hides the modal.
 */
package weltaro.caughtoncamera.fragments.modals;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Switch;

import butterknife.BindView;

import weltaro.caughtoncamera.R;
import weltaro.caughtoncamera.activities.COCActivity;
import weltaro.caughtoncamera.comms.COCAppState;
import weltaro.caughtoncamera.comms.COCDataService;
import weltaro.caughtoncamera.fragments.FilterUpdateDelegate;
import weltaro.caughtoncamera.models.FilterCell;
import weltaro.caughtoncamera.models.FilterModel;
import weltaro.caughtoncamera.models.toolbar.TBOptions;
import weltaro.caughtoncamera.models.toolbar.TBTool;

import com.fenlavo.emoba.widgets.controls.EMTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FilterModalFragment extends COCBaseModalFragment {

    @BindView(R.id.listView)
    ListView listView;

    private FilterSettingsAdapter adapter;
    /**
     * Shared with the adapter; fetchFilters and setFilterCells both refill this instance rather
     * than replacing it.
     */
    private List<FilterCell> filterCells = new ArrayList<>();
    private FilterUpdateDelegate filterUpdateDelegate;

    public FilterModalFragment() {}

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainLayoutResId = R.layout.fragment_modal_filters;
        View v = super.onCreateView(inflater, container, savedInstanceState);

        adapter = new FilterSettingsAdapter(getActivity(), filterCells);
        listView.setAdapter(adapter);

        // The fetched list replaces anything placed earlier through setFilterCells once the result
        // arrives.
        fetchFilters();

        return v;
    }

    private void fetchFilters() {
        // load filters
        COCDataService.get(getActivity()).getFilters(result -> {
            filterCells.clear();
            filterCells.addAll((List<FilterCell>)result);
            // The list is filled even when no adapter exists yet; the refresh needs one.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Copies the given items into the existing list and does not refresh the adapter itself.
     */
    public void setFilterCells(List<FilterCell> filterCells) {
        this.filterCells.clear();
        this.filterCells.addAll(filterCells);
    }

    @Override
    public void onResume() {
        super.onResume();
        showActionBar(true, getResources().getColor(R.color.black), false);
        setupActionBar();
    }

    @Override
    public void setupActionBar() {
        if (tbDelegate != null) {
            tbDelegate.titleBarSetup(new TBOptions(
                    Arrays.asList(
                            new TBTool(TBOptions.ToolType.TextBtn, "Cancel", v -> ((COCActivity)getActivity()).hideModalView())
                    ),
                    Arrays.asList(
                            new TBTool(TBOptions.ToolType.TextBtn, "Done", getResources().getColor(R.color.colorAccent), v -> {
                                // hide modal
                                ((COCActivity)getActivity()).hideModalView();

                                // update API
                                COCDataService.get(getActivity()).updateDevicesForFilterSelection(getActivity().getApplicationContext(), filterCells);

                                // notify delegate
                                if (filterUpdateDelegate != null) {
                                    filterUpdateDelegate.filtersUpdated();
                                }

                                // Set on the shared app-state singleton so that other screens can
                                // read it.
                                COCAppState.getInstance().filtersUpdated = true;
                            })
                    ),
                    R.color.white,
                    R.color.overlay_dark,
                    "Filter"
            ));
        }
    }

    public void setFilterUpdateDelegate(FilterUpdateDelegate filterUpdateDelegate) {
        this.filterUpdateDelegate = filterUpdateDelegate;
    }

    /**
     * Builds one of two row kinds for each FilterCell by its type: a labelled switch or a section
     * header.
     */
    public class FilterSettingsAdapter extends ArrayAdapter<FilterCell> {
        Context context;
        List<FilterCell> data = null;

        public FilterSettingsAdapter(Context context, List<FilterCell> data) {
            super(context, R.layout.item_filter, data);
            this.context = context;
            this.data = data;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View row = convertView;
            ViewHolder holder;
            // Each call inflates a new row for the cell's type, so convertView is replaced for
            // Cell and Header rows.
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();

            final FilterCell model = data.get(position);
            // Only Cell and Header are handled; for any other type the returned row is
            // convertView.
            switch (model.type) {
                case Cell:
                    row = inflater.inflate(R.layout.item_filter, parent, false);
                    holder = new ViewHolder();

                    holder.txtFilterLabel = (EMTextView) row.findViewById(R.id.txtFilterLabel);
                    holder.swToggle = (Switch) row.findViewById(R.id.swToggle);

                    final FilterModel filterModel = model.getAsFilterModel();
                    holder.txtFilterLabel.setText(filterModel.label);
                    holder.swToggle.setChecked(filterModel.enabled);
                    holder.swToggle.setOnCheckedChangeListener((button, isChecked) -> {
                        // Flips the stored flag on each change instead of copying isChecked; for
                        // example, switching off an enabled filter sets enabled to false.
                        filterModel.enabled = !filterModel.enabled;
                    });

                    break;

                case Header:
                    row = inflater.inflate(R.layout.item_filter_header, parent, false);
                    holder = new ViewHolder();

                    holder.txtHeaderLabel = (EMTextView) row.findViewById(R.id.txtHeaderLabel);
                    holder.txtHeaderLabel.setText(model.getAsHeaderString());
                    break;
            }

            return row;
        }

        /**
         * Only the fields for the row's type are filled, and the holder is not stored in the row's
         * tag.
         */
        class ViewHolder {
            EMTextView txtFilterLabel;
            Switch swToggle;
            EMTextView txtHeaderLabel;
        }
    }

}
