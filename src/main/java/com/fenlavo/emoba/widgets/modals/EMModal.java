/*
 * Builds and shows modal dialogs. The main one is a configurable rounded modal whose body, buttons
 * and OK payload depend on a ModalType; beside it are plain Dialog and AlertDialog helpers for
 * messages, alerts, dates, call confirmation, multi-select lists and state/province pickers. The
 * static show*Modal wrappers all route through the one shared RoundedModal in modal. Its showModal
 * dismisses that instance's previous dialog, builds a themed Dialog from modal_view, styles the
 * title and buttons, inflates a type-specific layout, rounds the corners and sizes the window.
 * Button taps hand a type-dependent value to the caller's Callback and then dismiss. showModal and
 * the multi-select adapter cast the Context to Activity, so their callers must pass an Activity.
 */
package com.fenlavo.emoba.widgets.modals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AlertDialog;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.delegates.Callback;
import com.fenlavo.emoba.delegates.MultiSelectCallback;
import com.fenlavo.emoba.models.CheckableItem;
import com.fenlavo.emoba.utils.EMDrawingUtils;
import com.fenlavo.emoba.utils.EMIntentUtils;
import com.fenlavo.emoba.widgets.hourminutepicker.HourMinute;
import com.fenlavo.emoba.widgets.hourminutepicker.HourMinutePicker;
import com.fenlavo.emoba.widgets.modals.enums.EMDialogAnimType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * All members are static. State shared across calls lives in the static fields below and in the
 * shared modal instance.
 */
public class EMModal
{
    /**
     * Entries of the most recent showStatePicker call. Its click handler reads this array when the
     * tap happens, so positions line up with the resource array that the same call gave to
     * setSingleChoiceItems.
     */
    private static String[] statesPickerData;
    private static boolean selectAll = true;
    /**
     * Label of the extra first row that showMultiSelectPicker can add. The adapter recognises that
     * row only by comparing labels with this text, so any caller item carrying the same label is
     * handled as the Select All row.
     */
    private static final String SELECT_ALL = "Select All";
    private static int multiSelectDataLength = 0;

    /**
     * Read on each showModal to show or hide the top border and the separator between the two
     * buttons. Single-button types hide the separator again after this.
     */
    private static boolean showBtnBorders = false;

    /**
     * Chooses which string-array resource showStatePicker lists.
     */
    public enum StatePickerType
    {
        States,
        CanadianProvinces,
        USTerritories,
        StatesAndProvincesAndTerritories,
        StatesAndProvinces
    }

    /**
     * Selects the body layout, button set and OK payload in RoundedModal.showModal. Error and
     * Warning are handled identically there, and the three hour/minute types differ only in which
     * wheels stay visible.
     */
    public enum ModalType
    {
        Error,
        Message,
        DatePicker,
        Call,
        CustomView,
        DateTimePicker,
        TimePicker,
        HourMinutePicker,
        MinutePicker,
        HourPicker,
        SingleSelect,
        Warning
    }

    /**
     * Which bottom corners a button's background covers: Both for a lone button, Left for Cancel,
     * Right for OK.
     */
    public enum Corner
    {
        Both,
        Right,
        Left
    }

    /**
     * Shared instance behind every static show*Modal wrapper. setModalAttributes swaps in a new
     * instance, so its styles apply to later calls and the new instance starts with no dialog.
     */
    public static RoundedModal modal = new RoundedModal();

    /**
     * Holds styling settings and the views of the dialog it built last. Each showModal call
     * rebuilds d and the views it looks up, and the button listeners read d when tapped.
     */
    public static class RoundedModal
    {
        public EMDialogAnimType modalAnimType = EMDialogAnimType.Glide;
        /**
         * Overwritten at each showModal from modalAnimType for the four types the switch names, so
         * a value set directly does not survive a call with one of those types.
         */
        public int dialogThemeResId = R.style.GlideDialogTheme;

        /**
         * The four color fields are color resource ids, not color values. showModal resolves them
         * through getResources().getColor.
         */
        public int leftBtnColor = R.color.secondary_button_color;
        public int rightBtnColor = R.color.primary_button_color;
        public int titleTextColor = R.color.white;
        public int titleBgColor = R.color.primary_button_color;
        /**
         * Corner radius in dp; setCornerRadius converts it to pixels.
         */
        public int borderRadius = 15;

        private Dialog d;
        private LinearLayout modalView;
        private LinearLayout containerView;
        private TextView okBtn;
        private TextView cancelBtn;
        private TextView titleTextView;
        private TextView msgTextView;
        private LinearLayout btnContainer;
        private View btnBorderTop;
        private View btnBorderSeparator;

        public RoundedModal()
        {
        }

        /**
         * Any argument of -1 selects the default, while 0 is kept as given. For example, passing
         * Bounce, -1, -1, a right color, -1, -1 gives a 15 dp radius and default colors everywhere
         * but the right button.
         */
        public RoundedModal(EMDialogAnimType animType, int borderRadius,
                            int leftBtnColor, int rightBtnColor, int titleTextColor, int titleBgColor)
        {
            modalAnimType = animType;
            this.borderRadius = borderRadius == -1 ? 15 : borderRadius;
            this.leftBtnColor = leftBtnColor == -1 ? R.color.secondary_button_color : leftBtnColor;
            this.rightBtnColor = rightBtnColor == -1 ? R.color.primary_button_color : rightBtnColor;
            this.titleTextColor = titleTextColor == -1 ? R.color.white : titleTextColor;
            this.titleBgColor = titleBgColor == -1 ? R.color.primary_button_color :titleBgColor;
        }

        /**
         * Keeps the Glide animation and, through the -1 radius, the 15 dp default.
         */
        public RoundedModal(int leftBtnColor, int rightBtnColor, int titleTextColor, int titleBgColor)
        {
            this(EMDialogAnimType.Glide, -1, leftBtnColor, rightBtnColor, titleTextColor, titleBgColor);
        }

