package com.fenlavo.emoba.widgets.datetimepicker;

import java.util.Date;

/**
 * Container to hold start and end times and the type of the currently selected
 */
public class TabbedDateTimeModel implements Comparable {
    public Date startTime;
    public Date endTime;
    public TimeType activeType;


    public TabbedDateTimeModel(Date startTime, Date endTime, TimeType activeType) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.activeType = activeType;
    }

    /**
     * Compares this time model to another one
     * @return 0 if the two objects are equal, 1 if not, -1 if o is not a TabbedDateTimeModel
     */
    @Override
    public int compareTo(Object o)
    {
        // Only 0 carries meaning: start, end and active type all match. The result is not an
        // ordering.
        int retValue = 1;
        if(!(o instanceof TabbedDateTimeModel)) {
            retValue = -1;
        } else {
            TabbedDateTimeModel compareModel = (TabbedDateTimeModel)o;
            // Both startTime and endTime must be non-null on both models.
            if(compareModel.startTime.compareTo(startTime) == 0 && compareModel.endTime.compareTo(endTime) == 0 && compareModel.activeType == activeType)
                retValue = 0;
        }
        return retValue;
    }
}
