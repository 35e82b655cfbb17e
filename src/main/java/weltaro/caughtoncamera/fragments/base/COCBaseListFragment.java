/*
 * Shows an adapter's items in a list and displays txtEmptyView whenever the list has no adapter or
 * the adapter is empty. setAdapter must be called before onCreateView for the adapter to be
 * attached; a later call only stores it until the view is rebuilt.
 */
package weltaro.caughtoncamera.fragments.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import weltaro.caughtoncamera.R;

import com.fenlavo.emoba.widgets.controls.EMTextView;

public class COCBaseListFragment extends COCBaseFragment {

    @BindView(R.id.txtEmptyView)
    EMTextView txtEmptyView;
    @BindView(R.id.listView)
    public ListView listView;

    private ArrayAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_base_listview, container, false);
        ButterKnife.bind(this, v);

        if (adapter != null) {
            listView.setAdapter(adapter);
        }
        // From here the ListView itself shows or hides the empty view as the adapter's contents
        // change.
        listView.setEmptyView(txtEmptyView);

        return v;
    }

    public void setAdapter(ArrayAdapter adapter) {
        this.adapter = adapter;
    }

    public ArrayAdapter getAdapter () {
        return adapter;
    }

    /**
     * Does nothing when no adapter is set; otherwise makes the list redraw after its backing data
     * has been edited.
     */
    public void reloadAdapter () {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public Fragment getBackFragment() {
        return null;
    }
}
