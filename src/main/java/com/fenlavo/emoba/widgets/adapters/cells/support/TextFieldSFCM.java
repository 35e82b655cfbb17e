/*
 * Binds a titled text field to a list row and keeps the typed text in the model. setupCell reuses
 * or inflates the row, shows or hides the title, applies the edit-text options, and writes the
 * stored value and hint. It then attaches this model's watcher, which copies each edit back into
 * value for getValue to return. Rows are recycled across models, so the holder records which
 * watcher is attached, letting the next model that binds the row detach it before changing the
 * text.
 */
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

public class TextFieldSFCM extends SListItemModel {

    private String placeholder;
    private String value;
    /**
     * Holder of the row this model was last bound to; it is replaced on each setupCell call, and a
     * recycled row may by then be showing another model.
     */
    public ViewHolder viewHolder;
    /**
     * Writes every edit back into value; the other two callbacks do nothing.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {

        }


        public void afterTextChanged(Editable s) {
            value = s.toString();
        }

    };
    private String title;
    private EMEditText.EditTextOptionsBuilder editTextOptionsBuilder;

    @Override
    public String getHash() {
        return null;
    }

    public TextFieldSFCM(String title) {
        super(R.layout.item_form_text_field);
        this.title = title;
    }

    public TextFieldSFCM(String title, String value, EMEditText.EditTextOptionsBuilder editTextOptionsBuilder) {
        super(R.layout.item_form_text_field);
        this.value = value;
        this.editTextOptionsBuilder = editTextOptionsBuilder;
        this.title = title;
    }

    public TextFieldSFCM(String title, String placeholder, String value) {
        super(R.layout.item_form_text_field);
        this.placeholder = placeholder;
        this.value = value;
        this.title = title;
    }

    @Override
    public View setupCell(Context context, View v, ViewGroup parent, Integer layoutResId, Fragment parentFragment) {

        View rowView = v;
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewHolder holder;
        // Reuses the row only when its tag is this holder type; a null or differently tagged view
        // is replaced by a fresh inflation, so rows built by other models can be passed in.
        if (rowView != null && rowView.getTag() instanceof ViewHolder) {
            holder = (ViewHolder) rowView.getTag();
        } else {
            rowView =
                    inflater.inflate(layoutResId, parent, false);
            holder = new ViewHolder(rowView);
            rowView.setTag(holder);
        }
        viewHolder = holder;

        rowView.setOnClickListener(null);

        if(this.title == null || Objects.equals(this.title, ""))
        {
            holder.txtTitle.setVisibility(View.GONE);
        }
        else
        {
            holder.txtTitle.setText(this.title);
            holder.txtTitle.setVisibility(View.VISIBLE);
        }

        // The previous model's watcher goes first, so setting this model's text can't reach it.
        holder.etValue.removeTextChangedListener(holder.watcher);
        // Recorded so that the model binding this row next can detach this watcher first.
        holder.watcher = textWatcher;

        holder.etValue.setupFromBuilder(editTextOptionsBuilder);

        // A null value or placeholder clears what a recycled row showed for another model.
        if(this.value != null)
        {
            holder.etValue.setText(this.value);
        }
        else
        {
            holder.etValue.setText("");
        }

        if(this.placeholder != null)
        {
            holder.etValue.setHint(this.placeholder);
        }
        else
        {
            holder.etValue.setHint(null);
        }

        // Removing before adding keeps exactly one copy attached when the same model rebinds the
        // same row, and attaching only after setText means the watcher sees only later edits.
        holder.etValue.removeTextChangedListener(textWatcher);
        holder.etValue.addTextChangedListener(textWatcher);

        return rowView;
    }

    public String getValue() {
        return value;
    }

    public class ViewHolder {
        public EMTextView txtTitle;
        public EMEditText etValue;
        /**
         * Watcher currently attached to etValue, or null before the first bind.
         */
        TextWatcher watcher;

        ViewHolder(View v) {
            txtTitle = (EMTextView) v.findViewById(R.id.txtTitle);
            etValue = (EMEditText) v.findViewById(R.id.etValue);
        }
    }
}