        /**
         * Builds a fresh Dialog on every call and returns this, so the caller can reach the dialog
         * through getDialog. presetDate must be a Date for DatePicker and TimePicker and an
         * HourMinute for the hour/minute types. msg must not be null for the hour/minute types and
         * cancelBtnText not null for CustomView, because equals is called on them. selectOptions
         * and initialSelectedPosition matter only for SingleSelect, and customLayoutResId only for
         * CustomView.
         */
        public RoundedModal showModal(final Context context, final ModalType modalType, String title, String msg,
                                      String okBtnText, String cancelBtnText, int customLayoutResId, Object presetDate,
                                      List<String> selectOptions, int initialSelectedPosition,
                                      final Callback okCallback, final Callback cancelCallback, boolean showRightAway)
        {
            // Must run before d is reassigned below: it reads the dialog held by the shared modal,
            // which for that instance is the dialog of its previous call.
            handleOverlappedDialogs();

            // Maps the animation choice to a dialog theme. Any other value keeps the theme id left
            // from before.
            switch (modalAnimType)
            {
                case Glide:
                    dialogThemeResId = R.style.GlideDialogTheme;
                    break;
                case Grow:
                    dialogThemeResId = R.style.GrowDialogTheme;
                    break;
                case GlideAndGrow:
                    dialogThemeResId = R.style.GlideAndGrowDialogTheme;
                    break;
                case Bounce:
                    dialogThemeResId = R.style.BounceDialogTheme;
                    break;
            }

            d = new Dialog(context, dialogThemeResId);
            // Requested before setContentView, because Android needs window features set before
            // content is added.
            d.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Outside taps do not close the modal. The back key can still cancel it, and then
            // neither callback runs.
            d.setCanceledOnTouchOutside(false);

            d.setContentView(R.layout.modal_view);
            // The window background and the decor view are both made transparent, so only the
            // rounded shapes of modal_view show and no default frame appears behind the corners.
            d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            d.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);

            // Every view is looked up by id in modal_view, so that layout must supply each id used
            // here.
            modalView = (LinearLayout) d.findViewById(R.id.modalView);
            containerView = (LinearLayout) d.findViewById(R.id.containerView);

            btnContainer = (LinearLayout) d.findViewById(R.id.btnContainer);

            titleTextView = (TextView) d.findViewById(R.id.titleTextView);

            btnBorderTop = d.findViewById(R.id.btnBorderTop);
            btnBorderSeparator = d.findViewById(R.id.btnBorderSeparator);

            titleTextView.setText(title);
            // The title's background must be a layered drawable with an item of id
            // R.id.background; only that layer gets titleBgColor.
            titleTextView.setTextColor(context.getResources().getColor(titleTextColor));
            EMDrawingUtils.setDrawableLayerColor(titleTextView.getBackground(), R.id.background,
                    context.getResources().getColor(titleBgColor));

            okBtn = (TextView) d.findViewById(R.id.okBtn);
            okBtn.setText(okBtnText);

