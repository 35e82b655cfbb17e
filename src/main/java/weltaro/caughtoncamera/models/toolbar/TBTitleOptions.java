/*
 * Groups the title settings for TBOptions: either plain colours and text, or a custom view with a
 * dropdown action. The two short constructors fill the other group with nulls; the five-argument
 * one sets everything.
 */
package weltaro.caughtoncamera.models.toolbar;

import android.view.View;

import com.fenlavo.emoba.delegates.Callback;

public class TBTitleOptions {
    public Integer textColor;
    public Integer barColor;

    public String text;
    public View customView;
    public Callback dropdownClickAction;

    /**
     * Custom-view form: colours and text are null.
     */
    public TBTitleOptions (View customView, Callback dropdownClickAction) {
        this(null, null, null, customView, dropdownClickAction);
    }

    public TBTitleOptions (Integer textColor, Integer barColor, String text) {
        this(textColor, barColor, text, null, null);
    }

    public TBTitleOptions (Integer textColor, Integer barColor, String text, View customView, Callback dropdownClickAction) {
        this.textColor = textColor;
        this.barColor = barColor;
        this.text = text;
        this.customView = customView;
        this.dropdownClickAction = dropdownClickAction;
    }
}
