/*
 * A form text field that checks its own trimmed content and shows the outcome through the TextView
 * error popup, an optional right-hand icon and the border of its background. init reads the XML
 * attributes, derives the field type from the input type and wires key, touch, focus,
 * editor-action and text listeners that call isValid(). isValid() skips masked values, runs an
 * optional custom callback and the required check, then hands off to validate() for the
 * field-type, length, character-class and regex rules. Messages collect in
 * currentValidationErrorMessage before the error is drawn or cleared. Every text watcher is
 * tracked in a list, so clearTextChangedListeners() can remove them all, the internal validation
 * watcher included.
 */
package com.fenlavo.emoba.widgets.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.delegates.Callback;
import com.fenlavo.emoba.delegates.ValidationCallback;
import com.fenlavo.emoba.utils.EMDrawingUtils;
import com.fenlavo.emoba.utils.EMFontUtils;
import com.fenlavo.emoba.utils.EMValidation;

import java.util.ArrayList;

public class EMEditText extends AppCompatEditText {
    /**
     * When non-null, replaces each field's XML typeface attribute. It is read only in init and
     * only for fields inflated with attributes, so it must be set before those fields are created.
     */
    public static String typefaceOverride = null;
    /**
     * Replaces the built-in password rule text when set.
     */
    public static String passValOverrideMsg = null;

    private Context context;

    public boolean isRequired = false; //determines whether or not the field must have a value when validation is called
    /**
     * When true, a value containing "**" counts as a masked placeholder, and isValid() returns
     * true without running any rule.
     */
    public boolean ignoreValidationForMaskedValue = false;
    /**
     * The four character-class flags are checked independently in validate(). Setting several
     * requires the text to pass each matching EMValidation check, and each failure adds its own
     * line to the message.
     */
    public boolean isNumeric = false;
    public boolean isAlphaNumeric = false;
    public boolean isAlphabetic = false;
    public boolean isAlphabeticWithSpaces = false;

    /**
     * Null means no bound, and init maps an XML value of 0 to null, so a limit of 0 cannot come
     * from XML. Limits are compared against the trimmed length from val().
     */
    private Integer minLength = null;
    private Integer maxLength = null;
    /**
     * Picks the type-specific rule in validate(), where only Email and Password have one. init
     * derives only Text, MultiLine, Phone or Email; Password and Custom come only from
     * setFieldType().
     */
    private FieldType fieldType = FieldType.Text;
    /**
     * Prefixes most error messages, e.g. "This field is required.".
     */
    private String friendlyFieldName = "This field";
    /**
     * When false, isValid() still computes the result and the message, but clears the error
     * display instead of drawing it.
     */
    private boolean showValidationError = true;
    private String customValidationErrorMessage = null;
    /**
     * Reset to empty at the start of each isValid() call. Lines are joined with "\n" and read by
     * drawValidationError() and getCurrentValidationErrorMessage().
     */
    private String currentValidationErrorMessage = null;
    /**
     * Chooses how setBorderColor() recolours the fieldBorder layer of the background: as a stroke,
     * or as a layer colour. With neither flag set, border colours are ignored.
     */
    private boolean usingCustomBackgroundWithStrokeBorder = false;
    private boolean usingBorderErrorIndication = false;
    /**
     * Placed with setCompoundDrawables(), which uses the drawable's own bounds, so callers must
     * set bounds on these icons or they draw at zero size.
     */
    private Drawable icon_error = null;
    private Drawable icon_valid = null;
    private boolean validateOnTextChange = false;
    private String customValidationCallbackErrorMessage = "";
    /**
     * An empty string turns the regex rule off. validate() calls equals on this value, so it must
     * not be null.
     */
    private String customValidationRegex = "";
    private String customValidationRegexErrorMessage = "";
    /**
     * When false, a custom validation callback replaces validate()'s default rules. When true,
     * those rules also run, but only if the callback and the required check both passed.
     */
    private boolean synergizeCustomValidation = false;

    //custom events
    private Callback onFocusChangedCallback;
    /**
     * Called with null each time Back reaches onKeyPreIme.
     */
    private Callback keyboardDismissalAction;

    private ValidationCallback customValidationCallback;

    /**
     * Every constructor ends in init. A field built without attributes gets no typeface and no XML
     * rules, but its field type and listeners are still set up.
     */
    public EMEditText(Context context) {
        super(context);
        init(this, context, null, 0);
    }

