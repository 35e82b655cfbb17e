/*
 * Groups library items under one date, and stores the list as passed.
 */
package weltaro.caughtoncamera.models;

import java.util.Date;
import java.util.List;

public class LibrarySectionModel {
    public Date date;
    public List<LibraryItemModel> items;

    public LibrarySectionModel(Date date, List<LibraryItemModel> items) {
        this.date = date;
        this.items = items;
    }
}
