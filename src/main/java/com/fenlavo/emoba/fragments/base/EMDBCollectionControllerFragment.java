/*
 * Base for list screens, holding the adapter and the item list it shows, which starts empty.
 */
package com.fenlavo.emoba.fragments.base;

import com.fenlavo.emoba.widgets.adapters.SBaseArrayAdapter;
import com.fenlavo.emoba.widgets.adapters.models.SListItemModel;

import java.util.ArrayList;
import java.util.List;

public abstract class EMDBCollectionControllerFragment extends EMBaseFragment {
    public SBaseArrayAdapter adapter;
    public List<SListItemModel> items = new ArrayList<>();

}
