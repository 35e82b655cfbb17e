package com.fenlavo.emoba.widgets.adapters.cells.support;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.widgets.adapters.models.SListItemModel;
import com.fenlavo.emoba.widgets.controls.EMEditText;
import com.fenlavo.emoba.widgets.controls.EMTextView;

import java.util.Objects;

/**
 * This is the cell model class used for handling certain types of cells required for the Support Form
 * - Has a TextView which serves as a label and a multiline EditText
 */
public class TextAreaSFCM extends SListItemModel {
    /**
     * Always null for this cell type.
     */
    @Override
    public String getHash() {
        return null;
    }
    public ViewHolder viewHolder;
    private String title;
    private String placeholder;
    private String value;

    /**
     * A single watcher per model, kept in a field so the exact same instance can be removed before
     * it is added again in setupCell.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            // Do nothing
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Do nothing
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Copies the text into the model, so it outlives the recycled view and can be read
            // back.
            value = editable.toString();
        }
    };

    /**
     * Initialise cell with a label/title for the text area
     *
     * @param title
     */
    public TextAreaSFCM(String title) {
        super(R.layout.item_form_text_area);
        this.title = title;
    }

    /**
     * Initialise cell with a label/title for the text area, also prefills the text area with a string
     *
     * @param title The text area label/title
     * @param value The string to initially set the text area to
     */
    public TextAreaSFCM(String title, String value) {
        super(R.layout.item_form_text_area);
        this.value = value;
        this.title = title;
    }

    /**
     * Initialise cell with a label/title, placeholder and value string which is initially set.
     *
     * @param title
     * @param placeholder
     * @param value
     */
    public TextAreaSFCM(String title, String placeholder, String value) {
        super(R.layout.item_form_text_area);
        this.placeholder = placeholder;
        this.value = value;
        this.title = title;
    }

    @Override
    public View setupCell(final Context context, View v, ViewGroup parent,
                          Integer layoutId, Fragment fragment) {
        ViewHolder viewHolder;

        // Recycle the view if the tag is valid
        if (v == null || !(v.getTag() instanceof ViewHolder)) {
            // Inflates a new view when none is given, or when its tag is another cell type's
            // holder, because cells of different layouts can be offered for recycling.
            LayoutInflater vi = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(layoutId, parent, false);
            viewHolder = new ViewHolder(v);
            v.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) v.getTag();
        }

        // Keeps the holder of the most recently bound view in the public field.
        this.viewHolder = viewHolder;

        // Clear any click listener left on a recycled view
        v.setOnClickListener(null);

        // Set the label/title for the cell
        if (title != null && !Objects.equals(title, "")) {
            // A null or empty title hides the label. GONE also frees the space the label would
            // take.
            viewHolder.txtTitle.setText(title);
            viewHolder.txtTitle.setVisibility(View.VISIBLE);
        } else {
            viewHolder.txtTitle.setVisibility(View.GONE);
        }

        // The previous model's watcher goes first, so setting this model's text can't reach it.
        viewHolder.etaValue.removeTextChangedListener(viewHolder.watcher);
        viewHolder.watcher = textWatcher;

        // Set the value for the edit text
        if (value != null) {
            viewHolder.etaValue.setText(value);
        } else {
            // A null value empties the field, which a recycled row may have filled for another
            // model.
            viewHolder.etaValue.setText("");
        }

        // Set the placeholder value for the edit text
        if (placeholder != null) {
            viewHolder.etaValue.setHint(placeholder);
        } else {
            // A null placeholder clears the hint a recycled row may have set for another model.
            viewHolder.etaValue.setHint(null);
        }

        // Add text changed listener to update the string locally
        viewHolder.etaValue.removeTextChangedListener(textWatcher);
        // Removing first means rebinding never leaves two copies of this watcher on the field.
        viewHolder.etaValue.addTextChangedListener(textWatcher);

        return v;
    }

    class ViewHolder {
        EMTextView txtTitle;
        EMEditText etaValue;
        TextWatcher watcher;

        ViewHolder(View v) {
            txtTitle = (EMTextView) v.findViewById(R.id.txtTitle);
            etaValue = (EMEditText) v.findViewById(R.id.etaValue);
        }
    }
}
