package weltaro.caughtoncamera.widgets.dateslider;

import java.util.Date;

//this is the data model for a single date in the slider
public class DateSliderModel {
    /**
     * active marks the selected, centred date. hasData shows the small indicator when not active.
     */
    public Date    date;
    public boolean active;
    public boolean hasData;

    public DateSliderModel(Date date, boolean active, boolean hasData) {
        this.date = date;
        this.active = active;
        this.hasData = hasData;
    }
}
