/*
 * Gives a list each ListItemModel's row view by letting that model build or rebind it in getView;
 * the adapter keeps the fragment and context it was built with and passes both to every model.
 */
package com.fenlavo.emoba.widgets.adapters;

import android.app.Fragment;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.fenlavo.emoba.widgets.adapters.models.ListItemModel;

import java.util.List;

/**
 * Base array adapter
 */
public class BaseArrayAdapter extends ArrayAdapter<ListItemModel> {

    Context context = null;
    Fragment fragment = null;
    List<ListItemModel> data = null;

    public BaseArrayAdapter(Fragment fragment, Context context, List<ListItemModel> data) {
        // The -1 layout resource is not used by getView below, which asks the model for the view
        // instead.
        super(context, -1, data);
        this.fragment = fragment;
        this.context = context;
        this.data = data;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ListItemModel model = getItem(position);

        if (model != null) {
            return model.setupCell(context, v, parent, fragment);
        }

        return v;
    }
}
