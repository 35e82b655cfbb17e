package com.fenlavo.emoba.fragments.base;

import com.fenlavo.emoba.widgets.adapters.SBaseArrayAdapter;
import com.fenlavo.emoba.widgets.adapters.models.SListItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for list screens. The items list starts empty, never null.
 */
public abstract class EMDBListControllerFragment extends EMBaseFragment {
    public SBaseArrayAdapter adapter;
    public List<SListItemModel> items = new ArrayList<>();

}