            okBtn.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The OK callback gets a value that depends on the type. DatePicker,
                    // DateTimePicker, TimePicker and the three hour/minute types get their picker
                    // view, and the caller reads the value from it. SingleSelect gets the checked
                    // position as an Integer. CustomView gets the Dialog itself. All other types
                    // get null. The dialog is dismissed after the callback, or right away if there
                    // is none.
                    if (okCallback != null)
                    {
                        Object data = null;
                        switch (modalType)
                        {
                            case DatePicker:
                            case DateTimePicker:
                                data = d.findViewById(R.id.datePicker);
                                break;
                            case HourPicker:
                            case MinutePicker:
                            case HourMinutePicker:
                                data = d.findViewById(R.id.hourMinutePicker);
                                break;
                            case TimePicker:
                                data = d.findViewById(R.id.timePicker);
                                break;
                            case SingleSelect:
                                ListView lv = (ListView) d.findViewById(R.id.listView);
                                // Holds ListView.INVALID_POSITION (-1), boxed to Integer, when no
                                // row is checked.
                                data = lv.getCheckedItemPosition();
                                break;
                            case CustomView:
                                data = d;
                                break;
                        }
                        okCallback.callback(data);
                    }
                    // Dismiss comes after the callback, so the callback can still read the picker
                    // or custom views from d. d is read from the field at tap time, so it is this
                    // instance's most recent dialog.
                    d.dismiss();
                }
            });

            cancelBtn = (TextView) d.findViewById(R.id.cancelBtn);
            cancelBtn.setText(cancelBtnText);

            cancelBtn.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (cancelCallback != null)
                    {
                        // Cancel passes null and then dismisses, whatever the type.
                        cancelCallback.callback(null);
                    }

                    d.dismiss();
                }
            });

            btnBorderTop.setVisibility(showBtnBorders ? View.VISIBLE : View.GONE);
            btnBorderSeparator.setVisibility(showBtnBorders ? View.VISIBLE : View.GONE);

            // Each case styles the buttons before setCornerRadius runs below, because that method
            // adjusts the backgrounds that setCorners installs here.
            switch (modalType)
            {
                case Error:
                    // Error shows a single OK button: Cancel and the separator are hidden, and OK
                    // takes both bottom corners.
                    setCorners(okBtn, Corner.Both, context.getResources().getColor(rightBtnColor));

                    cancelBtn.setVisibility(View.GONE);
                    btnBorderSeparator.setVisibility(View.GONE);

                    ((Activity) context).getLayoutInflater().inflate(R.layout.modal_error, containerView);

                    // Looked up on d after the line above has inflated modal_error into
                    // containerView, which is where this message view comes from.
                    msgTextView = (TextView) d.findViewById(R.id.msgTextView);
                    msgTextView.setText(msg);
                    break;

                // Same handling as Error, including the modal_error layout.
                case Warning:
                    setCorners(okBtn, Corner.Both, context.getResources().getColor(rightBtnColor));

                    cancelBtn.setVisibility(View.GONE);
                    btnBorderSeparator.setVisibility(View.GONE);

                    ((Activity) context).getLayoutInflater().inflate(R.layout.modal_error, containerView);

                    msgTextView = (TextView) d.findViewById(R.id.msgTextView);
                    msgTextView.setText(msg);
                    break;

                // Message keeps both buttons: Cancel on the bottom-left in leftBtnColor, and OK on
                // the bottom-right in rightBtnColor.
                case Message:
                    setCorners(cancelBtn, Corner.Left, context.getResources().getColor(leftBtnColor));
                    setCorners(okBtn, Corner.Right, context.getResources().getColor(rightBtnColor));

                    ((Activity) context).getLayoutInflater().inflate(R.layout.modal_message, containerView);

                    msgTextView = (TextView) d.findViewById(R.id.msgTextView);
                    msgTextView.setText(msg);
                    break;

                // This inflates the date picker layout without presetting it.
                case DateTimePicker:
                    setCorners(okBtn, Corner.Both, context.getResources().getColor(rightBtnColor));

                    cancelBtn.setVisibility(View.GONE);
                    btnBorderSeparator.setVisibility(View.GONE);

                    ((Activity) context).getLayoutInflater().inflate(R.layout.modal_date_picker, containerView);
                    break;

                case DatePicker:
                    setCorners(okBtn, Corner.Both, context.getResources().getColor(rightBtnColor));

                    cancelBtn.setVisibility(View.GONE);
                    btnBorderSeparator.setVisibility(View.GONE);

                    ((Activity) context).getLayoutInflater().inflate(R.layout.modal_date_picker, containerView);

                    DatePicker dp = (DatePicker) d.findViewById(R.id.datePicker);

                    // Starts at the current date. A non-null presetDate must be a java.util.Date,
                    // or the cast below fails.
                    Calendar dateCalendar = Calendar.getInstance();

                    if (presetDate != null)
                    {
                        dateCalendar.setTime((Date) presetDate);
                    }

                    // Calendar and DatePicker both count months from 0, so the month passes
                    // through unchanged. The null listener means no change callbacks.
                    dp.init(dateCalendar.get(Calendar.YEAR), dateCalendar.get(Calendar.MONTH), dateCalendar.get(Calendar.DAY_OF_MONTH), null);
                    break;

                case TimePicker:
                    setCorners(okBtn, Corner.Both, context.getResources().getColor(rightBtnColor));

                    cancelBtn.setVisibility(View.GONE);
                    btnBorderSeparator.setVisibility(View.GONE);

                    ((Activity) context).getLayoutInflater().inflate(R.layout.modal_time_picker, containerView);

                    TimePicker tp = (TimePicker) d.findViewById(R.id.timePicker);

                    Calendar timeCalendar = Calendar.getInstance();

                    if (presetDate != null)
                    {
                        timeCalendar.setTime((Date) presetDate);
                    }

                    // Uses the 24-hour field, so a preset of 14:30 shows hour 14 and minute 30.
                    tp.setCurrentHour(timeCalendar.get(Calendar.HOUR_OF_DAY));
                    tp.setCurrentMinute(timeCalendar.get(Calendar.MINUTE));
                    break;

                case HourMinutePicker:
                    // The hour/minute types color OK with the fixed primary_button_color resource,
                    // not rightBtnColor.
                    setCorners(okBtn, Corner.Both, context.getResources().getColor(R.color.primary_button_color));

                    cancelBtn.setVisibility(View.GONE);
                    btnBorderSeparator.setVisibility(View.GONE);

                    ((Activity) context).getLayoutInflater().inflate(R.layout.modal_hour_minute_picker, containerView);

                    // The optional message row is shown only for non-empty text. A null msg would
                    // throw here.
                    if (!msg.equals(""))
                    {
                        ((TextView) d.findViewById(R.id.msgTextView)).setText(msg);
                        d.findViewById(R.id.msgTextView).setVisibility(View.VISIBLE);
                    }

                    HourMinutePicker hourMinutePicker = (HourMinutePicker) d.findViewById(R.id.hourMinutePicker);
                    // Both wheels start at 0 without a preset. Any other presetDate must be an
                    // HourMinute.
                    hourMinutePicker.updateHour(presetDate != null ? ((HourMinute) presetDate).getHour() : 0);
                    hourMinutePicker.updateMinute(presetDate != null ? ((HourMinute) presetDate).getMinute() : 0);
                    break;

                case MinutePicker:
                    setCorners(okBtn, Corner.Both, context.getResources().getColor(R.color.primary_button_color));

                    cancelBtn.setVisibility(View.GONE);
                    btnBorderSeparator.setVisibility(View.GONE);

                    ((Activity) context).getLayoutInflater().inflate(R.layout.modal_hour_minute_picker, containerView);

                    if (!msg.equals(""))
                    {
                        ((TextView) d.findViewById(R.id.msgTextView)).setText(msg);
                        d.findViewById(R.id.msgTextView).setVisibility(View.VISIBLE);
                    }

                    hourMinutePicker = (HourMinutePicker) d.findViewById(R.id.hourMinutePicker);
                    // Only the minute wheel stays visible. The OK payload is still the whole
                    // HourMinutePicker.
                    hourMinutePicker.setHourPickerVisible(false);
                    hourMinutePicker.updateMinute(presetDate != null ? ((HourMinute) presetDate).getMinute() : 0);
                    break;

                case HourPicker:
                    setCorners(okBtn, Corner.Both, context.getResources().getColor(R.color.primary_button_color));

                    cancelBtn.setVisibility(View.GONE);
                    btnBorderSeparator.setVisibility(View.GONE);

                    ((Activity) context).getLayoutInflater().inflate(R.layout.modal_hour_minute_picker, containerView);

                    if (!msg.equals(""))
                    {
                        ((TextView) d.findViewById(R.id.msgTextView)).setText(msg);
                        d.findViewById(R.id.msgTextView).setVisibility(View.VISIBLE);
                    }

                    hourMinutePicker = (HourMinutePicker) d.findViewById(R.id.hourMinutePicker);
                    // Only the hour wheel stays visible.
                    hourMinutePicker.setMinutePickerVisible(false);
                    hourMinutePicker.updateHour(presetDate != null ? ((HourMinute) presetDate).getHour() : 0);
                    break;

                case SingleSelect:
                    // SingleSelect uses the fixed secondary and primary color resources, not the
                    // instance color fields.
                    setCorners(cancelBtn, Corner.Left, context.getResources().getColor(R.color.secondary_button_color));
                    setCorners(okBtn, Corner.Right, context.getResources().getColor(R.color.primary_button_color));

                    // inflate with a root attaches the layout and returns that root, so
                    // singleSelectView is containerView and the list is searched inside it.
                    View singleSelectView = ((Activity) context).getLayoutInflater().inflate(R.layout.modal_single_select, containerView);
                    initializeSingleSelect(context, singleSelectView, selectOptions, initialSelectedPosition);
                    break;

                case CustomView:
                    // With no cancel text, OK is the one button and takes both bottom corners.
                    if (cancelBtnText.equals(""))
                    {
                        setCorners(okBtn, Corner.Both, context.getResources().getColor(rightBtnColor));
                        cancelBtn.setVisibility(View.GONE);
                        btnBorderSeparator.setVisibility(View.GONE);
                    } else
                    {
                        setCorners(cancelBtn, Corner.Left, context.getResources().getColor(leftBtnColor));
                        setCorners(okBtn, Corner.Right, context.getResources().getColor(rightBtnColor));
                    }

                    // With -1 nothing is inflated, so only the title and buttons show.
                    if (customLayoutResId != -1)
                    {
                        ((Activity) context).getLayoutInflater().inflate(customLayoutResId, containerView);
                    }
                    break;

                // Call inflates no body, so msg is not shown. Only the title and the two buttons
                // appear.
                case Call:
                    setCorners(cancelBtn, Corner.Left, context.getResources().getColor(leftBtnColor));
                    setCorners(okBtn, Corner.Right, context.getResources().getColor(rightBtnColor));
                    break;
            }

            try
            {
                // Errors while rounding are printed and skipped, so the dialog is still sized and
                // shown.
                setCornerRadius(context, modalType);
            }catch (Exception e) {
                e.printStackTrace();
            }

            // The window takes 85% of the screen width, with height set by its content. A 1080 px
            // wide screen, for example, gives (int)(1080 * 0.85) = 918 px.
            int originalWidth = getScreenWidth((Activity) context);
            d.getWindow().setLayout((int) (originalWidth * 0.85), WindowManager.LayoutParams.WRAP_CONTENT);

            // With showRightAway false, the caller shows the dialog later via getDialog().show().
            if (showRightAway)
                d.show();

            return this;
        }

        /**
         * Binds selectOptions as single-choice rows and ticks the preset row. The OK handler later
         * reads the tick through getCheckedItemPosition.
         */
        private void initializeSingleSelect(Context context, View singleSelectView, List<String> selectOptions, int initialSelectedPosition)
        {
            ListView lv = (ListView) singleSelectView.findViewById(R.id.listView);
            lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

            ArrayAdapter adapter = new ArrayAdapter(context, android.R.layout.simple_list_item_single_choice, selectOptions);
            lv.setAdapter(adapter);

            // setItemChecked has an effect only while a choice mode is set, which is why
            // setChoiceMode runs first.
            lv.setItemChecked(initialSelectedPosition, true);
        }

        /**
         * Dismisses only a dialog that is still showing. It does nothing if there is no dialog yet
         * or the last one is already closed.
         */
        private void handleOverlappedDialogs()
        {
            // if a Dialog is showing, dismiss it!
            if (EMModal.modal.getDialog() != null && EMModal.modal.getDialog().isShowing())
            {
                EMModal.modal.getDialog().dismiss();
            }
        }

        /**
         * Width in pixels of the default display, as Display.getSize reports it.
         */
        public static int getScreenWidth(Activity activity)
        {
            Point size = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(size);
            return size.x;
        }

        /**
         * Rounds the title, the button row and the buttons with borderRadius converted from dp to
         * px. Each array holds eight values, two per corner, in Android's top-left, top-right,
         * bottom-right, bottom-left order. So the title rounds its top corners and the button row
         * its bottom corners.
         */
        private void setCornerRadius(Context context, ModalType modalType)
        {
            int radius = EMDrawingUtils.dpToPx(context, borderRadius);

            // set title bg radius
            float[] titleRadii = {radius, radius, radius, radius, 0, 0, 0, 0};
            EMDrawingUtils.setDrawableLayerRadii(titleTextView.getBackground(), R.id.background, titleRadii);
            handleBgShadow(titleTextView.getBackground(), titleRadii);

            // set action button container radius
            float[] btnContainerRadii = {0, 0, 0, 0, radius, radius, radius, radius};
            EMDrawingUtils.setDrawableLayerRadii(btnContainer.getBackground(), R.id.background, btnContainerRadii);
            handleBgShadow(btnContainer.getBackground(), btnContainerRadii);

            // set action button radius
            float[] leftRadii = null;
            float[] rightRadii = null;

            // For these types, OK's radii cover both bottom corners and Cancel keeps the radii of
            // its drawable. Message, Call and DateTimePicker take the other branch, where OK
            // rounds only bottom-right and Cancel only bottom-left.
            if (modalType == ModalType.Error || modalType == ModalType.Warning ||
                    modalType == ModalType.DatePicker || modalType == ModalType.TimePicker ||
                    modalType == ModalType.SingleSelect || modalType == ModalType.CustomView
                    || modalType == ModalType.HourMinutePicker || modalType == ModalType.HourPicker
                    || modalType == ModalType.MinutePicker)
            {
                rightRadii = new float[]{0, 0, 0, 0, radius, radius, radius, radius};
            } else
            {
                rightRadii = new float[]{0, 0, 0, 0, radius, radius, 0, 0};
                leftRadii = new float[]{0, 0, 0, 0, 0, 0, radius, radius};

                EMDrawingUtils.setDrawableLayerRadii(cancelBtn.getBackground(), R.id.background, leftRadii);
                handleBgShadow(cancelBtn.getBackground(), leftRadii);
            }

            // CustomView keeps whatever radii the drawable chosen by setCorners gives OK.
            if (modalType != ModalType.CustomView)
            {
                EMDrawingUtils.setDrawableLayerRadii(okBtn.getBackground(), R.id.background, rightRadii);
                handleBgShadow(okBtn.getBackground(), rightRadii);
            }
        }

        /**
         * Replaces the button's background with the drawable for the chosen corner, then tints
         * that drawable's background layer. Any earlier background on the view is discarded.
         */
        private void setCorners(TextView textView, Corner type, int color)
        {
            switch (type)
            {
                case Both:
                    textView.setBackgroundResource(R.drawable.modal_footer);
                    break;
                case Right:
                    textView.setBackgroundResource(R.drawable.rounded_corner_bottom_right);
                    break;
                case Left:
                    textView.setBackgroundResource(R.drawable.rounded_corner_bottom_left);
                    break;
            }

            EMDrawingUtils.setDrawableLayerColor(textView.getBackground(), R.id.background, color);
        }

        /**
         * Gives the eight shadow layers the same radii as the background layer, so the shadows
         * share its corners.
         */
        public void handleBgShadow(Drawable drawable, float[] radii)
        {
            EMDrawingUtils.setDrawableLayerRadii(drawable, R.id.background_shadow0, radii);
            EMDrawingUtils.setDrawableLayerRadii(drawable, R.id.background_shadow1, radii);
            EMDrawingUtils.setDrawableLayerRadii(drawable, R.id.background_shadow2, radii);
            EMDrawingUtils.setDrawableLayerRadii(drawable, R.id.background_shadow3, radii);
            EMDrawingUtils.setDrawableLayerRadii(drawable, R.id.background_shadow4, radii);
            EMDrawingUtils.setDrawableLayerRadii(drawable, R.id.background_shadow5, radii);
            EMDrawingUtils.setDrawableLayerRadii(drawable, R.id.background_shadow6, radii);
            EMDrawingUtils.setDrawableLayerRadii(drawable, R.id.background_shadow7, radii);
        }

        /**
         * The dialog from this instance's latest showModal, or null before its first call.
         */
        public Dialog getDialog()
        {
            return d;
        }
    }

    /**
     * Message dialog whose OK only dismisses.
     */
    public static Dialog showMsgDialog(Context context, String title, String contentText)
    {
        return showMsgDialog(context, title, contentText, null);
    }

    /**
     * Uses the default Dialog theme and modal_content_view, not the rounded modal. The text
     * scrolls inside its view, and Cancel is hidden, so OK is the only button. The dialog is
     * already showing when returned.
     */
    public static Dialog showMsgDialog(Context context, String title, String contentText, final Callback okClickAction)
    {
        // custom dialog
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.modal_content_view);
        TextView contentTextView = (TextView) dialog.findViewById(R.id.contentTextView);
        contentTextView.setText(contentText);
        contentTextView.setMovementMethod(ScrollingMovementMethod.getInstance());

        View okBtn = dialog.findViewById(R.id.okBtn);
        okBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (okClickAction != null)
                {
                    okClickAction.callback(null);
                }

                dialog.dismiss();
            }
        });

        View cancelBtn = dialog.findViewById(R.id.cancelBtn);
        cancelBtn.setVisibility(View.GONE);

        dialog.setTitle(title);

        dialog.show();

        return dialog;
    }

    /**
     * The empty positive handler is enough, because AlertDialog buttons dismiss the dialog
     * themselves.
     */
    public static AlertDialog showAlert(Context context, String title, String msg)
    {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
                {

                    public void onClick(DialogInterface dialog, int which)
                    {
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert).show();
    }

    /**
     * Plain Dialog date chooser that starts at today and hands the chosen Date to the callback.
     */
    public static Dialog showDateDialog(Context context, final Callback okClickCallback)
    {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.modal_date);
        dialog.setTitle("Choose date");

        final DatePicker dp = (DatePicker) dialog.findViewById(R.id.datePicker);

        final Calendar calendar = Calendar.getInstance();
        dp.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);

        Button okBtn = (Button) dialog.findViewById(R.id.okBtn);
        okBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                int day = dp.getDayOfMonth();
                int month = dp.getMonth();
                int year = dp.getYear();

                // Calendar.set(year, month, day) changes only those fields, so the Date keeps the
                // current time of day. Picking the 5th at 14:30, for example, yields the 5th at
                // 14:30.
                Calendar c = Calendar.getInstance();
                c.set(year, month, day);

                Date date = c.getTime();

                if (okClickCallback != null)
                {
                    okClickCallback.callback(date);
                }

                dialog.dismiss();
            }
        });

        dialog.show();

        return dialog;
    }

    /**
     * AlertDialog form of the call confirmation. The positive button passes the number to
     * EMIntentUtils.showPhone, and the negative one only dismisses.
     */
    public static AlertDialog showCallConfirmationDialog(final Context context, final String phoneNo, String title)
    {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setPositiveButton(R.string.call, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        EMIntentUtils.showPhone(context, phoneNo);
                    }

                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                    }
                }).show();
    }

    /**
     * Uses the title Select Options and no Select All row.
     */
    public static AlertDialog showMultiSelectPicker(Context context, ArrayList<CheckableItem> items, final MultiSelectCallback doneCallback)
    {
        return showMultiSelectPicker(context, items, "Select Options", false, doneCallback);
    }

    /**
     * Ticks are written into the caller's items, and doneCallback receives the caller's list. With
     * showSelectAllOption, the dialog's rows start with a "Select All" row, ticked when every item
     * is.
     */
    public static AlertDialog showMultiSelectPicker(Context context, ArrayList<CheckableItem> items, final String title, boolean showSelectAllOption, final MultiSelectCallback doneCallback)
    {
        AlertDialog dialog;
        // A shallow copy: the new list holds the caller's CheckableItem objects, so ticks reach
        // them. The Select All row added below stays out of the caller's list.
        final ArrayList<CheckableItem> multiSelectItems = new ArrayList<>(items);

        if (showSelectAllOption)
        {
            // Starts true and ANDs each item, so an empty list also yields a ticked Select All
            // row. Three items with one unticked yield false.
            boolean allChecked = true;
            for (CheckableItem item : items)
            {
                allChecked &= item.isChecked;
            }
            multiSelectItems.add(0, new CheckableItem(SELECT_ALL, allChecked));
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        dialog = builder.setTitle(title)
                // set the layout with a ListView in it
                .setView(R.layout.modal_multiselect_view)

                        // manage clickable buttons and handle events
                .setPositiveButton(R.string.done, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // doneCallback is called with no null check, so it must not be null.
                        doneCallback.callback(items);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                    }
                }).create();

        // Shown before the list is set up, because the ListView from setView is looked up only
        // once the dialog's content has been installed.
        dialog.show();

        initializeMultiSelectListView(context, dialog, multiSelectItems, showSelectAllOption);

        return dialog;
    }

    private static void initializeMultiSelectListView(final Context context, AlertDialog dialog, ArrayList<CheckableItem> items, boolean showSelectAllOption)
    {
        final ListView listView = (ListView) dialog.findViewById(R.id.listView);
        // The adapter's rows are the caller's items. Ticking boxes writes CheckableItem.isChecked in
        // place, which is what doneCallback later receives.
        final MultiSelectAdapter adapter = new MultiSelectAdapter(context, R.layout.item_row_multiselect_checkable, items, listView);
        // Must come before setAdapter. getView compares row labels with this text, and without it
        // the Select All row would get an ordinary item listener.
        adapter.setSelectAllText(SELECT_ALL);
        listView.setAdapter(adapter);
    }

    public static AlertDialog showStatePicker(Context context, StatePickerType type, final String title, final EditText inputDelegate, String selectedItemValue)
    {
        return showStatePicker(context, type, title, inputDelegate, null, selectedItemValue);
    }

    public static AlertDialog showStatePicker(Context context, StatePickerType type, final String title, final Callback itemSelectedCallback, String selectedItemValue)
    {
        return showStatePicker(context, type, title, null, itemSelectedCallback, selectedItemValue);
    }

    /**
     * Shows the chosen region list as single-choice rows with selectedItemValue preselected. A tap
     * fills inputDelegate and/or calls itemSelectedCallback with the entry, then closes the
     * dialog. title must not be null, and an empty title becomes Choose a state.
     */
    public static AlertDialog showStatePicker(Context context, StatePickerType type, final String title, final EditText inputDelegate, final Callback itemSelectedCallback, String selectedItemValue)
    {
        // Labels of section heading rows. Tapping one never writes into inputDelegate.
        final List<String> invalidChoices = new ArrayList<String>();
        invalidChoices.add("-- US States --");
        invalidChoices.add("-- Canadian Provinces --");
        invalidChoices.add("-- US Territories --");

        // initialise statesPickerData
        int statesPickerStringArrayResId = R.array.states;

        // Loads the resource id for the dialog rows and statesPickerData from the same array, so a
        // tapped position indexes the matching entry.
        switch (type)
        {
            case States:
                statesPickerStringArrayResId = R.array.states;
                statesPickerData = context.getResources().getStringArray(R.array.states);
                break;
            case CanadianProvinces:
                statesPickerStringArrayResId = R.array.canadian_provinces;
                statesPickerData = context.getResources().getStringArray(R.array.canadian_provinces);
                break;
            case USTerritories:
                statesPickerStringArrayResId = R.array.us_territories;
                statesPickerData = context.getResources().getStringArray(R.array.us_territories);
                break;
            case StatesAndProvinces:
                statesPickerStringArrayResId = R.array.states_and_provinces;
                statesPickerData = context.getResources().getStringArray(R.array.states_and_provinces);
                break;
            case StatesAndProvincesAndTerritories:
                statesPickerStringArrayResId = R.array.states_and_provinces_and_territories;
                statesPickerData = context.getResources().getStringArray(R.array.states_and_provinces_and_territories);
                break;
        }

        int selectedItemIndex = 0;
        final ArrayList<String> pickerDataArrayList = new ArrayList(Arrays.asList(statesPickerData));
        // A selectedItemValue that is not in the list, null included, falls back to row 0.
        int index = pickerDataArrayList.indexOf(selectedItemValue);

        if (index != -1)
        {
            selectedItemIndex = index;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // set dialog message
        builder.setTitle(title.equals("") ? "Choose a state" : title)
                // set values for the list view
                .setSingleChoiceItems(statesPickerStringArrayResId, selectedItemIndex,
                        new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int item)
                            {
                                // Heading rows still reach itemSelectedCallback but leave
                                // inputDelegate unchanged. The dialog closes either way.
                                if (!invalidChoices.contains(statesPickerData[item]))
                                {
                                    if (inputDelegate != null)
                                    {
                                        inputDelegate.setText(statesPickerData[item]);
                                    }

                                    if (itemSelectedCallback != null)
                                    {
                                        itemSelectedCallback.callback(statesPickerData[item]);
                                    }
                                } else
                                {
                                    if (itemSelectedCallback != null)
                                    {
                                        itemSelectedCallback.callback(statesPickerData[item]);
                                    }
                                }

                                dialog.dismiss();
                            }
                        });

        AlertDialog statesPickerDialog = builder.create();
        // Negative button added after create. Its empty handler suffices because the button
        // dismisses the dialog.
        statesPickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "CANCEL", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
            }
        });

        statesPickerDialog.show();

        return statesPickerDialog;
    }

    /**
     * Renders each CheckableItem as a checkbox row and keeps isChecked and the Select All row in
     * step. The flags it sets live on the objects in the list it is given.
     */
    private static class MultiSelectAdapter extends ArrayAdapter<CheckableItem>
    {
        /**
         * Label that marks the Select All row. It stays null until setSelectAllText is called.
         */
        private String SELECT_ALL;
        int layoutResourceId;
        Context context;
        public ArrayList<CheckableItem> data = null;
        public ListView listView;

        public MultiSelectAdapter(Context context, int layoutResourceId, ArrayList<CheckableItem> data, ListView listView)
        {
            super(context, layoutResourceId, data);
            this.layoutResourceId = layoutResourceId;
            this.context = context;
            this.data = data;
            this.listView = listView;
        }

        /**
         * Shared listener for the Select All checkbox: ticking or unticking it gives every row the
         * same state.
         */
        private CompoundButton.OnCheckedChangeListener selectAllChanged = new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                selectAll(buttonView.isChecked());
            }
        };

        /**
         * Binds a per-row listener that writes the tick into item and then updates the Select All
         * row.
         */
        private void setSingleCheckBoxChangedListener(CompoundButton checkBox, CheckableItem item)
        {
            final CheckableItem currentItem = item;

            CompoundButton.OnCheckedChangeListener singleCheckChanged = new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                {
                    // Unticking any item also unticks Select All. Ticking one ticks Select All
                    // only when no other item is unticked.
                    if (!isChecked)
                    {
                        currentItem.isChecked = false;
                        checkSelectAllBox(currentItem, false);
                    } else if (isChecked)
                    {
                        currentItem.isChecked = true;
                        updateSelectAllBox(currentItem);
                    }
                }
            };

            checkBox.setOnCheckedChangeListener(singleCheckChanged);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // A new row is inflated on every call and convertView is ignored, so the checkbox
            // starts without a listener.
            CheckableItem item = data.get(position);
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            CheckableItemHolder holder = new CheckableItemHolder();

            View row = inflater.inflate(layoutResourceId, parent, false);

            holder.checkBox = (CheckBox) row.findViewById(R.id.checkBox);
            holder.linearLayout = (LinearLayout) row.findViewById(R.id.linearLayout);

            // Set before any listener is attached, so restoring the state during a redraw fires
            // neither selectAll nor the item listener. This is what keeps notifyDataSetChanged
            // redraws from cascading.
            holder.checkBox.setChecked(item.isChecked);
            if (item.label.equals(SELECT_ALL))
            {
                // clear the current listener
                holder.checkBox.setOnCheckedChangeListener(null);

                // attach listener that will check all or uncheck all on buttonview click
                holder.checkBox.setOnCheckedChangeListener(selectAllChanged);
            } else
            {
                // clear the current listener
                holder.checkBox.setOnCheckedChangeListener(null);

                // attach listener based on item
                setSingleCheckBoxChangedListener(holder.checkBox, item);
            }

            row.setTag(holder);
            holder.checkBox.setText(item.label);

            return row;
        }

        static class CheckableItemHolder
        {
            CheckBox checkBox;
            LinearLayout linearLayout;
        }

        /**
         * Writes the same flag to every row, the Select All row included, then redraws so that all
         * checkboxes show it.
         */
        public void selectAll(Boolean selectAll)
        {
            if (data.get(0).label.equals(SELECT_ALL))
            {
                data.get(0).isChecked = selectAll;
            }

            for (int i = 0; i < data.size(); i++)
            {
                data.get(i).isChecked = selectAll;
            }

            notifyDataSetChanged();
        }

        /**
         * Scans every row except Select All. With three items of which two are ticked, ticking the
         * third finds none unticked and ticks Select All. Redraws in every case.
         */
        private void updateSelectAllBox(CheckableItem selectedItem)
        {
            Boolean oneOtherNotChecked = false;

            for (int i = 0; i < data.size(); i++)
            {
                if (!data.get(i).label.equals(SELECT_ALL) && !data.get(i).isChecked)
                {
                    oneOtherNotChecked = true;
                }
            }

            if (!oneOtherNotChecked)
            {
                checkSelectAllBox(selectedItem, true);
            }

            notifyDataSetChanged();
        }

        /**
         * Acts only when the first row carries the Select All label, so without that row it does
         * nothing.
         */
        private void checkSelectAllBox(CheckableItem selectedItem, Boolean selected)
        {
            if (data.get(0).label.equals(SELECT_ALL))
            {
                data.get(0).isChecked = selected;
                notifyDataSetChanged();
            }
        }

        public void setSelectAllText(String selectAllText)
        {
            this.SELECT_ALL = selectAllText;
        }
    }

    // START CUSTOM PICKER MODAL METHODS
    public static RoundedModal showCallConfirmationModal(final Context context, final String phoneNo, String title)
    {
        // OK ignores its payload and passes phoneNo to EMIntentUtils.showPhone. msg is empty, and
        // Call shows no body anyway.
        return modal.showModal(context, ModalType.Call, title, "", "Call", "Cancel", -1, null, null, -1, new Callback()
        {
            @Override
            public void callback(Object object)
            {
                EMIntentUtils.showPhone(context, phoneNo);
            }
        }, null, true);
    }

    public static RoundedModal showModal(Context context, ModalType modalType, String title, String msg)
    {
        // OK and CANCEL labels, no callbacks, shown at once. The type decides the body.
        return modal.showModal(context, modalType, title, msg, "OK", "CANCEL", -1, null, null, -1, null, null, true);
    }

    public static RoundedModal showModal(Context context, ModalType modalType, String title, String msg, Callback okCallback, Callback cancelCallback)
    {
        return modal.showModal(context, modalType, title, msg, "OK", "CANCEL", -1, null, null, -1, okCallback, cancelCallback, true);
    }

    public static RoundedModal showModal(Context context, ModalType modalType, String title, String msg, String okBtnText, String cancelBtnText, Callback okCallback, Callback cancelCallback)
    {
        return modal.showModal(context, modalType, title, msg, okBtnText, cancelBtnText, -1, null, null, -1, okCallback, cancelCallback, true);
    }

    public static RoundedModal showDateModal(final Context context, final Callback okCallback)
    {
        // The DatePicker type hides Cancel, so only DONE closes it, and the callback receives the
        // DatePicker view.
        return modal.showModal(context, ModalType.DatePicker, "Choose date", "", "DONE", "CANCEL", -1, null, null, -1, okCallback, null, true);
    }

    public static RoundedModal showDateModal(final Context context, Date presetDate, final Callback okCallback)
    {
        return modal.showModal(context, ModalType.DatePicker, "Choose date", "", "DONE", "CANCEL", -1, presetDate, null, -1, okCallback, null, true);
    }

    public static RoundedModal showTimeModal(final Context context, final Callback okCallback)
    {
        // The callback receives the TimePicker view. The preset overload seeds hour and minute
        // from the Date.
        return modal.showModal(context, ModalType.TimePicker, "Choose time", "", "DONE", "CANCEL", -1, null, null, -1, okCallback, null, true);
    }

    public static RoundedModal showTimeModal(final Context context, Date presetDate, final Callback okCallback)
    {
        return modal.showModal(context, ModalType.TimePicker, "Choose time", "", "DONE", "CANCEL", -1, presetDate, null, -1, okCallback, null, true);
    }

    public static RoundedModal showHourMinuteModal(final Context context, String title, String msg, HourMinute presetTimes, final Callback okCallback, boolean show)
    {
        // Empty cancel text is passed, and these types hide Cancel anyway. With show false, the
        // caller shows getDialog() later.
        return modal.showModal(context, ModalType.HourMinutePicker, title, msg, "DONE", "", -1, presetTimes, null, -1, okCallback, null, show);
    }

    public static RoundedModal showMinuteModal(final Context context, String title, String msg, HourMinute presetTimes, final Callback okCallback, boolean show)
    {
        return modal.showModal(context, ModalType.MinutePicker, title, msg, "DONE", "", -1, presetTimes, null, -1, okCallback, null, show);
    }

    public static RoundedModal showHourModal(final Context context, String title, String msg, HourMinute presetTimes, final Callback okCallback, boolean show)
    {
        return modal.showModal(context, ModalType.HourPicker, title, msg, "DONE", "", -1, presetTimes, null, -1, okCallback, null, show);
    }

    public static RoundedModal showCustomModal(final Context context, int layoutResId, String title, String msg, String okBtnText, Date presetDate, final Callback okCallback)
    {
        // Empty cancel text leaves OK as the only button, spanning both bottom corners.
        return modal.showModal(context, ModalType.CustomView, title, msg, okBtnText, "", layoutResId, presetDate, null, -1, okCallback, null, true);
    }

    public static RoundedModal showCustomModal(final Context context, int layoutResId, String title, String msg, String okBtnText, String cancelBtnText, Callback cancelCallback)
    {
        // okCallback is null, so OK only dismisses, while Cancel calls cancelCallback with null.
        return modal.showModal(context, ModalType.CustomView, title, msg, okBtnText, cancelBtnText, layoutResId, null, null, -1, null, cancelCallback, true);
    }

    public static RoundedModal showCustomModal(final Context context, int layoutResId, String title, String msg, String okBtnText, String cancelBtnText, Callback okCallback, Callback cancelCallback)
    {
        return modal.showModal(context, ModalType.CustomView, title, msg, okBtnText, cancelBtnText, layoutResId, null, null, -1, okCallback, cancelCallback, true);
    }

    public static RoundedModal showCustomModal(final Context context, int layoutResId, String title, String msg, String okBtnText, String cancelBtnText, Callback okCallback, Callback cancelCallback, boolean show)
    {
        return modal.showModal(context, ModalType.CustomView, title, msg, okBtnText, cancelBtnText, layoutResId, null, null, -1, okCallback, cancelCallback, show);
    }

    /**
     * Call this method to configure default Modal settings
     * <p>
     * @param animType Enum of animation types (style) of the Modal
     * @param borderRadius Corner radius of the Modal in DP units (density independent pixels)
     * @param leftBtnColor Color of the left button (i.e. Cancel button)
     * @param rightBtnColor Color of the right button (i.e. OK button)
     * @param titleTextColor Color of the Modal title text
     * @param titleBgColor Background color of the Modal title
     */
    public static void setModalAttributes(EMDialogAnimType animType, int borderRadius, int leftBtnColor, int rightBtnColor, int titleTextColor, int titleBgColor)
    {
        // Replaces the shared instance rather than editing it. From then on,
        // handleOverlappedDialogs on the new instance looks only at dialogs that instance builds.
        modal = new RoundedModal(animType, borderRadius, leftBtnColor, rightBtnColor, titleTextColor, titleBgColor);
    }
}
