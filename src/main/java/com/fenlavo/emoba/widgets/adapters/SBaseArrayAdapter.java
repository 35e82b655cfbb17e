/*
 * Works as the other base adapter does, but for SListItemModel rows and the support-library
 * Fragment, so the support-form cells can share one list.
 */
package com.fenlavo.emoba.widgets.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.fenlavo.emoba.widgets.adapters.models.SListItemModel;

import java.util.List;

/**
 * Base array adapter for SListItemModel cells
 */
public class SBaseArrayAdapter extends ArrayAdapter<SListItemModel> {

    Context context = null;
    Fragment fragment = null;
    List<SListItemModel> data = null;

    public SBaseArrayAdapter(Fragment fragment, Context context, List<SListItemModel> data) {
        super(context, -1, data);
        this.fragment = fragment;
        this.context = context;
        this.data = data;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        // getItem reads from the list given to the constructor; a null entry yields the recycled
        // view v unchanged, which may itself be null.
        SListItemModel model = getItem(position);

        if (model != null) {
            return model.setupCell(context, v, parent, fragment);
        }

        return v;
    }
}
