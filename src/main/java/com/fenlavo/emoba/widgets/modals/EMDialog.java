/*
 * Builds themed modal dialogs on one shared frame: a title bar, a content area, and a footer with
 * up to two buttons. The dialogs cover messages, errors and warnings, calls, date, time and
 * hour/minute pickers, single- and multi-select lists, and custom layouts. A caller fills an
 * EMDialogBuilder and calls build, which hands the builder to the EMDialog constructor. The
 * constructor dismisses any showing dialog held by EMModal.modal, picks a window theme, wires both
 * buttons, inflates the content for the chosen ModalType, shapes the corners and sizes the window.
 * Colors, corner radius, animation type and border visibility sit in static fields shared by every
 * dialog; setupStyle or EMDialogStyleBuilder set them, and only construction reads them. Pressing
 * OK passes type-specific data to the OK callback and then dismisses the dialog.
 */
package com.fenlavo.emoba.widgets.modals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.fenlavo.emoba.R;
import com.fenlavo.emoba.delegates.Callback;
import com.fenlavo.emoba.utils.EMDrawingUtils;
import com.fenlavo.emoba.widgets.datetimepicker.SleepTimePickerListener;
import com.fenlavo.emoba.widgets.datetimepicker.TabbedDateTimeModel;
import com.fenlavo.emoba.widgets.datetimepicker.TabbedDateTimePicker;
import com.fenlavo.emoba.widgets.hourminutepicker.HourMinute;
import com.fenlavo.emoba.widgets.hourminutepicker.HourMinuteModalOptions;
import com.fenlavo.emoba.widgets.hourminutepicker.HourMinutePicker;
import com.fenlavo.emoba.widgets.modals.enums.EMDialogAnimType;
import com.fenlavo.emoba.widgets.models.MultiSelectOptions;
import com.fenlavo.emoba.widgets.models.SingleSelectOptions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Each instance wraps a single Dialog held in d, fully set up by the constructor; show() displays
 * it and getDialog hands callers the window itself.
 */
public class EMDialog {

    private View btnBorderTop;
    private View btnBorderSeparator;
    private Dialog d;
    /**
     * Assigned only for MultiSelect; the OK handler passes this list view to the callback so the
     * caller can read every checked row.
     */
    private ListView multiSelectListView;
    private LinearLayout modalView;
    private LinearLayout containerView;
    /**
     * Its background is a layered drawable whose bottom corners setCornerRadius rounds.
     */
    private LinearLayout btnContainer;
    private TextView titleTextView;
    /**
     * Typed as TextView but bound to the layout's Button; it always takes the right-hand
     * (rightBtn) colors.
     */
    private TextView okBtn;
    private TextView cancelBtn;
    /**
     * Bound only by the Error, Message, Warning and Call cases; the hour/minute picker cases use a
     * local variable of the same name instead.
     */
    private TextView msgTextView;
    /**
     * Held only for callers through getAdapter and setAdapter; the list views built in this class
     * set their own adapters.
     */
    private ArrayAdapter adapter;

    /**
     * Overwritten in the constructor from modalAnimType before the Dialog is created, so a value
     * set on an existing instance never reaches its window.
     */
    public int dialogThemeResId = R.style.GlideDialogTheme;

    /**
     * These shared style fields hold either color resource ids or raw color ints, since
     * getSafeColor accepts both. They are read only during construction, so a change affects only
     * dialogs built afterwards.
     */
    public static EMDialogAnimType modalAnimType = EMDialogAnimType.Glide;
    public static int leftBtnTxtColor = R.color.white;
    public static int leftBtnBgColor = R.color.secondary_button_color;
    public static int rightBtnTxtColor = R.color.white;
    public static int rightBtnBgColor = R.color.primary_button_color;
    public static int titleTextColor = R.color.white;
    public static int titleBgColor = R.color.primary_button_color;
    /**
     * Value in dp; setCornerRadius converts it to pixels.
     */
    public static int borderRadius = 15;
    /**
     * Private, so only the nine-argument setupStyle or EMDialogStyleBuilder can change it; the
     * constructor shows or hides both footer border views from it.
     */
    private static boolean showBtnBorders = false;

    /**
     * The context must be an Activity. Several content cases cast it to reach the layout inflater,
     * and the final width calculation casts it for every modal type.
     */
    public EMDialog(EMDialogBuilder builder) {

        Context context = builder.context;
        String title = builder.title;
        Integer titleColor = builder.titleColor;
        String msg = builder.msg;
        String okBtnText = builder.okBtnText;
        String cancelBtnText = builder.cancelBtnText;
        final Callback okCallback = builder.okCallback;
        final Callback cancelCallback = builder.cancelCallback;
        final ModalType modalType = builder.modalType;
        Object presetDate = builder.presetDate;
        SingleSelectOptions singleSelectOptions = builder.singleSelectOptions;
        // Starts as an empty list, so a MultiSelect dialog built without options shows an empty
        // list.
        List<String> multiSelectOptions = new ArrayList<>();
        if (builder.multiSelectOptions != null) {
            multiSelectOptions = builder.multiSelectOptions.selectOptions;
        }


        // -1 stands for no preselected row when no SingleSelectOptions were given.
        Integer initialSelectedPosition = -1;
        if (builder.singleSelectOptions != null) {
            initialSelectedPosition = builder.singleSelectOptions.initialSelectedPosition;
        }
        List<Integer> initialSelectedPositions = new ArrayList<>();
        if (builder.multiSelectOptions != null) {
            initialSelectedPositions = builder.multiSelectOptions.initialSelectedPositions;
        }
        int customLayoutResId = builder.customLayoutResId;
        final SleepTimePickerListener sleepTimePickerListener = builder.sleepTimePickerListener;

        // Runs before this dialog's own Dialog exists, so it can only dismiss an earlier dialog
        // reachable through EMModal.modal.
        handleOverlappedDialogs();

        // Maps the shared animation type to a window style. The default branch shares Glide's
        // style, and None uses the Bounce style.
        switch (modalAnimType) {
            default:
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
            case Fade:
                dialogThemeResId = R.style.FadeDialogTheme;
                break;
            case None:
                dialogThemeResId = R.style.BounceDialogTheme;
                break;
        }
        d = new Dialog(context, dialogThemeResId);

        // hide the default title for Dialog
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touching outside never closes the dialog; the buttons close it, and each of them calls
        // dismiss after its callback.
        d.setCanceledOnTouchOutside(false);
        d.setContentView(R.layout.modal_view);
        // Both the window and its decor view are set transparent, so only the layout's own rounded
        // and shadowed drawables show around the content.
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);

