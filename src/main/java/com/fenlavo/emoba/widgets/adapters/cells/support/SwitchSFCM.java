package com.fenlavo.emoba.widgets.adapters.cells.support;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.widgets.adapters.models.SListItemModel;
import com.fenlavo.emoba.widgets.controls.EMTextView;

/**
 * This is the cell model class used for handling certain types of cells required for the Support Form
 * - Has a TextView and a SwitchCompat
 */
public class SwitchSFCM extends SListItemModel {
    /**
     * Always null for this cell type.
     */
    @Override
    public String getHash() {
        return null;
    }
    private ViewHolder viewHolder;
    private String title;
    /**
     * False unless the constructor sets it. It is then kept in step with the switch by the
     * listener below.
     */
    private boolean switchOn;

    /**
     * Initialise cell. Takes input of the title.
     *
     * @param title
     */
    public SwitchSFCM(String title) {
        super(R.layout.item_form_switch);
        this.title = title;
    }

    public SwitchSFCM(String title, boolean switchOn) {
        super(R.layout.item_form_switch);
        this.switchOn = switchOn;
        this.title = title;
    }

    @Override
    public View setupCell(final Context context, View v, ViewGroup parent,
                          Integer layoutId, Fragment fragment) {
        ViewHolder viewHolder;

        // Recycle the view if the tag is valid
        if (v == null || !(v.getTag() instanceof ViewHolder)) {
            LayoutInflater vi = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(layoutId, parent, false);
            viewHolder = new ViewHolder(v);
            v.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) v.getTag();
        }

        this.viewHolder = viewHolder;

        // Clear any click listener left on a recycled view
        v.setOnClickListener(null);

        viewHolder.txtTitle.setText(title);
        viewHolder.swSwitch.setOnCheckedChangeListener(null);
        viewHolder.swSwitch.setChecked(switchOn);

        // A new listener is set on every bind, so the switch writes to the model it currently
        // shows.
        viewHolder.swSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                switchOn = isChecked;
            }
        });

        return v;
    }

    class ViewHolder {
        EMTextView txtTitle;
        SwitchCompat swSwitch;

        ViewHolder(View v) {
            txtTitle = (EMTextView) v.findViewById(R.id.txtTitle);
            swSwitch = (SwitchCompat) v.findViewById(R.id.swSwitch);
        }
    }

    //region Form UI set/get

    public boolean isSwitchOn() {
        // Returns the last state the switch reported, or the constructor value if it was never
        // toggled.
        return switchOn;
    }

    //endregion
}
