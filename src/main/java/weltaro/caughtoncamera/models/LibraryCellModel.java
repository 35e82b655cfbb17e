/*
 * A library list cell whose payload is either a LibraryItemModel row or a Date header. The getters
 * check the payload's class and return null when it does not match.
 */
package weltaro.caughtoncamera.models;

import com.fenlavo.emoba.utils.EMDateUtils;

import java.util.Date;

public class LibraryCellModel extends CellModel {
    public LibraryCellModel(CellType type, Object object) {
        super(type, object);
    }

    public LibraryItemModel getAsLibraryItemModel() {
        return (object != null && object instanceof LibraryItemModel)
                ? (LibraryItemModel) object
                : null;
    }

    /**
     * The date passes through EMDateUtils.getDateNoMinutes before it is formatted with the 12-hour
     * pattern hh:mm a plus an AM/PM marker; a payload that is not a Date gives null.
     */
    public String getAsHeaderDateString() {
        return (object != null && object instanceof Date)
                ? EMDateUtils.formattedStringFromDate(EMDateUtils.getDateNoMinutes((Date) object), "hh:mm a")
                : null;
    }
}