        // setup the parts that you always need
        modalView = (LinearLayout) d.findViewById(R.id.modalView);
        containerView = (LinearLayout) d.findViewById(R.id.containerView);
        btnContainer = (LinearLayout) d.findViewById(R.id.btnContainer);
        btnBorderTop = d.findViewById(R.id.btnBorderTop);
        btnBorderSeparator = d.findViewById(R.id.btnBorderSeparator);

        // setup the title of the modal
        titleTextView = (TextView) d.findViewById(R.id.titleTextView);
        titleTextView.setText(title);
        // A null or empty title still leaves a 30 dp bar, so the rounded top of the frame remains
        // visible.
        if (title == null || title.equals("")) {
            titleTextView.setHeight(EMDrawingUtils.dpToPx(context, 30));
        }
        // A builder title color is used as an already resolved color int; it does not pass through
        // getSafeColor.
        if (titleColor != null)
            titleTextView.setTextColor(titleColor);

        int tempColor = getSafeColor(context, EMDialog.titleTextColor);
        // the shared title color only applies when no color was set on the builder
        if (titleColor == null)
            titleTextView.setTextColor(tempColor);
        // Only the drawable layer with id background is tinted; the shadow layers keep their own
        // colors.
        tempColor = getSafeColor(context, EMDialog.titleBgColor);
        EMDrawingUtils.setDrawableLayerColor(titleTextView.getBackground(), R.id.background,
                tempColor);


        // toggle the borders between buttons
        btnBorderTop.setVisibility(EMDialog.showBtnBorders ? View.VISIBLE : View.GONE);
        btnBorderSeparator.setVisibility(EMDialog.showBtnBorders ? View.VISIBLE : View.GONE);