    public EMEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(this, context, attrs, 0);
    }

    public EMEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(this, context, attrs, defStyle);
    }

    //all instancing initialization is handled here
    protected void init(final TextView view, Context context, AttributeSet attrs, int defStyle) {
        this.context = context;

        // XML attributes apply only when the field is inflated from a layout; fields created in
        // code keep the field defaults.
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(
                    attrs,
                    R.styleable.EMEditText,
                    defStyle,
                    0
            );

            //load custom typeface attributes if any
            String typefaceAttr = attributes.getString(R.styleable.EMEditText_typeface);
            isRequired = attributes.getBoolean(R.styleable.EMEditText_isRequired, false);
            isAlphaNumeric = attributes.getBoolean(R.styleable.EMEditText_isAlphaNumeric, false);
            isNumeric = attributes.getBoolean(R.styleable.EMEditText_isNumeric, false);
            isAlphabetic = attributes.getBoolean(R.styleable.EMEditText_isAlphabetic, false);
            isAlphabeticWithSpaces = attributes.getBoolean(R.styleable.EMEditText_isAlphabeticWithSpaces, false);
            String fieldNameAttr = attributes.getString(R.styleable.EMEditText_friendlyFieldName);
            if (fieldNameAttr != null) {
                friendlyFieldName = fieldNameAttr;
            }
            validateOnTextChange = attributes.getBoolean(R.styleable.EMEditText_validateOnTextChange, false);

            // getInteger returns 0 when the attribute is absent, and 0 becomes null, so an unset
            // limit means no limit.
            minLength = attributes.getInteger(R.styleable.EMEditText_minLength, 0);
            if (minLength == 0) {
                minLength = null;
            }

            maxLength = attributes.getInteger(R.styleable.EMEditText_maxLength, 0);
            if (maxLength == 0) {
                maxLength = null;
            }

            //recycle the attributes
            attributes.recycle();

            //transform the default style
            int style = attrs.getAttributeIntValue(EMFontUtils.ANDROID_SCHEMA, "textStyle", 0); //fetch default non-custom style
            // The android:textStyle value (bold, italic) is read from the android namespace and
            // passed on so the custom typeface keeps it. The static override wins over the
            // attribute.
            EMFontUtils.setTypeface(view, (EMEditText.typefaceOverride != null) ? EMEditText.typefaceOverride : typefaceAttr, style);
        }

        // Matches whole input-type values only. TYPE_CLASS_TEXT | TYPE_TEXT_FLAG_MULTI_LINE alone
        // gives MultiLine, but adding TYPE_TEXT_FLAG_CAP_SENTENCES drops it to Text, as does any
        // password variation. The type is read once here; a later setInputType() does not update
        // fieldType.
        switch (this.getInputType()) {
            case InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE: {
                this.fieldType = FieldType.MultiLine;
                break;
            }
            case InputType.TYPE_CLASS_PHONE: {
                this.fieldType = FieldType.Phone;
                break;
            }
            case InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT: {
                this.fieldType = FieldType.Email;
                break;
            }
            default: {
                this.fieldType = FieldType.Text;
                break;
            }
        }

        this.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Enter in a non-multiline field clears focus, which runs the focus listener's
                // validation, and the event is consumed. Both the down and the up event of one
                // press arrive here.
                if (fieldType != FieldType.MultiLine) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER: {
                            view.clearFocus();

                            return true;
                        }
                    }
                }

                return false;
            }
        });

        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit when validateOnTextChange is set. A failure with a
                // non-empty message is drawn here even when showValidationError is false, because
                // this calls drawValidationError() directly.
                if (isValidateOnTextChange()) {
                    if (!isValid()) {
                        if (currentValidationErrorMessage != null && !currentValidationErrorMessage.isEmpty()) {
                            drawValidationError();
                        }
                    } else {
                        clearValidationError();
                    }
                }
            }
        });

        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                EMEditText vEdt = (EMEditText) v;

                // Validates on each touch event, moves included. Returning false leaves cursor
                // placement and focus handling to the default touch path.
                vEdt.isValid();

                return false;
            }
        });

        this.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Validates when the field loses focus. The callback then receives the new focus
                // state in both directions.
                if (!hasFocus) {
                    EMEditText vEdt = (EMEditText) v;
                    vEdt.isValid();
                }

                if (onFocusChangedCallback != null) {
                    onFocusChangedCallback.callback(hasFocus);
                }
            }
        });

        this.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Done hides the soft keyboard and drops focus, which triggers the blur
                // validation. Returning false still lets TextView apply its own handling of the
                // action.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindowToken(), 0);
                    clearFocus();
                }

                return false;
            }
        });
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Back first goes through this view's own key dispatch, where the key listener ignores it
        // because it only handles Enter, and is then reported to keyboardDismissalAction.
        // Returning false lets the input method still receive it.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            dispatchKeyEvent(event);
            if( keyboardDismissalAction != null ) {
                keyboardDismissalAction.callback(null);
            }
            handled = false;
        } else {
            handled = super.onKeyPreIme(keyCode, event);
        }
        return handled;
    }

    /**
     * Mirrors every watcher registered through this class, including the validation watcher from
     * init, so clearTextChangedListeners() can remove them all.
     */
    private ArrayList<TextWatcher> mListeners = null;

    // Add a new listener and keep track of it
    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        if (mListeners == null) {
            mListeners = new ArrayList<TextWatcher>();
        }

        // Duplicates are kept: adding the same watcher twice tracks it twice, and one
        // removeTextChangedListener call drops only its first entry.
        mListeners.add(watcher);
        super.addTextChangedListener(watcher);
    }

    // Remove a listener and stop tracking it
    @Override
    public void removeTextChangedListener(TextWatcher watcher) {
        if (mListeners != null) {
            int i = mListeners.indexOf(watcher);

            if (i >= 0) {
                mListeners.remove(i);
            }
        }

        super.removeTextChangedListener(watcher);
    }

    /**
     * Removes every tracked watcher, including the one init installed, so validation on text
     * change stops for this field afterwards. Watchers added later are tracked in a new list.
     */
    public void clearTextChangedListeners() {
        if (mListeners != null) {
            for (TextWatcher watcher : mListeners) {
                super.removeTextChangedListener(watcher);
            }

            mListeners.clear();
            mListeners = null;
        }
    }

    /**
     * Applies only the builder values that were set, except validateOnTextChange, which is always
     * copied and so is switched off when the builder left it false. fieldType must be set
     * explicitly, because setInputType() does not re-derive it. The watcher is removed before it
     * is added, so applying the same builder again does not register it twice.
     */
    public void setupFromBuilder(EditTextOptionsBuilder editTextOptionsBuilder) {
        EditTextOptionsBuilder b = editTextOptionsBuilder;
        if (b == null) {
            return;
        }
        if (b.fieldName != null) setFriendlyFieldName(b.fieldName);
        if (b.inputFilters != null) setFilters(b.inputFilters);
        if (b.inputType != null) setInputType(b.inputType);
        if (b.fieldType != null) setFieldType(b.fieldType);
        setValidateOnTextChange(b.validateOnTextChange);
        if (b.validIcon != null) setValidIcon(b.validIcon);
        if (b.errorIcon != null) setErrorIcon(b.errorIcon);
        if (b.textWatcher != null) {
            removeTextChangedListener(b.textWatcher);
            addTextChangedListener(b.textWatcher);
        }
    }

    /**
     * Only Email and Password select a rule in validate(); the other types get only the shared
     * rules. MultiLine also stops Enter from dropping focus.
     */
    public enum FieldType {
        Text,
        Email,
        Password,
        Phone,
        Custom,
        MultiLine
    }

    /**
     * Takes effect from the next validation; nothing is re-validated here.
     */
    public void setFieldType(FieldType fieldType) {
        this.fieldType = fieldType;
    }

    @Override
    public void setBackgroundColor(int color) {
        // The filter multiplies each colour channel by black (zero) and then adds the given
        // colour, so every pixel takes that RGB whatever its shade: a 0x808080 pixel with color
        // 0x00FF00 becomes 0x00FF00. mutate() keeps the filter off other views that share the
        // drawable state. Without a background, nothing happens.
        if (this.getBackground() != null) {
            Drawable background = this.getBackground();
            ColorFilter filter = new LightingColorFilter(Color.BLACK, color);

            background.mutate().setColorFilter(filter);
            this.setBackground(background);
        }
    }

    /**
     * Does nothing unless one of the two border modes is on, and targets the background layer with
     * id fieldBorder.
     */
    public void setBorderColor(int color) {
        if(usingCustomBackgroundWithStrokeBorder) {
            EMDrawingUtils.setDrawableLayerStroke(this.getBackground(), R.id.fieldBorder, 1, color);
        } else if(usingBorderErrorIndication) {
            EMDrawingUtils.setDrawableLayerColor(this.getBackground(), R.id.fieldBorder, color);
        }
    }

    //------------------------------------------------------------------------------------
    //  Validation
    //------------------------------------------------------------------------------------
    public void setTypeface(String typeface) {
        EMFontUtils.setTypeface(this, typeface);
    }

    /**
     * Returns the field's validity and updates the display to match. The order matters: the
     * callback sets the base message, the required check appends to it, and validate() runs only
     * if both passed and no unsynergized callback is set. Example: a required, empty field whose
     * callback fails with "Bad" returns false with "Bad\nThis field is required.".
     */
    public boolean isValid() {
        // Clears any earlier error first, so a skipped masked value ends up showing no error.
        dismissValidationError();

        boolean valid = true;

        boolean usedCustomValidation = false;
        currentValidationErrorMessage = "";

        // A value with two bullet characters is always skipped; a value with "**" is skipped only
        // when ignoreValidationForMaskedValue is set. A skipped value returns true with an empty
        // message and no rule run.
        if (!(ignoreValidationForMaskedValue && val().contains("**")) && !val().contains("\u2022\u2022")) { //prevent seemingly placeholder code from getting validated...leave bullets as fail safe.
            if (customValidationCallback != null) {
                valid = customValidationCallback.callback(val());
                currentValidationErrorMessage = valid ? "" : customValidationCallbackErrorMessage;
                if (!synergizeCustomValidation) {
                    usedCustomValidation = true;
                }
            }

            // An empty required field fails here and never reaches validate(), so the required
            // line is its only default message.
            if (isRequired && !EMValidation.getInstance().fieldHasValue(this)) {
                currentValidationErrorMessage = ((currentValidationErrorMessage.length() > 0) ? currentValidationErrorMessage + "\n" : "") + this.friendlyFieldName + " is required.";
                valid = false;
            }

            // validate() resets the message, which loses nothing because it runs only while the
            // message is still empty, i.e. after both earlier steps passed.
            if (!usedCustomValidation && valid) { //perform other default validations in addition to an optional custom validation
                valid = this.validate();
            }

            if (!valid && this.showValidationError) {
                this.drawValidationError();
            } else {
                this.clearValidationError();
            }
            return valid;
        } else {
            return true;
        }
    }

    /**
     * Also runs at the start of each isValid(). With no valid icon, the compound drawables are not
     * touched; the border returns to the dark border colour.
     */
    public void clearValidationError() {
        this.setError(null);
        if (icon_valid != null) {
            this.setCompoundDrawables(null, null, icon_valid, null);
        }

        setBorderColor(getResources().getColor(R.color.edit_text_dk_border));
    }

    /**
     * Shows only the error icon, with no popup message.
     */
    public void displayValidationErrorIcon() {
        this.setError(null);
        if (icon_error != null) {
            // Once an error popup has shown, TextView puts the right icon it had before the popup
            // back over any later one; clearing every drawable first makes it forget that icon,
            // which it only does while the drawable padding is 0, so the padding is put back after.
            int drawablePadding = this.getCompoundDrawablePadding();
            this.setCompoundDrawablePadding(0);
            this.setCompoundDrawables(null, null, null, null);
            this.setCompoundDrawablePadding(drawablePadding);
            this.setCompoundDrawables(null, null, icon_error, null);
        }
    }

    /**
     * Shows the message from the last isValid() or setValidationMessage(). The icon form of
     * setError needs the icon's bounds already set, and the border turns red only in one of the
     * border modes.
     */
    private void drawValidationError() {
        if (icon_error != null) {
            this.setError(currentValidationErrorMessage, icon_error);
        } else {
            this.setError(currentValidationErrorMessage);
        }
        setBorderColor(Color.RED);
    }

    /**
     * Runs the type, length, character-class and regex rules on the trimmed text. The type and
     * length steps assign a fresh message, which is safe because at most one of them can fail and
     * the message is empty before them. The later checks append with "\n", so several failures all
     * show. Example: name "Code", minLength 4, text "ab" gives "Code must be at least 4
     * characters.".
     */
    private boolean validate() {
        boolean valid = true;
        // The length is that of the trimmed value, so "  ab  " counts as 2.
        int textLength = this.val().length();
        this.currentValidationErrorMessage = "";

        String text = this.val();
        String passValMsg;

        // An empty optional field skips every rule, the field-type check included.
        if (!isRequired && textLength <= 0) {
            Log.d("FormField Validate", "Not required and No text to validate");
        } else {
            switch (this.fieldType) {
                case Email: {
                    if (!EMValidation.getInstance().fieldHasValidEmail(this)) {
                        currentValidationErrorMessage = ((currentValidationErrorMessage.length() > 0) ? "\n" : "") + "Email address is not valid.";
                        valid = false;
                    }

                    break;
                }

                case Password: {
                    if (!EMValidation.getInstance().fieldHasValidPassword(this)) {
                        // The default text starts with a space because it is appended straight
                        // after friendlyFieldName, so an override must start with one too.
                        passValMsg = (passValOverrideMsg != null) ? passValOverrideMsg : " must be at least 7 characters long and include at least 1 of each of the following: upper case, number, special character";
                        currentValidationErrorMessage = ((currentValidationErrorMessage.length() > 0) ? "\n" : "") + this.friendlyFieldName + passValMsg;
                        valid = false;
                    }

                    break;
                }
            }

            // Lengths are checked only when the type rule passed, so an invalid email never also
            // gets a length message.
            if (valid && (minLength != null || maxLength != null)) {
                if (minLength != null && textLength < minLength && maxLength != null && textLength > maxLength) {
                    valid = false;
                    currentValidationErrorMessage = ((currentValidationErrorMessage.length() > 0) ? "\n" : "") + this.friendlyFieldName + " must be between " + this.minLength + " and " + this.maxLength + " characters.";
                } else if (minLength != null && textLength < minLength) {
                    valid = false;
                    currentValidationErrorMessage = ((currentValidationErrorMessage.length() > 0) ? "\n" : "") + this.friendlyFieldName + " must be at least " + this.minLength + " characters.";
                } else if (maxLength != null && textLength > maxLength) {
                    valid = false;
                    currentValidationErrorMessage = ((currentValidationErrorMessage.length() > 0) ? "\n" : "") + this.friendlyFieldName + " must be at most " + this.maxLength + " characters.";
                }
            }

            // This and the checks below run whatever failed before, each appending its own line.
            if (isAlphabetic && !EMValidation.getInstance().isAlphabetic(text)) {
                valid = false;
                String msg = ((currentValidationErrorMessage.length() > 0) ? "\n" : "") + this.friendlyFieldName + " must only contain letters.";
                if (currentValidationErrorMessage.length() > 0) {
                    msg = currentValidationErrorMessage + msg;
                }

                currentValidationErrorMessage = msg;
            }

            if (isAlphabeticWithSpaces && !EMValidation.getInstance().isAlphabeticWithSaces(text)) {
                valid = false;
                String msg = ((currentValidationErrorMessage.length() > 0) ? "\n" : "") + this.friendlyFieldName + " must only contain letters and spaces.";
                if (currentValidationErrorMessage.length() > 0) {
                    msg = currentValidationErrorMessage + msg;
                }

                currentValidationErrorMessage = msg;
            }

            if (isAlphaNumeric && !EMValidation.getInstance().isAlphaNumeric(text)) {
                valid = false;
                String msg = ((currentValidationErrorMessage.length() > 0) ? "\n" : "") + this.friendlyFieldName + " must only contain letters and numbers.";
                if (currentValidationErrorMessage.length() > 0) {
                    msg = currentValidationErrorMessage + msg;
                }

                currentValidationErrorMessage = msg;
            }

            if (isNumeric && !EMValidation.getInstance().isNumeric(text)) {
                valid = false;
                String msg = ((currentValidationErrorMessage.length() > 0) ? "\n" : "") + this.friendlyFieldName + " must only contain numbers.";
                if (currentValidationErrorMessage.length() > 0) {
                    msg = currentValidationErrorMessage + msg;
                }

                currentValidationErrorMessage = msg;
            }

            // String.matches requires the regex to match the whole trimmed text, not just part of
            // it. The message is the field name, a space, then the configured text.
            if (!customValidationRegex.equals("") && !text.matches(customValidationRegex)) {
                valid = false;

                String msg = ((currentValidationErrorMessage.length() > 0) ? "\n" : "") + this.friendlyFieldName + " " + customValidationRegexErrorMessage;
                if (currentValidationErrorMessage.length() > 0) {
                    msg = currentValidationErrorMessage + msg;
                }

                currentValidationErrorMessage = msg;
            }
        }

        return valid;
    }

    /**
     * Every rule and every valAs* parser uses this trimmed text rather than the raw content.
     */
    public String val() {
        return this.getText().toString().trim();
    }

    /**
     * Empty or non-numeric text throws NumberFormatException, so call this only after a numeric
     * check has passed; valAsDouble and valAsFloat behave the same.
     */
    public Integer valAsInt() {
        return Integer.parseInt(this.val());
    }

    public Double valAsDouble() {
        return Double.parseDouble(this.val());
    }

    public Float valAsFloat() {
        return Float.parseFloat(this.val());
    }

    /**
     * Shows any message without running a rule; the next isValid() replaces or clears it.
     */
    public void setValidationMessage(String message) {
        currentValidationErrorMessage = message;
        drawValidationError();
    }

    public void dismissValidationError() {
        clearValidationError();
    }

    public Drawable getErrorIcon() {
        return icon_error;
    }

    public void setErrorIcon(Drawable icon_error) {
        this.icon_error = icon_error;
    }

    public Drawable getValidIcon() {
        return icon_valid;
    }

    public void setValidIcon(Drawable icon_valid) {
        this.icon_valid = icon_valid;
    }

    public boolean isValidateOnTextChange() {
        return validateOnTextChange;
    }

    public void setValidateOnTextChange(boolean validateOnTextChange) {
        this.validateOnTextChange = validateOnTextChange;
    }

    public void setFriendlyFieldName(String fieldName) {
        this.friendlyFieldName = fieldName;
    }

    public String getFriendlyFieldName() {
        return this.friendlyFieldName;
    }

    public String getCurrentValidationErrorMessage() {
        return this.currentValidationErrorMessage;
    }

    public void setUsingCustomBackgroundWithStrokeBorder(boolean usingCustomBackgroundWithStrokeBorder) {
        this.usingCustomBackgroundWithStrokeBorder = usingCustomBackgroundWithStrokeBorder;
    }

    /**
     * Sets the callback's failure message and whether the default rules also run. A null callback
     * turns custom validation off.
     */
    public void setCustomValidationCallback(ValidationCallback customValidationCallback, String errorMessage, boolean synergize) {
        this.customValidationCallback = customValidationCallback;
        this.customValidationCallbackErrorMessage = errorMessage;
        this.synergizeCustomValidation = synergize;
    }

    public void setCustomValidationCallbackErrorMessage(String errorMessage) {
        this.customValidationCallbackErrorMessage = errorMessage;
    }

    public void setCustomValidationRegex(String regex, String errorMessage) {
        this.customValidationRegex = regex;
        this.customValidationRegexErrorMessage = errorMessage;
    }

    /**
     * The callback receives the new focus state, after any blur validation has run.
     */
    public void setOnFocusChangeCallback(Callback changeCallback) {
        this.onFocusChangedCallback = changeCallback;
    }

    public void setKeyboardDismissalAction(Callback keyboardDismissalAction) {
        this.keyboardDismissalAction = keyboardDismissalAction;
    }

    /**
     * A non-static inner class, so it is created from an existing field, as in field.new
     * EditTextOptionsBuilder(). Unset values stay null and setupFromBuilder() ignores them, apart
     * from validateOnTextChange.
     */
    public class EditTextOptionsBuilder {
        private String fieldName;
        private InputFilter[] inputFilters;
        private Integer inputType;
        private boolean validateOnTextChange = false;
        private FieldType fieldType;
        private Drawable validIcon;
        private Drawable errorIcon;


        private TextWatcher textWatcher;

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }

        public void setInputFilters(InputFilter[] inputFilters) {
            this.inputFilters = inputFilters;
        }

        public void setInputType(Integer inputType) {
            this.inputType = inputType;
        }

        public void setFieldType(FieldType fieldType) {
            this.fieldType = fieldType;
        }

        public void setValidateOnTextChange(boolean validateOnTextChange) {
            this.validateOnTextChange = validateOnTextChange;
        }

        public void setValidIcon(Drawable validIcon) {
            this.validIcon = validIcon;
        }

        public void setErrorIcon(Drawable errorIcon) {
            this.errorIcon = errorIcon;
        }

        public void setTextWatcher(TextWatcher textWatcher) {
            this.textWatcher = textWatcher;
        }
    }
}