        // setup the default properties for the OK button
        okBtn = (Button) d.findViewById(R.id.okBtn);
        okBtn.setText(okBtnText);
        tempColor = getSafeColor(context, EMDialog.rightBtnTxtColor);
        okBtn.setTextColor(tempColor);
        // The OK handler picks what to hand over by modal type while the dialog is still showing,
        // then dismisses it even when there is no callback.
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (okCallback != null) {
                    // Error, Message, Warning and Call fall to the default branch and pass null.
                    Object data = null;
                    switch (modalType) {
                        case DateTimePicker:
                        case DatePicker:
                            // DateTimePicker and DatePicker hand over the DatePicker view itself;
                            // the caller reads year, month and day from it.
                            data = d.findViewById(R.id.datePicker);
                            break;
                        case HourPicker:
                        case MinutePicker:
                        case HourMinutePicker:
                            // The three hour/minute types all hand over the same HourMinutePicker
                            // view, whichever of its wheels are visible.
                            data = d.findViewById(R.id.hourMinutePicker);
                            break;
                        case TimePicker:
                            data = d.findViewById(R.id.timePicker);
                            break;
                        case TabbedDateTimePicker:
                            TabbedDateTimePicker tabbedDateTimePicker = (TabbedDateTimePicker) d.findViewById(R.id.tabbedDateTimePicker);
                            // This is the only case that passes a model object rather than a view.
                            data = tabbedDateTimePicker.getDateTimeModel();
                            break;
                        case SingleSelect:
                            ListView lv = (ListView) d.findViewById(R.id.listView);
                            // The checked row's position, boxed as an Integer; ListView reports
                            // INVALID_POSITION (-1) when nothing is checked.
                            data = lv.getCheckedItemPosition();
                            break;
                        case MultiSelect:
                            data = multiSelectListView;
                            break;
                        case CustomView:
                            // The whole Dialog is passed so the caller can look up views from its
                            // own layout by id.
                            data = d;
                            break;
                        default:
                            break;
                    }
                    okCallback.callback(data);
                }
                d.dismiss();
            }
        });

        // setup the default properties for the CANCEL button
        cancelBtn = (Button) d.findViewById(R.id.cancelBtn);
        cancelBtn.setText(cancelBtnText);
        tempColor = getSafeColor(context, EMDialog.leftBtnTxtColor);
        cancelBtn.setTextColor(tempColor);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelCallback != null) {
                    // Cancel always passes the Dialog, whatever the modal type.
                    cancelCallback.callback(d);
                }
                d.dismiss();
            }
        });

        // set content for various dialog types
        switch (modalType) {
            // Each case first chooses the footer shapes: Corner.Both when OK is the only button,
            // otherwise Left for cancel and Right for OK. It then inflates the content into
            // containerView.
            case Error:
                setCorners(okBtn, Corner.Both,
                        getSafeColor(context, EMDialog.rightBtnBgColor));
                cancelBtn.setVisibility(View.GONE);
                btnBorderSeparator.setVisibility(View.GONE);
                // inflate the popup view only when we need something more than just the title, message and buttons
                ((Activity) context).getLayoutInflater().inflate(R.layout.modal_error, containerView);
                // The message view can only be found after inflation, because it exists only once
                // the content layout is inside containerView.
                msgTextView = (TextView) d.findViewById(R.id.msgTextView);
                msgTextView.setText(msg);
                break;
            case Message:
                // With no cancel text, OK is the one button and takes both bottom corners.
                if (cancelBtnText == null || cancelBtnText.equals("")) {
                    setCorners(okBtn, Corner.Both,
                            getSafeColor(context, EMDialog.rightBtnBgColor));
                    cancelBtn.setVisibility(View.GONE);
                    btnBorderSeparator.setVisibility(View.GONE);
                } else {
                    setCorners(cancelBtn, Corner.Left,
                            getSafeColor(context, EMDialog.leftBtnBgColor));
                    setCorners(okBtn, Corner.Right,
                            getSafeColor(context, EMDialog.rightBtnBgColor));
                }
                ((Activity) context).getLayoutInflater().inflate(R.layout.modal_message, containerView);
                msgTextView = (TextView) d.findViewById(R.id.msgTextView);
                msgTextView.setText(msg);
                break;
            // Warning runs exactly the steps of Error, including the modal_error layout.
            case Warning:
                setCorners(okBtn, Corner.Both,
                        getSafeColor(context, EMDialog.rightBtnBgColor));
                cancelBtn.setVisibility(View.GONE);
                btnBorderSeparator.setVisibility(View.GONE);
                // inflate the popup view only when we need something more than just the title, message and buttons
                ((Activity) context).getLayoutInflater().inflate(R.layout.modal_error, containerView);
                msgTextView = (TextView) d.findViewById(R.id.msgTextView);
                msgTextView.setText(msg);
                break;
            // Only OK is shown here, and presetDate is not applied, so the DatePicker keeps the
            // date the layout gives it.
            case DateTimePicker:
                setCorners(okBtn, Corner.Both,
                        getSafeColor(context, EMDialog.rightBtnBgColor));
                cancelBtn.setVisibility(View.GONE);
                btnBorderSeparator.setVisibility(View.GONE);
                ((Activity) context).getLayoutInflater().inflate(R.layout.modal_date_picker, containerView);
                break;
            case DatePicker:
                setCorners(cancelBtn, Corner.Left,
                        getSafeColor(context, EMDialog.leftBtnBgColor));
                setCorners(okBtn, Corner.Right,
                        getSafeColor(context, EMDialog.rightBtnBgColor));
                ((Activity) context).getLayoutInflater().inflate(R.layout.modal_date_picker, containerView);
                // presetDate must be a java.util.Date or null, and null keeps today's date.
                // Calendar and DatePicker both count months from zero, so the month passes through
                // unchanged; March is 2 in both.
                DatePicker dp = (DatePicker) d.findViewById(R.id.datePicker);
                Calendar dateCalendar = Calendar.getInstance();
                if (presetDate != null) {
                    dateCalendar.setTime(((Date) presetDate));
                }
                // No change listener is attached; the date is read from the view once OK is
                // pressed.
                dp.init(dateCalendar.get(Calendar.YEAR), dateCalendar.get(Calendar.MONTH), dateCalendar.get(Calendar.DAY_OF_MONTH), null);
                break;
            case HourMinutePicker:
                setCorners(cancelBtn, Corner.Left,
                        getSafeColor(context, EMDialog.leftBtnBgColor));
                setCorners(okBtn, Corner.Right,
                        getSafeColor(context, EMDialog.rightBtnBgColor));
                ((Activity) context).getLayoutInflater().inflate(R.layout.modal_hour_minute_picker, containerView);
                // msg must be non-null for the three hour/minute types, because it is compared
                // with an empty string. A non-empty message fills and unhides the picker layout's
                // msgTextView.
                if (!msg.equals("")) {
                    TextView msgTextView = (TextView) d.findViewById(R.id.msgTextView);
                    msgTextView.setText(msg);
                    d.findViewById(R.id.msgTextView).setVisibility(View.VISIBLE);
                }
                // presetDate must be a non-null HourMinuteModalOptions here, since the cast and
                // the reads of step and maxHour need one. A null presetTimes starts both wheels at
                // 0.
                HourMinuteModalOptions hourMinuteModalOptions = (HourMinuteModalOptions) presetDate;
                HourMinutePicker hourMinutePicker = (HourMinutePicker) d.findViewById(R.id.hourMinutePicker);
                hourMinutePicker.setMinuteStep(hourMinuteModalOptions.step);
                hourMinutePicker.setMaxHour(hourMinuteModalOptions.maxHour);
                hourMinutePicker.updateHour(hourMinuteModalOptions.presetTimes != null ? hourMinuteModalOptions.presetTimes.getHour() : 0);
                hourMinutePicker.updateMinute(hourMinuteModalOptions.presetTimes != null ? hourMinuteModalOptions.presetTimes.getMinute() : 0);
                break;
            case HourPicker:
                setCorners(cancelBtn, Corner.Left,
                        getSafeColor(context, EMDialog.leftBtnBgColor));
                setCorners(okBtn, Corner.Right,
                        getSafeColor(context, EMDialog.rightBtnBgColor));
                ((Activity) context).getLayoutInflater().inflate(R.layout.modal_hour_minute_picker, containerView);
                if (!msg.equals("")) {
                    TextView msgTextView = (TextView) d.findViewById(R.id.msgTextView);
                    msgTextView.setText(msg);
                    d.findViewById(R.id.msgTextView).setVisibility(View.VISIBLE);
                }
                // Here presetDate is an HourMinute rather than options. Only its hour is applied,
                // the minute wheel is hidden, and null starts the hour at 0.
                hourMinutePicker = (HourMinutePicker) d.findViewById(R.id.hourMinutePicker);
                hourMinutePicker.setMinutePickerVisible(false);
                hourMinutePicker.updateHour(presetDate != null ? ((HourMinute) presetDate).getHour() : 0);
                break;
            case MinutePicker:
                setCorners(cancelBtn, Corner.Left,
                        getSafeColor(context, EMDialog.leftBtnBgColor));
                setCorners(okBtn, Corner.Right,
                        getSafeColor(context, EMDialog.rightBtnBgColor));
                ((Activity) context).getLayoutInflater().inflate(R.layout.modal_hour_minute_picker, containerView);
                if (!msg.equals("")) {
                    TextView msgTextView = (TextView) d.findViewById(R.id.msgTextView);
                    msgTextView.setText(msg);
                    d.findViewById(R.id.msgTextView).setVisibility(View.VISIBLE);
                }
                // Mirrors HourPicker: the hour wheel is hidden and only the preset minute is
                // applied, or 0 when presetDate is null.
                hourMinutePicker = (HourMinutePicker) d.findViewById(R.id.hourMinutePicker);
                hourMinutePicker.setHourPickerVisible(false);
                hourMinutePicker.updateMinute(presetDate != null ? ((HourMinute) presetDate).getMinute() : 0);
                break;
            case TimePicker:
                setCorners(cancelBtn, Corner.Left,
                        getSafeColor(context, EMDialog.leftBtnBgColor));
                setCorners(okBtn, Corner.Right,
                        getSafeColor(context, EMDialog.rightBtnBgColor));
                ((Activity) context).getLayoutInflater().inflate(R.layout.modal_time_picker, containerView);
                // presetDate is a Date, or null for the current time. HOUR_OF_DAY yields 0 to 23,
                // so 9:30 PM sets hour 21 and minute 30.
                TimePicker tp = (TimePicker) d.findViewById(R.id.timePicker);
                Calendar timeCalendar = Calendar.getInstance();
                if (presetDate != null) {
                    timeCalendar.setTime(((Date) presetDate));
                }
                tp.setCurrentHour(timeCalendar.get(Calendar.HOUR_OF_DAY));
                tp.setCurrentMinute(timeCalendar.get(Calendar.MINUTE));
                break;
            case TabbedDateTimePicker:
                setCorners(cancelBtn, Corner.Left,
                        getSafeColor(context, EMDialog.leftBtnBgColor));
                setCorners(okBtn, Corner.Right,
                        getSafeColor(context, EMDialog.rightBtnBgColor));
                ((Activity) context).getLayoutInflater().inflate(R.layout.modal_tabbed_dt_picker, containerView);
                // Only this type replaces the content background, using the modal_header drawable.
                containerView.setBackground(context.getResources().getDrawable(R.drawable.modal_header));
                // presetDate must be a TabbedDateTimeModel. The sleep-time listener is attached
                // before the model is set.
                TabbedDateTimeModel timesModel = (TabbedDateTimeModel) presetDate;
                TabbedDateTimePicker tabbedDateTimePicker = (TabbedDateTimePicker) d.findViewById(R.id.tabbedDateTimePicker);
                tabbedDateTimePicker.setSleepTimePickerListener(sleepTimePickerListener);
                tabbedDateTimePicker.setDateTimeModel(timesModel);
                // The two tab labels are fixed strings, set whatever the model holds.
                tabbedDateTimePicker.setStartLabel("Sleep Time");
                tabbedDateTimePicker.setEndLabel("Wake Time");
                break;
            case SingleSelect:
                setCorners(cancelBtn, Corner.Left,
                        getSafeColor(context, EMDialog.leftBtnBgColor));
                setCorners(okBtn, Corner.Right,
                        getSafeColor(context, EMDialog.rightBtnBgColor));
                // Inflating with a root attaches the layout and returns that root, so
                // singleSelectView is containerView and the list is found by searching it.
                View singleSelectView = ((Activity) context).getLayoutInflater().inflate(R.layout.modal_single_select, containerView);
                // singleSelectOptions must be non-null for SingleSelect, because
                // initializeSingleSelect reads its fields directly.
                initializeSingleSelect(context, singleSelectView, singleSelectOptions, initialSelectedPosition);
                break;
            case MultiSelect:
                setCorners(cancelBtn, Corner.Left,
                        getSafeColor(context, EMDialog.leftBtnBgColor));
                setCorners(okBtn, Corner.Right,
                        getSafeColor(context, EMDialog.rightBtnBgColor));
                View multiSelectView = ((Activity) context).getLayoutInflater().inflate(R.layout.modal_multiselect_view, containerView);
                // The returned list view is kept in a field so the OK handler can pass it on.
                multiSelectListView = initializeMultiSelect(context, multiSelectView, multiSelectOptions, initialSelectedPositions);
                break;
            case CustomView:
                // Both button texts must be non-null for CustomView. If both are empty, both
                // buttons and the separator are hidden; if only cancel is empty, OK stands alone
                // with both corners.
                if (cancelBtnText.equals("") && okBtnText.equals("")) {
                    setCorners(okBtn, Corner.Both,
                            getSafeColor(context, EMDialog.rightBtnBgColor));
                    cancelBtn.setVisibility(View.GONE);
                    okBtn.setVisibility(View.GONE);
                    btnBorderSeparator.setVisibility(View.GONE);
                } else if (cancelBtnText.equals("")) {
                    setCorners(okBtn, Corner.Both,
                            getSafeColor(context, EMDialog.rightBtnBgColor));
                    cancelBtn.setVisibility(View.GONE);
                    btnBorderSeparator.setVisibility(View.GONE);
                } else {
                    setCorners(cancelBtn, Corner.Left,
                            getSafeColor(context, EMDialog.leftBtnBgColor));
                    setCorners(okBtn, Corner.Right,
                            getSafeColor(context, EMDialog.rightBtnBgColor));
                }
                // With -1, the builder default, nothing is inflated and the content area stays
                // empty.
                if (customLayoutResId != -1) {
                    ((Activity) context).getLayoutInflater().inflate(customLayoutResId, containerView);
                }
                break;
            // Call matches a Message that has a cancel text: two split buttons above the message
            // layout.
            case Call:
                setCorners(cancelBtn, Corner.Left,
                        getSafeColor(context, EMDialog.leftBtnBgColor));
                setCorners(okBtn, Corner.Right,
                        getSafeColor(context, EMDialog.rightBtnBgColor));
                ((Activity) context).getLayoutInflater().inflate(R.layout.modal_message, containerView);
                msgTextView = (TextView) d.findViewById(R.id.msgTextView);
                msgTextView.setText(msg);
                break;
            default:
                break;
        }

        // Any exception while shaping the corners is printed and swallowed, so the dialog is still
        // built with its drawables' original shapes.
        try {
            setCornerRadius(context, modalType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The window is 85 percent of the screen width, truncated to whole pixels; 1080 px gives
        // 918. Its height follows the content.
        int originalWidth = EMDialog.getScreenWidth((Activity) context);
        d.getWindow().setLayout((int) (originalWidth * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT);
    }


    /**
     * First treats colorId as a color resource id and returns the color it names. If that lookup
     * throws, the value is returned unchanged as a color int. This lets the shared style fields
     * and okColors or cancelColors hold either R.color ids or raw ARGB values.
     */
    private int getSafeColor(Context context, int colorId) {
        int returnColor = colorId;
        try {
            returnColor = context.getResources().getColor(colorId);
        } catch (Exception e) {
            // fallback uses the color directly
        }
        return returnColor;
    }

    /**
     * Shorthand that uses the Glide animation, passes -1 for the radius (which becomes 15 dp),
     * keeps white button text and hides the borders.
     */
    public static void setupStyle(int leftBtnColor, int rightBtnColor, int titleTextColor, int titleBgColor) {
        EMDialog.setupStyle(EMDialogAnimType.Glide, -1, leftBtnColor, rightBtnColor, titleTextColor, titleBgColor);
    }

    /**
     * Keeps white text on both buttons and hidden borders, and passes every other value straight
     * through.
     */
    public static void setupStyle(EMDialogAnimType animType, int borderRadius, int leftBtnBgColor, int rightBtnBgColor, int titleTextColor, int titleBgColor) {
        EMDialog.setupStyle(animType, borderRadius, leftBtnBgColor, R.color.white, rightBtnBgColor, R.color.white, titleTextColor, titleBgColor, false);
    }

    /**
     * Each -1 color or radius is replaced by that field's default rather than stored. Every shared
     * field is overwritten, including the animation type, which has no -1 default.
     */
    public static void setupStyle(EMDialogAnimType animType,
                                  int borderRadius,
                                  int leftBtnBgColor,
                                  int leftBtnTxtColor,
                                  int rightBtnBgColor,
                                  int rightBtnTxtColor,
                                  int titleTextColor,
                                  int titleBgColor,
                                  boolean showBtnBorders) {
        EMDialog.modalAnimType = animType;
        EMDialog.borderRadius = borderRadius == -1 ? 15 : borderRadius;
        EMDialog.leftBtnBgColor = leftBtnBgColor == -1 ? R.color.secondary_button_color : leftBtnBgColor;
        EMDialog.leftBtnTxtColor = leftBtnTxtColor == -1 ? R.color.white : leftBtnTxtColor;
        EMDialog.rightBtnBgColor = rightBtnBgColor == -1 ? R.color.primary_button_color : rightBtnBgColor;
        EMDialog.rightBtnTxtColor = rightBtnTxtColor == -1 ? R.color.white : rightBtnTxtColor;
        EMDialog.titleTextColor = titleTextColor == -1 ? R.color.white : titleTextColor;
        EMDialog.titleBgColor = titleBgColor == -1 ? R.color.primary_button_color : titleBgColor;
        EMDialog.showBtnBorders = showBtnBorders;
    }

    /**
     * Returns the pixel width that Display.getSize reports for this activity's default display.
     */
    public static int getScreenWidth(Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size.x;
    }

    /**
     * Converts the shared radius to pixels, rounds the title's top corners and the footer's bottom
     * corners, then shapes the buttons. Each eight-value array is four corner pairs. As the title
     * and footer arrays show, the first four values round the top corners and the last four round
     * the bottom corners.
     */
    private void setCornerRadius(Context context, ModalType modalType) {
        int dpRadius = EMDrawingUtils.dpToPx(context, EMDialog.borderRadius);

        float radii[] = new float[]{dpRadius, dpRadius, dpRadius, dpRadius, 0, 0, 0, 0};
        EMDrawingUtils.setDrawableLayerRadii(titleTextView.getBackground(), R.id.background, radii);
        handleBgShadow(titleTextView.getBackground(), radii);

        radii = new float[]{0, 0, 0, 0, dpRadius, dpRadius, dpRadius, dpRadius};
        EMDrawingUtils.setDrawableLayerRadii(btnContainer.getBackground(), R.id.background, radii);
        // The shadow layers get the same corners, enlarged, through handleBgShadow.
        handleBgShadow(btnContainer.getBackground(), radii);

        // The types listed here, and a Message without cancel, round both bottom corners of OK.
        // The rest split them, with cancel on the bottom-left and OK on the bottom-right.
        if ((modalType == ModalType.Message && cancelBtn.getVisibility() == View.GONE) ||
                modalType == ModalType.Error ||
                modalType == ModalType.Warning ||
                modalType == ModalType.DatePicker ||
                modalType == ModalType.CustomView ||
                modalType == ModalType.HourMinutePicker ||
                modalType == ModalType.HourPicker ||
                modalType == ModalType.MinutePicker) {
            // OK alone takes both bottom corners.
            radii = new float[]{0, 0, 0, 0, dpRadius, dpRadius, dpRadius, dpRadius};
        } else {
            // In the split footer OK keeps only the bottom-right pair, while cancel gets only the
            // last pair, the bottom-left.
            radii = new float[]{0, 0, 0, 0, dpRadius, dpRadius, 0, 0};
            float[] leftCornerRadius = new float[]{0, 0, 0, 0, 0, 0, dpRadius, dpRadius};
            EMDrawingUtils.setDrawableLayerRadii(cancelBtn.getBackground(), R.id.background, leftCornerRadius);
            handleBgShadow(cancelBtn.getBackground(), leftCornerRadius);
        }
        // Neither CustomView button is reshaped here. CustomView takes the first branch, which
        // leaves cancel alone, and OK is skipped below, so both keep the drawables from
        // setCorners.
        if (modalType != ModalType.CustomView) {
            EMDrawingUtils.setDrawableLayerRadii(okBtn.getBackground(), R.id.background, radii);
            handleBgShadow(okBtn.getBackground(), radii);
        }
    }

    /**
     * Swaps the view's background for one of three drawables and then tints that new drawable's
     * background layer. Because the swap replaces the drawable, setCornerRadius has to run after
     * this to reshape it, as the constructor does.
     */
    private void setCorners(TextView textView, Corner type, int color) {
        switch (type) {
            case Both:
                // bottom corners
                textView.setBackgroundResource(R.drawable.modal_footer);
                break;
            case Left:
                // left bottom corner
                textView.setBackgroundResource(R.drawable.rounded_corner_bottom_left);
                break;
            case Right:
                // right bottom corner
                textView.setBackgroundResource(R.drawable.rounded_corner_bottom_right);
                break;
        }
        EMDrawingUtils.setDrawableLayerColor(textView.getBackground(), R.id.background, color);
    }

    /**
     * Each positive radius grows by 15 px for all eight shadow layers, while zero stays zero so
     * square corners stay square. If dpToPx turns 15 dp into 30 px, the shadows use 45 px.
     */
    public void handleBgShadow(Drawable drawable, float[] radii) {
        float newRadii[] = new float[radii.length];
        int index = 0;
        for (float r : radii) {
            newRadii[index++] = (r > 0) ? (r + 15) : 0;
        }
        EMDrawingUtils.setDrawableLayerRadii(drawable, R.id.background_shadow0, newRadii);
        EMDrawingUtils.setDrawableLayerRadii(drawable, R.id.background_shadow1, newRadii);
        EMDrawingUtils.setDrawableLayerRadii(drawable, R.id.background_shadow2, newRadii);
        EMDrawingUtils.setDrawableLayerRadii(drawable, R.id.background_shadow3, newRadii);
        EMDrawingUtils.setDrawableLayerRadii(drawable, R.id.background_shadow4, newRadii);
        EMDrawingUtils.setDrawableLayerRadii(drawable, R.id.background_shadow5, newRadii);
        EMDrawingUtils.setDrawableLayerRadii(drawable, R.id.background_shadow6, newRadii);
        EMDrawingUtils.setDrawableLayerRadii(drawable, R.id.background_shadow7, newRadii);
    }

    public ArrayAdapter getAdapter() {
        return this.adapter;
    }

    public void setAdapter(ArrayAdapter adapter) {
        this.adapter = adapter;
    }


    public Dialog getDialog() {
        return this.d;
    }

    /**
     * Shows the Dialog built in the constructor; repeated calls show that same window.
     */
    public void show() {
        d.show();
    }

    /**
     * Dismisses the dialog returned by EMModal.modal.getDialog() if it is showing. EMModal.modal
     * is dereferenced without a null check.
     */
    private void handleOverlappedDialogs() {
        if (EMModal.modal.getDialog() != null && EMModal.modal.getDialog().isShowing()) {
            EMModal.modal.getDialog().dismiss();
        }
    }

    /**
     * A caller-supplied arrayAdapter takes precedence; otherwise the strings in selectOptions are
     * shown with the platform's single-choice row. The given position is then marked checked.
     */
    private void initializeSingleSelect(Context context, View singleSelectView, SingleSelectOptions ssOptions, int initialSelectedPosition) {
        ListView lv = (ListView) singleSelectView.findViewById(R.id.listView);
        lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lv.setAdapter(ssOptions.arrayAdapter != null ?
                ssOptions.arrayAdapter :
                new ArrayAdapter(context, android.R.layout.simple_list_item_single_choice, ssOptions.selectOptions));
        lv.setItemChecked(initialSelectedPosition, true);
    }

    /**
     * Builds a multiple-choice list over the given strings, checks each listed position, and
     * returns the list so the OK handler can read every checked row.
     */
    private ListView initializeMultiSelect(Context context, View multiSelectView, List<String> selectOptions, List<Integer> initialSelectedPositions) {
        ListView lv = (ListView) multiSelectView.findViewById(R.id.listView);
        lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        ArrayAdapter adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_multiple_choice, selectOptions);
        lv.setAdapter(adapter);
        for (Integer initialSelectedPosition : initialSelectedPositions) {
            lv.setItemChecked(initialSelectedPosition, true);
        }
        return lv;
    }


    /**
     * Collects every setting for one dialog, and nothing is applied until build. modalType must be
     * non-null by then, because the constructor switches on it.
     */
    public static class EMDialogBuilder {
        private Context context;

        private ModalType modalType;
        private String title;
        private Integer titleColor;
        private String msg;
        private String okBtnText;
        private String cancelBtnText;
        private Callback okCallback;
        private Callback cancelCallback;
        // -1 means no custom layout is inflated
        private int customLayoutResId = -1;
        /**
         * Read as a different type per modal: Date for DatePicker and TimePicker,
         * HourMinuteModalOptions for HourMinutePicker, HourMinute for HourPicker and MinutePicker,
         * and TabbedDateTimeModel for TabbedDateTimePicker.
         */
        private Object presetDate;
        private SingleSelectOptions singleSelectOptions;
        private MultiSelectOptions multiSelectOptions;
        private SleepTimePickerListener sleepTimePickerListener;
        /**
         * Optional per-dialog {background, text} pairs for OK and cancel, which build swaps into
         * the shared fields around construction.
         */
        private int[] okColors;
        private int[] cancelColors;

        public EMDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * This form sets the modal type up front; with the one-argument form, setModalType must be
         * called before build.
         */
        public EMDialogBuilder(Context context, ModalType modalType) {
            this.context = context;
            this.modalType = modalType;
        }

        public EMDialogBuilder setModalType(ModalType modalType) {
            this.modalType = modalType;
            return this;
        }

        public EMDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public EMDialogBuilder setTitleColor(Integer titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public EMDialogBuilder setSingleSelectOptions(SingleSelectOptions singleSelectOptions) {
            this.singleSelectOptions = singleSelectOptions;
            return this;
        }

        public EMDialogBuilder setMultiSelectOptions(MultiSelectOptions multiSelectOptions) {
            this.multiSelectOptions = multiSelectOptions;
            return this;
        }

        public EMDialogBuilder setMsg(String msg) {
            this.msg = msg;
            return this;
        }

        public EMDialogBuilder setOkBtnText(String okBtnText) {
            this.okBtnText = okBtnText;
            return this;
        }

        public EMDialogBuilder setCancelBtnText(String cancelBtnText) {
            this.cancelBtnText = cancelBtnText;
            return this;
        }

        public EMDialogBuilder setOkCallback(Callback okCallback) {
            this.okCallback = okCallback;
            return this;
        }

        public EMDialogBuilder setCancelCallback(Callback cancelCallback) {
            this.cancelCallback = cancelCallback;
            return this;
        }

        /**
         * Sets the text and the callback together, replacing anything set earlier through
         * setOkBtnText or setOkCallback.
         */
        public EMDialogBuilder setupOkButton(String okBtnText, Callback okCallback) {
            this.okBtnText = okBtnText;
            this.okCallback = okCallback;
            return this;
        }

        /**
         * Sets the text and the callback together. An empty or null text hides cancel for Message,
         * but CustomView needs a non-null text.
         */
        public EMDialogBuilder setupCancelBtn(String cancelBtnText, Callback cancelCallback) {
            this.cancelBtnText = cancelBtnText;
            this.cancelCallback = cancelCallback;
            return this;
        }

        public EMDialogBuilder setCustomLayout(int customLayoutResId) {
            this.customLayoutResId = customLayoutResId;
            return this;
        }

        public EMDialogBuilder setPresetDate(Object presetDate) {
            this.presetDate = presetDate;
            return this;
        }

        /**
         * The constructor reads only the shared static colors. So build saves the four button
         * colors, overwrites them with okColors or cancelColors where set, constructs the dialog,
         * then restores them. With OK colors red on black, this dialog's OK is red, and the next
         * dialog uses the shared color again.
         */
        public EMDialog build() {
            int[] style = {rightBtnBgColor, rightBtnTxtColor, leftBtnBgColor, leftBtnTxtColor};
            if (okColors != null) {
                rightBtnBgColor = okColors[0];
                rightBtnTxtColor = okColors[1];
            }
            if (cancelColors != null) {
                leftBtnBgColor = cancelColors[0];
                leftBtnTxtColor = cancelColors[1];
            }
            EMDialog dialog = new EMDialog(this);
            // The restore runs after construction, so later dialogs see the shared style
            // unchanged.
            rightBtnBgColor = style[0];
            rightBtnTxtColor = style[1];
            leftBtnBgColor = style[2];
            leftBtnTxtColor = style[3];
            return dialog;
        }

        /**
         * Returns void, so it cannot be chained; only the TabbedDateTimePicker case uses the
         * listener.
         */
        public void setSleepTimePickerListener(SleepTimePickerListener sleepTimePickerListener) {
            this.sleepTimePickerListener = sleepTimePickerListener;
        }

        /**
         * These colors apply to this builder's dialog only.
         */
        public EMDialogBuilder setOkBtnColors(int bgColor, int txtColor) {
            // Both values later pass through getSafeColor, so each may be a color resource id or a
            // color int.
            okColors = new int[]{bgColor, txtColor};
            return this;
        }

        public EMDialogBuilder setCancelBtnColors(int bgColor, int txtColor) {
            cancelColors = new int[]{bgColor, txtColor};
            return this;
        }
    }

    /**
     * Collects optional style values; build writes every shared style field in one step.
     */
    public static class EMDialogStyleBuilder {
        private EMDialogAnimType animType;
        private Integer borderRadius;

        private Integer leftBtnBgColor;
        private Integer leftBtnTxtColor;
        private Integer rightBtnBgColor;
        private Integer rightBtnTxtColor;
        private Integer titleTextColor;
        private Integer titleBgColor;
        private boolean showBtnBorders;


        public EMDialogStyleBuilder() {

        }

        /**
         * Any field left null falls back to its default, not to the current shared value, so build
         * replaces the whole style rather than only the fields that were set. showBtnBorders
         * defaults to false.
         */
        public void build() {
            EMDialog.modalAnimType = this.animType != null ? this.animType : EMDialogAnimType.Glide;
            EMDialog.borderRadius = this.borderRadius != null ? this.borderRadius : 15;
            EMDialog.leftBtnBgColor = this.leftBtnBgColor != null ? this.leftBtnBgColor : R.color.secondary_button_color;
            EMDialog.leftBtnTxtColor = this.leftBtnTxtColor != null ? this.leftBtnTxtColor : R.color.white;
            EMDialog.rightBtnBgColor = this.rightBtnBgColor != null ? this.rightBtnBgColor : R.color.primary_button_color;
            EMDialog.rightBtnTxtColor = this.rightBtnTxtColor != null ? this.rightBtnTxtColor : R.color.white;
            EMDialog.titleTextColor = this.titleTextColor != null ? this.titleTextColor : R.color.white;
            EMDialog.titleBgColor = this.titleBgColor != null ? this.titleBgColor : R.color.primary_button_color;
            EMDialog.showBtnBorders = this.showBtnBorders;
        }

        public EMDialogStyleBuilder setAnimType(EMDialogAnimType animType) {
            this.animType = animType;
            return this;
        }

        /**
         * A null radius becomes 15 dp when build runs.
         */
        public EMDialogStyleBuilder setBorderRadius(Integer borderRadius) {
            this.borderRadius = borderRadius;
            return this;
        }

        public EMDialogStyleBuilder setLeftBtnBgColor(Integer leftBtnBgColor) {
            this.leftBtnBgColor = leftBtnBgColor;
            return this;
        }

        public EMDialogStyleBuilder setLeftBtnTxtColor(Integer leftBtnTxtColor) {
            this.leftBtnTxtColor = leftBtnTxtColor;
            return this;
        }

        /**
         * Takes the background first, then the text.
         */
        public EMDialogStyleBuilder setLeftButtonColors(Integer leftBtnBgColor, Integer leftBtnTxtColor) {
            this.leftBtnBgColor = leftBtnBgColor;
            this.leftBtnTxtColor = leftBtnTxtColor;
            return this;
        }

        public EMDialogStyleBuilder setRightBtnBgColor(Integer rightBtnBgColor) {
            this.rightBtnBgColor = rightBtnBgColor;
            return this;
        }

        public EMDialogStyleBuilder setRightBtnTxtColor(Integer rightBtnTxtColor) {
            this.rightBtnTxtColor = rightBtnTxtColor;
            return this;
        }

        public EMDialogStyleBuilder setRightButtonColors(Integer rightBtnBgColor, Integer rightBtnTxtColor) {
            this.rightBtnBgColor = rightBtnBgColor;
            this.rightBtnTxtColor = rightBtnTxtColor;
            return this;
        }

        public EMDialogStyleBuilder setTitleTextColor(Integer titleTextColor) {
            this.titleTextColor = titleTextColor;
            return this;
        }

        public EMDialogStyleBuilder setTitleBgColor(Integer titleBgColor) {
            this.titleBgColor = titleBgColor;
            return this;
        }

        /**
         * Takes the background before the text, the reverse of the text-then-background order in
         * setupStyle.
         */
        public EMDialogStyleBuilder setTitleColors(Integer titleBgColor, Integer titleTextColor) {
            this.titleBgColor = titleBgColor;
            this.titleTextColor = titleTextColor;
            return this;
        }

        public EMDialogStyleBuilder setShowBtnBorders(boolean showBtnBorders) {
            this.showBtnBorders = showBtnBorders;
            return this;
        }
    }

    /**
     * Selects the content layout, the footer shapes and what the OK callback receives.
     */
    public enum ModalType {
        Error,
        Message,
        Warning,
        HourPicker,
        MinutePicker,
        HourMinutePicker,
        DatePicker,
        TimePicker,
        DateTimePicker,
        TabbedDateTimePicker,
        Call,
        SingleSelect,
        MultiSelect,
        CustomView
    }

    public enum StatePickerType {
        States,
        CanadianProvinces,
        USTerritories,
        StatesAndProvincesAndTerritories,
        StatesAndProvinces
    }

    /**
     * Chooses the footer drawable in setCorners: Both for a lone OK, Left for cancel, and Right
     * for OK beside it.
     */
    public enum Corner {
        Both,
        Right,
        Left
    }
}
